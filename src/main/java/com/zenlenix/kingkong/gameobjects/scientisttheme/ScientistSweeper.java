package com.zenlenix.kingkong.gameobjects.scientisttheme;

import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.gameobjects.Sweeper;
import com.zenlenix.kingkong.managers.GameEntities;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Scientist sweeper: a lazer base rises at x, fires its beam (GameEntities.lazer, a child of this
 * sprite) up the screen, slides across to the mirrored x with the beam on, then sinks back below
 * the screen. The beam catches the food by the same rules as the sweeper itself.
 */
public class ScientistSweeper extends Sweeper {

	public ScientistSweeper(float _x, float _y, TiledTextureRegion pTextureRegion, boolean visibility) {
		super(_x, _y, pTextureRegion, visibility);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenlenix.kingkong.gameobjects.Sweeper#launch(float, float, float, float)
	 */
	@Override
	public void launch(float _x, float _AtoBTime, float pRotationAngle, float pRotationDuration) throws Exception {

		reset();
		// reset() may also reset the children, so the beam is switched off after it.
		setLazerOn(false);

		setPosition(ScreenConstants.CAMERA_WIDTH, ScreenConstants.CAMERA_HEIGHT);

		setVisible(true);

		final float factor = GameStrategy.getInstance().getFreezPowerTimeFactor();
		final float top = ScreenConstants.CAMERA_HEIGHT - getHeightScaled();
		// A base at x = 200 on an 800 wide screen sweeps to 600 - width, and back the other way.
		final float toX = ScreenConstants.CAMERA_WIDTH - _x - getWidthScaled();

		/* Rise, sweep with the beam on, sink */
		SequenceEntityModifier aSeqModifer = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				finished();
			}
		}, new MoveModifier(factor * _AtoBTime / 3f, _x, _x, ScreenConstants.CAMERA_HEIGHT, top,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						setLazerOn(true);
					}
				}), new MoveModifier(factor * _AtoBTime, _x, toX, top, top,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						setLazerOn(false);
					}
				}), new MoveModifier(factor * _AtoBTime / 3f, toX, toX, top, ScreenConstants.CAMERA_HEIGHT));

		/* Registers the Modifier */
		registerEntityModifier(aSeqModifer);
	}

	@Override
	public void finished() {
		setLazerOn(false);
		super.finished();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The SD, blind and dugdugi powers end the sweeper in super.onManagedUpdate, and the beam
		// goes out with it.
		if (GameEntities.food.isSDPower() || GameEntities.food.isBlindPower() || GameEntities.food.isDugdugiPower()) {
			setLazerOn(false);
		}

		// collision with the beam
		if (this.isVisible() && GameEntities.lazer.isVisible()) {

			if (GameEntities.lazer.collidesWith(GameEntities.food) && !GameEntities.food.isInvisiblePower()) {

				if (GameEntities.food.isInEffectPower()) {
					destroyLazer();
				} else {
					setLazerOn(false);
					this.setVisible(false);
					GameEntities.playSound(AMConstants.Sounds.MONKEY_ROAR_SOUND);
					GameStrategy.getInstance().gameOver();
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * The shield puts the beam out and the base sinks as the sweeper does. The sweep sequence is
	 * cleared so it does not report the tactic finished a second time.
	 */
	private void destroyLazer() {
		setLazerOn(false);
		clearEntityModifiers();
		destroySweeper();
	}

	private void setLazerOn(boolean on) {
		GameEntities.lazer.setVisible(on);
		GameEntities.lazer.setIgnoreUpdate(!on);
	}
}
