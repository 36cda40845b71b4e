/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Moves the entity's y from pFromY to pToY; x stays.
 */
public class MoveYModifier extends EntityModifier {
	private final float mFromY;
	private final float mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, null);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onApply(final IEntity pItem, final float pSecondsElapsed, final float pPercentage) {
		pItem.setPosition(pItem.getX(), this.mFromY + (this.mToY - this.mFromY) * pPercentage);
	}
}
