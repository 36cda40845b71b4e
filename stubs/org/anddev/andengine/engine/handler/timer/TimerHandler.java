/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Calls its callback once pTimerSeconds have passed. With auto-reset it goes on calling it every
 * pTimerSeconds. Without, it fires once and stays registered: reset() arms it again, also from
 * inside the callback.
 */
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mSecondsPassed;
	private boolean mCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mAutoReset = pAutoReset;
		this.mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mAutoReset) {
			this.mSecondsPassed += pSecondsElapsed;
			while(this.mSecondsPassed >= this.mTimerSeconds) {
				this.mSecondsPassed -= this.mTimerSeconds;
				this.mTimerCallback.onTimePassed(this);
				if(this.mTimerSeconds <= 0) {
					break;
				}
			}
		} else if(!this.mCallbackTriggered) {
			this.mSecondsPassed += pSecondsElapsed;
			if(this.mSecondsPassed >= this.mTimerSeconds) {
				this.mCallbackTriggered = true;
				this.mTimerCallback.onTimePassed(this);
			}
		}
	}

	public void reset() {
		this.mCallbackTriggered = false;
		this.mSecondsPassed = 0;
	}
}
