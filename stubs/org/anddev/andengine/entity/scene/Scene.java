/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.scene;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root of an entity tree. It can show one child scene over itself: with modal update the
 * scene itself then stops updating (the child goes on), with modal touch touches the child does
 * not take stop there. A touch goes first to the child scene, then to the touch areas under it
 * (the last registered first) until one returns true, then to the scene touch listener.
 */
public class Scene extends Entity {
	private final CopyOnWriteArrayList<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private volatile IOnSceneTouchListener mOnSceneTouchListener;
	private volatile Scene mChildScene;
	private volatile boolean mChildSceneModalUpdate;
	private volatile boolean mChildSceneModalTouch;
	private IBackground mBackground;
	private boolean mBackgroundEnabled = true;

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
		this.mChildScene = pChildScene;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if(childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if(childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Called by the engine with each touch, in camera coordinates.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if(childScene != null) {
			if(childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if(this.mChildSceneModalTouch) {
				return false;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final Object[] touchAreas = this.mTouchAreas.toArray();
		for(int i = touchAreas.length - 1; i >= 0; i--) {
			final ITouchArea touchArea = (ITouchArea) touchAreas[i];
			if(touchArea.contains(x, y)) {
				final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if(this.onAreaTouched(touchArea, pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		final IOnSceneTouchListener listener = this.mOnSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/**
	 * Hands a touch to one touch area; returns whether it was handled.
	 */
	protected boolean onAreaTouched(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public static interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}

	public static interface ITouchArea {
		public boolean contains(final float pX, final float pY);

		public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}
}
