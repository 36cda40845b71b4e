/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.engine.options;

/**
 * Touch settings of the engine.
 */
public class TouchOptions {
	private boolean mRunOnUpdateThread;

	/**
	 * Touches are then queued and handed to the scene on the engine's update thread.
	 */
	public TouchOptions enableRunOnUpdateThread() {
		this.mRunOnUpdateThread = true;
		return this;
	}

	public boolean isRunOnUpdateThread() {
		return this.mRunOnUpdateThread;
	}
}
