/*
 * A power-up sprite that grants the dugdugi power when the food first touches it.
 * handleDugdugiPower then runs the dancing monkey back and forth across the screen for a number of
 * rounds taken from stored power state, and clears the power flags at the end. isCollided latches
 * the pickup; isDugdugiGrab is set along with it.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.managers.AMPowerManager;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class DugdugiPower extends AnimatedSprite {
	public boolean isDugdugiGrab = false;
	public boolean isCollided = false;
	public DugdugiPower(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The latch stops the pickup from repeating on later frames, because the sprite stays
		// visible and keeps animating after the grab.
		if(this.isVisible() && !isCollided && this.collidesWith(GameEntities.food)) {
			isCollided = true;
			isDugdugiGrab = true;
			GameEntities.food.setDugdugiPower(true);
			GameEntities.playSound(100);
			AMPowerManager.isPowerApplied = true;
			this.animate(100);
		}
		if (!GameStatus.isGameOver ) {
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	void handleDugdugiPower(){
		
		GameEntities.dMonkey.setVisible(true);
		GameEntities.dMonkey.setInitialPosition();
		GameEntities.dMonkey.setAnimation(0,5,true);

		// Read once when the routine starts. AMConstants.getFMonkeyRound turns it into the loop
		// count.
		int dugdugiPowerState = SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "DUGDUGI_POWER_STATE");
		
		// A 1-second delay starts sound 150, then the loop runs. Each round takes 4 seconds, so
		// the whole show lasts 1 + 4 × rounds seconds.
		GameEntities.dMonkey.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				GameEntities.playSound(150);
			}
		}), new LoopEntityModifier(new SequenceEntityModifier(
				new MoveXModifier(2,GameEntities.dMonkey.getX(),20, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						GameEntities.dMonkey.setFlippedHorizontal(true);
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						GameEntities.dMonkey.setFlippedHorizontal(false);
						GameEntities.dMonkey.setAnimation(0,5,true);
					}
					
				}),
				new MoveXModifier(2,20,ScreenConstants.CAMERA_WIDTH)
				),
			AMConstants.getFMonkeyRound(dugdugiPowerState),
			new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// After the last round, the food and monkey flags are cleared,
					// monkey.finished() runs, and the sound started after the delay is stopped.
					GameEntities.food.setDugdugiPower(false);
					GameEntities.monkey.isDugdugiPower = false;
					GameEntities.monkey.finished();
					AMPowerManager.isPowerApplied = false;
					GameEntities.stopSound(150);  // stop sound
				}
			}
		))
		);
	}
}
