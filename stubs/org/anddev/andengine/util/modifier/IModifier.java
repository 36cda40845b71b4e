/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.util.modifier;

/**
 * A change applied to an item over time. The engine advances it; listeners receive it.
 */
public interface IModifier<T> {
	/**
	 * Advances by up to pSecondsElapsed and returns the seconds it used (less once it ends).
	 */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	/**
	 * Starts over: the next update fires the started listener again.
	 */
	public void reset();
}
