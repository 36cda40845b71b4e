package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.utils.AMLog;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationAtModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Sweeper tactic. It rises from the bottom at a random x on one half of the screen, then swings 90
 * degrees about its bottom centre.
 */
public class Sweeper extends AnimatedSprite implements ITactic {

	// ===========================================================
	// Constants
	// ===========================================================

	private final float CLOCK_WISE = 1f;
	private final float ANTI_CLOCK_WISE = -1f;
	protected final float D_DELTA_X_FROM_CENTRE = 10;

	// Set once the in-effect power knocks the sweeper down, so its fall is started only once.
	private boolean isSweeperIneffective = false;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Sweeper(final float pX, final float pY, final float pTileWidth, final float pTileHeight,
			final TiledTextureRegion pTiledTextureRegion, boolean visibility) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		this.setVisible(visibility);
	}

	public Sweeper(final float px, final float py, final TiledTextureRegion pTextureRegion, boolean visibility) {

		super(px, py, pTextureRegion);
		this.setVisible(visibility);

	}

	@Override
	public void launch() throws Exception {


		/**
		 * No need to change rotation of sweeper because factor of clockwise and anti-clockwise for width and angle can
		 * change in multiply with CW and AntiCW.
		 */
		final float rotationDirection;
		
		// Clearing modifiers first stops a previous rise or destroy sequence from calling
		// finished() later.
		this.clearEntityModifiers();
		this.setIgnoreUpdate(false);
		isSweeperIneffective = false;

		// Sweeper X
		final float pX;

		// Set Initial Position randomly either on left or right side of the
		// screen.
		int pIndex = MathUtils.random(0, 1);
		// Value 1 picks the left half with anti-clockwise rotation; anything else picks the right
		// half with clockwise rotation. With a width of 800 and CENTER_X of 400, left x falls in
		// [200, 390] and right x in [410, 600].
		switch (pIndex) {

		case 1:/* init position left side */

			rotationDirection = ANTI_CLOCK_WISE;

			pX = MathUtils.random(ScreenConstants.CAMERA_WIDTH / 4, ScreenConstants.CENTER_X - D_DELTA_X_FROM_CENTRE);

			break;
		default:/* init position right side */

			rotationDirection = CLOCK_WISE;

			pX = MathUtils.random(ScreenConstants.CENTER_X + D_DELTA_X_FROM_CENTRE, ScreenConstants.CAMERA_WIDTH
					- ScreenConstants.CAMERA_WIDTH / 4);
			break;

		}

		// A 1.8 s rise followed by a ±90 degree turn over 1 s. The freeze factor stretches both
		// durations.
		launch(pX, GameLevelSettings.Sweeper.D_MOVE_DURATION, GameLevelSettings.Sweeper.D_ROTATE_ANGLE_IN_DEGREES * rotationDirection,
				GameLevelSettings.Sweeper.D_ROTATE_DURATION);

	}

	/**
	 * Raises the sweeper from the bottom of the screen and rotates it.
	 * 
	 * @param pX
	 *            - x position of the sweeper
	 * @param pDuration
	 *            - duration of the move
	 * @param pRotationAngle
	 *            - rotation angle in degrees
	 * @param pRotationDuration
	 *            - duration of the rotation
	 */

	public void launch(final float pX, final float pDuration, final float pRotationAngle, final float pRotationDuration)
			throws Exception {

		this.reset();

		// Starts parked at the bottom-right corner. The MoveModifier then jumps it to pX and
		// slides it up by its scaled height.
		this.setPosition(ScreenConstants.CAMERA_WIDTH, ScreenConstants.CAMERA_HEIGHT);
		this.setVisible(true);

		// finished() runs only after both the rise and the rotation complete.
		this.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				finished();
			}
		},

		new MoveModifier(GameStrategy.getInstance().getFreezPowerTimeFactor() * pDuration,
		/* Move Modifiers */
		pX, pX, ScreenConstants.CAMERA_HEIGHT, ScreenConstants.CAMERA_HEIGHT - getHeightScaled()),

		new RotationAtModifier(GameStrategy.getInstance().getFreezPowerTimeFactor() * pRotationDuration,/* Rotation Modifier */
		0, pRotationAngle, getWidthScaled() / 2f, getHeightScaled())));

	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void finished() {

		this.setIgnoreUpdate(true);

		AMLog.i("SWEEPER_TACTIC finished - tn = " + GameStatus.noOfTactics);

		this.setVisible(false);

		GameStrategy.getInstance().tacticFinished();

	}

	/**
	 * Ends the sweeper without calling tacticFinished. Clearing modifiers keeps the launch
	 * sequence from reaching finished().
	 */
	private void finishedByPower() {

		this.clearEntityModifiers();
		this.setIgnoreUpdate(true);

		AMLog.i("SWEEPER_TACTIC finished - tn = " + GameStatus.noOfTactics);

		this.setVisible(false);

	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {

		/**
		 * If Food has SD Power or Blind Power or Dugdugi than don't apply logic.
		 */
		if (GameEntities.food.isSDPower() || GameEntities.food.isBlindPower() || GameEntities.food.isDugdugiPower()) {

			this.finishedByPower();
		}

		// collision with sweeper
		if (this.isVisible()) {

			if (this.collidesWith(GameEntities.food) && !isSweeperIneffective && !GameEntities.food.isInvisiblePower()) {

				if (GameEntities.food.isInEffectPower()) {
					destroySweeper();
				} else {
					this.setVisible(false);
					GameEntities.playSound(AMConstants.Sounds.MONKEY_ROAR_SOUND);
					GameStrategy.getInstance().gameOver();
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Drops the sweeper to CAMERA_HEIGHT over 1 s, then reports the tactic finished. The launch
	 * moves are cleared first, so only the fall reports it.
	 */
	protected void destroySweeper() {

		isSweeperIneffective = true;
		clearEntityModifiers();

		registerEntityModifier(new MoveModifier(1.0f, this.getX(), this.getX(), this.getY(),
				ScreenConstants.CAMERA_HEIGHT, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

					}

					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {

						Sweeper.this.setColor(1.0f, 1.0f, 1.0f);
						finished();

					}
				}));

	}

	@Override
	public void setMonkeyAnimation(Monkey pMonkey) {

		if (!pMonkey.isBlindPower) {
			GameEntities.playSound(AMConstants.Sounds.WINE_ATTACK_SOUND);
			pMonkey.setAnimation(10, 15, 1);

		}

	}

}
