/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves the entity from (pFromX, pFromY) to (pToX, pToY), evenly or along an ease function.
 */
public class MoveModifier extends EntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;
	private final IEaseFunction mEaseFunction;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final IEntityModifierListener pListener) {
		this(pDuration, pFromX, pToX, pFromY, pToY, pListener, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pListener);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onApply(final IEntity pItem, final float pSecondsElapsed, final float pPercentage) {
		final float p = (this.mEaseFunction == null || this.mDuration <= 0) ? pPercentage
				: this.mEaseFunction.getPercentage(pSecondsElapsed, this.mDuration);
		pItem.setPosition(this.mFromX + (this.mToX - this.mFromX) * p, this.mFromY + (this.mToY - this.mFromY) * p);
	}
}
