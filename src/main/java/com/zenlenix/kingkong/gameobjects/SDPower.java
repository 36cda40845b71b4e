/*
 * A pickup sprite that starts the SD power when the food touches it. It flags the food, hides
 * itself, and sends GameEntities.fMonkey on a looped run back and forth across the screen. While
 * the food's SD flag is set, Rocket and Rubble remove themselves on update. That flag and
 * AMPowerManager.isPowerApplied stay set until the fMonkey loop ends, which clears both and
 * finishes the monkey.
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

public class SDPower extends AnimatedSprite {

	public SDPower(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Fires once per pickup, because the sprite hides itself straight after.
		if (this.isVisible() && this.collidesWith(GameEntities.food)) {

			GameEntities.food.setSDPower(true);
			GameEntities.playSound(100);
			handleSDPower();
			this.setVisible(false);

			AMPowerManager.isPowerApplied = true;

		}

		// Checked every frame this sprite updates; after game over it stops the fMonkey run.
		if (GameStatus.isGameOver) {

			GameEntities.fMonkey.setVisible(false);
			GameEntities.fMonkey.clearEntityModifiers();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	void handleSDPower() {

		GameEntities.fMonkey.setVisible(true);
		GameEntities.fMonkey.setInitialPosition();
		GameEntities.fMonkey.setAnimation(0, 5, true);

		// The stored power level, which AMConstants.getFMonkeyRound turns into the loop count
		// below.
		int fMonkeyRound = SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(
				GameStatus.activity, "SD_POWER_STATE");

		// A one-second pause ending in sound 120, then the loop. Each pass runs left to x = 20,
		// flipped, over 2 s, then right to CAMERA_WIDTH over 2 s. The start x of the left leg is
		// read once here, after setInitialPosition, so every pass restarts from that x.
		GameEntities.fMonkey.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						GameEntities.playSound(120);
					}

				}), new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(2, GameEntities.fMonkey.getX(),
				20, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

						GameEntities.fMonkey.setFlippedHorizontal(true);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Unflips and restarts the animation for the rightward leg.
						GameEntities.fMonkey.setFlippedHorizontal(false);
						GameEntities.fMonkey.setAnimation(0, 5, true);
					}

				}), new MoveXModifier(2, 20, ScreenConstants.CAMERA_WIDTH)), AMConstants.getFMonkeyRound(fMonkeyRound),
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					// Runs after the last loop pass. It undoes each flag set on pickup and stops
					// the run's sound.
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						GameEntities.food.setSDPower(false);
						GameEntities.monkey.isunderSDPower = false;
						GameEntities.monkey.finished();
						AMPowerManager.isPowerApplied = false;
						GameEntities.stopSound(120);

					}
				})));
	}
}
