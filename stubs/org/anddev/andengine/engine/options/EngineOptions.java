/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/**
 * Settings an Engine is built with.
 */
public class EngineOptions {
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}

	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}

	public static enum ScreenOrientation {
		PORTRAIT
	}
}
