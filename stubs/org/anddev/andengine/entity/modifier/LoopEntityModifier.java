/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Runs its modifier pLoopCount times in all (a negative count: for ever), resetting it between
 * passes, so the modifier's own listeners fire on every pass. Its own listener hears started on
 * the first pass and finished after the last.
 */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoopsDone;

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount) {
		this(pModifier, pLoopCount, null);
	}

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount, final IEntityModifierListener pListener) {
		super(0, pListener);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while(!this.isDone()) {
			final float passUsed = this.mModifier.onUpdate(pSecondsElapsed - used, pItem);
			used += passUsed;
			if(!this.mModifier.isFinished()) {
				break;
			}
			this.mLoopsDone++;
			if(this.isDone()) {
				break;
			}
			this.mModifier.reset();
			// A pass that took no time starts again on the next update, so an empty pass cannot spin.
			if(passUsed <= 0 || used >= pSecondsElapsed) {
				break;
			}
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		return this.mLoopCount >= 0 && this.mLoopsDone >= this.mLoopCount;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoopsDone = 0;
		this.mModifier.reset();
	}
}
