/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.util.modifier.ease;

/**
 * Fast start, slow finish along a quarter circle.
 */
public class EaseCircularOut implements IEaseFunction {
	private static EaseCircularOut INSTANCE;

	private EaseCircularOut() {
	}

	public static EaseCircularOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCircularOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration - 1;
		return (float) Math.sqrt(1 - t * t);
	}
}
