/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Runs its modifiers one after the other; time left over when one ends goes to the next. Its own
 * listener hears started before the first part starts and finished after the last part finished.
 */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(0, pListener);
		this.mModifiers = pModifiers;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while(this.mCurrentIndex < this.mModifiers.length) {
			final IEntityModifier current = this.mModifiers[this.mCurrentIndex];
			used += current.onUpdate(pSecondsElapsed - used, pItem);
			if(!current.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		return this.mCurrentIndex >= this.mModifiers.length;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for(final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
