/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Keeps the view at the camera's aspect ratio on a real device; here only a marker.
 */
public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
