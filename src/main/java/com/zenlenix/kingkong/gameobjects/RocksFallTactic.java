/*
 * Drops every rock in GameEntities.rocksArray in turn. launch shows each rock at the bottom-right
 * corner and registers a scene timer whose delay grows with the rock's index. When a timer fires
 * and the game is still running, that rock falls if it is still visible. Only the last rock passes
 * a fall-end listener, so the tactic reports to GameStrategy when that rock's fall ends.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.utils.AMLog;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class RocksFallTactic implements ITactic {

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	DelayModifier delayModifier = null;

	/**
	 * Returns only the last timer launch registered, because each loop pass overwrites the field.
	 */
	public DelayModifier getDelayModifier() {
		return delayModifier;
	}

	public void setDelayModifier(DelayModifier delayModifier) {
		this.delayModifier = delayModifier;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void launch() throws Exception {

		for (int i = 0; i < GameEntities.rocksArray.length; i++) {

			GameEntities.rocksArray[i].setVisible(true);
			GameEntities.rocksArray[i].setIgnoreUpdate(false);

			GameEntities.rocksArray[i].setPosition(ScreenConstants.CAMERA_WIDTH, ScreenConstants.CAMERA_HEIGHT);

			// The index is copied into a final local so each listener sees its own rock. The delay
			// is the gap times this index: rock 0 falls at once, and rock 2 falls after two gaps.
			final int index = i;

			// each rock falls one second after the previous one
			delayModifier = new DelayModifier(GameLevelSettings.Rock.D_ROCKS_FALL_GAP_DURATION * index, new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

					// logic related to when delay modifier started - not used.
				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {

					if (!GameStatus.isGameOver) {

						try {

							if (index == GameEntities.rocksArray.length - 1) {

								if (!GameStatus.isGameOver && GameEntities.rocksArray[index].isVisible()) {

									GameEntities.rocksArray[index].fall(new Rock.IFallEndListener() {

										@Override
										public void onFallEnd() {

											RocksFallTactic.this.finished();

										}
									});
								}

							} else {

								// Rocks before the last fall with no listener, because their
								// landing ends nothing.
								if (!GameStatus.isGameOver && GameEntities.rocksArray[index].isVisible()) {

									GameEntities.rocksArray[index].fall(null);
								}
							}

						} catch (Exception e) {
							// A failing fall is only printed; the other timers still fire.
							e.printStackTrace();
						}
					}
				}

			});

			KingKongGame.mScene.registerEntityModifier(delayModifier);

		}

	}

	@Override
	public void setMonkeyAnimation(Monkey pMonkey) {

		if (!pMonkey.isBlindPower) {
			pMonkey.setAnimation(10, 15, 1);
		}
	}

	@Override
	public void finished() {

		// Logs the running tactic count before notifying GameStrategy.
		AMLog.i("ROCKS_FALL_TACTIC finished - tn = " + GameStatus.noOfTactics);

		// send back gameStrategy tacticFinished reply
		GameStrategy.getInstance().tacticFinished();

	}

}
