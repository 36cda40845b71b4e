/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity;

/**
 * A node of the scene tree.
 */
public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public float getRotation();

	public void setRotation(final float pRotation);

	public void setScale(final float pScale);

	public void setAlpha(final float pAlpha);

	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public IEntity getParent();

	public void attachChild(final IEntity pEntity);

	/**
	 * One engine update: runs onManagedUpdate unless updates are ignored.
	 */
	public void onUpdate(final float pSecondsElapsed);
}
