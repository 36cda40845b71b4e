/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.engine.handler;

/**
 * Something an entity advances on every update, before its modifiers and children.
 */
public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
}
