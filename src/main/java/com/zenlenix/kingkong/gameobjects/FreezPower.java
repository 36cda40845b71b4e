/*
 * A power-up that slows the game. On pickup it sets GameStrategy's time factor to 2, which Bomb
 * uses to stretch durations and divide speeds, and it shows the freeze background. It also
 * schedules one-shot timers that play sound 110 and later restore factor 1.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.AMPowerManager;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class FreezPower extends AnimatedSprite {
	public FreezPower(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if(this.isVisible() && this.collidesWith(GameEntities.food)) {
			GameEntities.playSound(100);
			AMPowerManager.isPowerApplied = true;
			GameStrategy.getInstance().setFreezPowerTimeFactor(2);
			// show freezBgSprite
			GameEntities.freezBgSprite.setVisible(true);
			handleFreezPower();
			// Hiding the sprite stops the pickup from repeating, because the check needs
			// visibility. Updates still run, so the timers keep ticking.
			this.setVisible(false);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	void handleFreezPower() {
		int freez_Power_state = SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "FREEZ_POWER_STATE");
		// Both timers sit on this sprite and fire once. For example, a stored state of 2 waits 10
		// seconds, plays the sound, and clears the power 3 seconds later, 13 seconds after pickup.
		TimerHandler startTimeHandler = new TimerHandler(5*freez_Power_state, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// sound
				GameEntities.playSound(110);
				registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						AMPowerManager.isPowerApplied= false;

						// hide freezBgSprite
						GameEntities.freezBgSprite.setVisible(false);
						GameStrategy.getInstance().setFreezPowerTimeFactor(1);
					}
				}));
			}
		});

		this.registerUpdateHandler(startTimeHandler);
	}
}
