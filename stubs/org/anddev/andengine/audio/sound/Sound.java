/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.audio.sound;

/**
 * A short sound. No audio is played; play, stop, volume and looping are kept as state.
 */
public class Sound {
	private volatile boolean mPlaying;
	private volatile boolean mLooping;
	private volatile float mVolume = 1;

	public void play() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
