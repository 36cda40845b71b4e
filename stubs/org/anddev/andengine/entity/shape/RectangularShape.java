/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * An entity with a width and height. Collision and touch tests use the axis-aligned rectangle at
 * its scene position (its position plus its parents') with its scaled size; rotation is ignored.
 */
public class RectangularShape extends Entity implements Scene.ITouchArea {
	protected float mWidth;
	protected float mHeight;
	private final float mBaseWidth;
	private final float mBaseHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mBaseWidth = pWidth;
		this.mBaseHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.getScaleX();
	}

	public float getHeightScaled() {
		return this.mHeight * this.getScaleY();
	}

	/**
	 * Also restores the size the shape was built with.
	 */
	@Override
	public void reset() {
		super.reset();
		this.mWidth = this.mBaseWidth;
		this.mHeight = this.mBaseHeight;
	}

	public boolean collidesWith(final RectangularShape pOtherShape) {
		final float x = this.getSceneX();
		final float y = this.getSceneY();
		final float otherX = pOtherShape.getSceneX();
		final float otherY = pOtherShape.getSceneY();
		return x < otherX + pOtherShape.getWidthScaled() && otherX < x + this.getWidthScaled()
				&& y < otherY + pOtherShape.getHeightScaled() && otherY < y + this.getHeightScaled();
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float x = this.getSceneX();
		final float y = this.getSceneY();
		return pX >= x && pX <= x + this.getWidthScaled() && pY >= y && pY <= y + this.getHeightScaled();
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - this.getSceneX(), pY - this.getSceneY() };
	}

	/**
	 * Called for a touch inside this shape once it is registered as a touch area of a scene;
	 * returning true stops the touch there.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	private float getSceneX() {
		float x = this.mX;
		for(IEntity parent = this.getParent(); parent != null; parent = parent.getParent()) {
			x += parent.getX();
		}
		return x;
	}

	private float getSceneY() {
		float y = this.mY;
		for(IEntity parent = this.getParent(); parent != null; parent = parent.getParent()) {
			y += parent.getY();
		}
		return y;
	}
}
