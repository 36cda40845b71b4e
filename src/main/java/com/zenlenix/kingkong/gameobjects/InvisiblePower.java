/*
 * A pickup that, when visible and touching the food, makes the food immune to hooks and rocks,
 * fades it to 10% alpha, and schedules the end of the power. It hides itself so it fires only once
 * each time it is shown.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.managers.AMPowerManager;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class InvisiblePower extends  AnimatedSprite {
	
	public InvisiblePower(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(isVisible() && collidesWith(GameEntities.food)){
			GameEntities.food.setInvisiblePower(true);
			GameEntities.playSound(100);
			AMPowerManager.isPowerApplied = true;
			GameEntities.food.setAlpha(0.1f);
			handleInvisiblePower();
			setVisible(false);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	void handleInvisiblePower(){
		int invisible_Power_state=SharedPreferencesManager.getInstance(GameStatus.activity).
				getPowerState(GameStatus.activity, "INVISIBLE_POWER_STATE");
		// Waits 5 s per stored power-state level and plays a warning sound, then after 3 s more
		// restores full alpha and clears both flags. A state of 2 gives 10 s plus 3 s, 13 s in
		// all, and a state of 0 sounds the warning at once. The timers belong to this pickup and
		// keep running after it is hidden, because hiding affects only drawing.
		registerUpdateHandler(new TimerHandler(5*invisible_Power_state, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				
				GameEntities.playSound(110);
				registerUpdateHandler(new TimerHandler(3, new ITimerCallback()
				{
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler)
					{
						GameEntities.food.setAlpha(1);
						GameEntities.food.setInvisiblePower(false);
						AMPowerManager.isPowerApplied = false;
					}
				}));
			}
		}));
	}
}
