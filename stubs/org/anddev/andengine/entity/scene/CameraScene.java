/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

/**
 * A scene laid out in camera coordinates, used as a child scene over the game (pause, menu). The
 * camera does not scroll here, so these are the same as scene coordinates.
 */
public class CameraScene extends Scene {
	protected final Camera mCamera;

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
