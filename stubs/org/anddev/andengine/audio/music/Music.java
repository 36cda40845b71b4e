/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.audio.music;

/**
 * A music track. No audio is played; play, pause, volume and looping are kept as state.
 */
public class Music {
	private volatile boolean mPlaying;
	private volatile boolean mLooping;
	private volatile float mVolume = 1;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
