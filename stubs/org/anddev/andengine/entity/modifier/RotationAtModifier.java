/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Turns the entity from pFromRotation to pToRotation degrees. The centre only matters for drawing
 * and is not kept.
 */
public class RotationAtModifier extends EntityModifier {
	private final float mFromRotation;
	private final float mToRotation;

	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation,
			final float pRotationCenterX, final float pRotationCenterY) {
		super(pDuration, null);
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	protected void onApply(final IEntity pItem, final float pSecondsElapsed, final float pPercentage) {
		pItem.setRotation(this.mFromRotation + (this.mToRotation - this.mFromRotation) * pPercentage);
	}
}
