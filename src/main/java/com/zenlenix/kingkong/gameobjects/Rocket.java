/*
 * A homing rocket tactic. launch places the rocket, gives it a speed set by the level and divided
 * by the freeze-power factor, and schedules a delayed bang on the scene. Each frame,
 * onManagedUpdate steers the rocket toward GameEntities.food and checks for a hit. An unprotected
 * hit ends the game. A hit under the in-effect power sends the rocket falling through
 * destroyRocket. The bang fades out the shared GameEntities.bang sprite. The bang, the fall, and
 * the SD or blind power all end in finished, which reports to GameStrategy.tacticFinished.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.utils.AMMathUtils;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class Rocket extends AnimatedSprite implements ITactic {

	// ===========================================================
	// Fields
	// ===========================================================

	public float mRocketVelocity = GameLevelSettings.Rocket.START_ROCKET_VELOCITY + GameLevelSettings.Rocket.LEVEL_INC_ROCKET_VELOCITY * GameStatus.level;

	/**
	 * Set when the in-effect power deflects the rocket. While it is true, further hits and the
	 * delayed bang are both skipped. destroyRocket clears it once the fall ends.
	 */
	private boolean rocketIneffective = false;

	/**
	 * Applies the velocity set below. It is registered as an update handler, so it moves the
	 * rocket inside super.onManagedUpdate.
	 */
	private PhysicsHandler mPhysicsHandler;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Rocket(final float px, final float py, final TiledTextureRegion pTextureRegion, boolean visibility) {

		super(px, py, pTextureRegion);

		setVisible(visibility);
		this.mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(this.mPhysicsHandler);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void launch() throws Exception {

		this.setIgnoreUpdate(false);

		this.mRocketVelocity /= GameStrategy.getInstance().getFreezPowerTimeFactor();
		// finished froze the shared bang sprite, so its updates, and with them its fade modifier,
		// must be switched back on first.
		GameEntities.bang.setIgnoreUpdate(false);

		launch(MathUtils.random(GameLevelSettings.Rocket.LB_DURATION, GameLevelSettings.Rocket.UB_DURATION),
				MathUtils.random(GameLevelSettings.Rocket.LB_PX, GameLevelSettings.Rocket.UB_PX), GameLevelSettings.Rocket.C_PY, GameLevelSettings.Rocket.C_BANG_DURATION);

	}

	/**
	 * Places the rocket at (pX, pY). After duration seconds it explodes for bangDuration seconds,
	 * but only if it is still visible and not falling away, and the game is not over.
	 */
	public void launch(final float duration, final float pX, final float pY, final float bangDuration)
			throws Exception {

		this.reset();
		this.setVisible(true);
		this.setPosition(pX, pY);

		this.mRocketVelocity = GameLevelSettings.Rocket.START_ROCKET_VELOCITY + GameLevelSettings.Rocket.LEVEL_INC_ROCKET_VELOCITY * GameStatus.level;
		this.mRocketVelocity /= GameStrategy.getInstance().getFreezPowerTimeFactor();
		// Passing one value sets both axes. Example: a base speed of 100 with a freeze factor of 2
		// gives 50 on each axis.
		mPhysicsHandler.setVelocity(mRocketVelocity);

		GameEntities.playSound(AMConstants.Sounds.ROCKET_CHASE_SOUND);

		// The timer lives on the scene, not on the rocket, so it keeps running after the rocket
		// stops updating. The listener's checks decide whether the bang still happens.
		KingKongGame.mScene.registerEntityModifier(new DelayModifier(duration,
				new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pItemSpriteModifier,
					final IEntity pItemAnimatedSprite) {

				// This checks GameEntities.rocket, not this instance. A rocket already hidden by a
				// hit, or falling away in destroyRocket, gets no bang.
				if (!GameStatus.isGameOver && GameEntities.rocket.isVisible() && !rocketIneffective) {
					GameEntities.stopAllSounds();
					GameEntities.playSound(AMConstants.Sounds.BLAST_SOUND);
					bang(bangDuration);
				}
			}
		}));
	}

	/**
	 * Stops and hides the rocket, then shows the bang at 150 by 150, centred on the rocket's (x,
	 * y). Example: a rocket at (200, 300) puts the bang's corner at (125, 225). The bang fades
	 * from opaque to clear over bangDuration, then calls finished.
	 */
	public void bang(float bangDuration) {

		this.setVisible(false);
		mPhysicsHandler.setVelocity(0);

		GameEntities.bang.reset();
		GameEntities.bang.setHeight(150);
		GameEntities.bang.setWidth(150);
		GameEntities.bang.setPosition(this.getX() - (GameEntities.bang.getWidth()) / 2, this.getY()
				- (GameEntities.bang.getHeight()) / 2);
		GameEntities.bang.setVisible(true);
		GameEntities.bang.registerEntityModifier(new AlphaModifier(bangDuration, 1.0f, 0.0f,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					}

					@Override
					public void onModifierFinished(final IModifier<IEntity> pItemSpriteModifier,
							final IEntity pItemAnimatedSprite) {
						finished();
					}
				}));
	}

	/**
	 * Hides the rocket and the bang and freezes both until the next launch. Then it tells
	 * GameStrategy the tactic is done.
	 */
	@Override
	public void finished() {

		this.setVisible(false);
		this.setIgnoreUpdate(true);

		// rocket bang
		GameEntities.bang.setVisible(false);
		GameEntities.bang.setIgnoreUpdate(true);

		// send back gameStrategy tacticFinished reply
		GameStrategy.getInstance().tacticFinished();

	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {

		/* If Food has SD Power or Blind Power than don't apply logic. */
		if (GameEntities.food.isSDPower() || GameEntities.food.isBlindPower()) {
			// finished also sets ignore-update, so after this frame the engine stops calling this
			// method until launch re-enables it.
			finished();
		}

		// collision with food
		if (this.isVisible()) {
			// While the flag is set, the rocket passes through the food.
			if (this.collidesWith(GameEntities.food) && !rocketIneffective && !GameEntities.food.isInvisiblePower()) {
				if (GameEntities.food.isInEffectPower()) {
					rocketIneffective = true;
					this.destroyRocket();
				} else {
					GameEntities.stopAllSounds();
					GameEntities.playSound(AMConstants.Sounds.MONKEY_ROAR_SOUND);
					this.setVisible(false);
					mPhysicsHandler.setVelocity(0);
					// This path ends the game directly and never calls finished.
					GameStrategy.getInstance().gameOver();
				}
			}
		}

		// Each axis gets the full speed toward the food, with no normalizing. Example: a rocket at
		// (100, 200) and food at (300, 100) give dx = 200 and dy = -100, so vx = +v and vy = -v. A
		// difference of exactly 0 takes the negative branch.
		float dxToFood = GameEntities.food.getX() - mX;
		float dyToFood = GameEntities.food.getY() - mY;

		if (dxToFood > 0) {
			mPhysicsHandler.setVelocityX(this.mRocketVelocity);
		} else {
			mPhysicsHandler.setVelocityX(-this.mRocketVelocity);
		}

		if (dyToFood > 0) {
			mPhysicsHandler.setVelocityY(this.mRocketVelocity);
		} else {
			mPhysicsHandler.setVelocityY(-this.mRocketVelocity);
		}

		this.setRotation(AMMathUtils.getRotationAngle(this.mX, this.mY, GameEntities.food.getX(),
				GameEntities.food.getY()));

		super.onManagedUpdate(pSecondsElapsed);

	}

	/**
	 * Drops the rocket straight down from where it is to CAMERA_HEIGHT over one second. On landing
	 * it restores white colour, clears the flag for the next flight and finishes the tactic.
	 */
	void destroyRocket() {

		registerEntityModifier(new MoveModifier(1.0f, this.getX(), this.getX(), this.getY(), ScreenConstants.CAMERA_HEIGHT, new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
                Rocket.this.setColor(1.0f, 1.0f, 1.0f);
			    rocketIneffective = false;
	            finished();
			}
		}));
	}

	@Override
	public void setMonkeyAnimation(Monkey pMonkey) {

		// Under blind power there is no sound or animation; otherwise frames 8 to 9 play.
		if (!pMonkey.isBlindPower) {
			GameEntities.playSound(AMConstants.Sounds.ROCKET_REMOTE_SOUND);
			pMonkey.setAnimation(8, 9, true);
		}
	}

}
