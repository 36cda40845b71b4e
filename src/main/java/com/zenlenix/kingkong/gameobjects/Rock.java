/*
 * A falling rock that drops from above the screen at a random x and spins while it falls. When it
 * lands, a sound plays, the device vibrates, and the rock hops and rolls off the nearer side edge.
 * It is then hidden, its updates stop, and the optional listener is notified. Each frame it checks
 * for a hit on the food, which ends the game unless the food is invisible or has the ineffective
 * power. If the SD or blind power is active, it stops at once without notifying the listener.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class Rock extends AnimatedSprite {
	/**
	 * Applies the spin each update; it is registered in the constructor, so the angular velocity
	 * set in fall takes effect.
	 */
	private PhysicsHandler mPhysicsHandler;

	public Rock(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion, boolean pVisibility) {
		super(pX, pY, pTiledTextureRegion);
		setVisible(pVisibility);
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
	}

	public void fall(final IFallEndListener pFallEndListener) throws Exception {
		// Calculate the random fall position 
		final float rockFallToX = MathUtils.random(0f, GameLevelSettings.Rock.UB_SX);
		final float rockWidth = getWidth();
		final float rockWidthFraction = rockWidth/2;
		final float centerXOfRock = rockFallToX+rockWidthFraction;
		final float centerxOfScreen = ScreenConstants.CENTER_X;
		// A rock whose centre lands right of the screen centre spins with the positive velocity,
		// otherwise with the negative: a rock 60 wide at x 300 has its centre at 330, which is
		// right of a centre at 240.
		final float rotationSpeed = centerXOfRock > centerxOfScreen ? GameLevelSettings.Rock.C_ANGULAR_VELOCITY : -GameLevelSettings.Rock.C_ANGULAR_VELOCITY;
		// The falling time depends on the level
		final float time = GameLevelSettings.Rock.START_FALL_DURATION + GameLevelSettings.Rock.LEVEL_INC_FALL_DURATION * GameStatus.level;
        // Start and end x are equal, so the drop is vertical, from just above the top until the
        // rock's bottom meets the screen's bottom.
        fall(time, rockFallToX, rockFallToX, - getHeight(), ScreenConstants.CAMERA_HEIGHT - getHeightScaled(), rotationSpeed, pFallEndListener);
	}

	public void fall(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final float pAngularVelocity, final IFallEndListener pFallEndListener) {
		this.mPhysicsHandler.setAngularVelocity(pAngularVelocity);
		// The fall time is scaled by the freeze factor, and the landing effects and roll start
		// from the finish callback.
		this.registerEntityModifier(new MoveModifier(pDuration*GameStrategy.getInstance().getFreezPowerTimeFactor(), pFromX, pToX, pFromY, pToY, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pSprite) {}
			@Override
			public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pSprite) {
				GameEntities.playSound(70);
 				KingKongGame.mEngine.vibrate(GameLevelSettings.Rock.C_VIBRATION_DUR); 
				Rock.this.rollAway(pFallEndListener);
			}
		}));
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Rocks stop falling while the SD or blind power is in effect
		if(GameEntities.food.isSDPower() || GameEntities.food.isBlindPower()) {
			// This runs on every frame the power is active, but finishedByPower turns off updates,
			// so it runs only once.
			finishedByPower();
		}
		// Food will get hit when it collides with the rock
		if(isVisible() && collidesWith(GameEntities.food)){
			// Food will not get hit when the invisible power is applied to the Food
			if(!GameEntities.food.isInvisiblePower()) {
				// With the ineffective power the rock just disappears
				if(GameEntities.food.isInEffectPower()){
					// Hiding does not stop the move, so the fall, the roll and the listener call
					// still happen.
					setVisible(false);
				}else {
		            // Hiding before gameOver stops this hit from counting again.
		            setVisible(false);
				    GameStrategy.getInstance().gameOver();
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	private void finishedByPower() {
		// Clearing the move and the roll means onRollAwayFinished, and so the listener, is not
		// reached on this path.
		clearEntityModifiers();
		if(GameEntities.rocksFallTactic.getDelayModifier() != null)
			KingKongGame.mScene.unregisterEntityModifier(GameEntities.rocksFallTactic.getDelayModifier());
		setVisible(false);
	    setIgnoreUpdate(true);
	}
	
	private void rollAway(final IFallEndListener pFallEndListener) {
		final float x = getX();
		final float y = getY();

		// A rock whose centre is left of the screen centre rolls left, and one exactly at the
		// centre rolls right. Each side hops 40 out and 30 up, then 40 more and back down, in 0.24
		// s each, then slides until fully off screen. From x 100 it goes to 60, then to 20, then
		// past the left edge.
		if(getX() + getWidth() / 2 < ScreenConstants.CENTER_X) {
			this.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pSprite) { }
					@Override
					public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pSprite) {
						Rock.this.onRollAwayFinished(pFallEndListener);
					}
				},
				new MoveModifier(0.24000001f*GameStrategy.getInstance().getFreezPowerTimeFactor(),x, x - 40, y, y - 30),
				new MoveModifier(0.24000001f*GameStrategy.getInstance().getFreezPowerTimeFactor(), x - 40, x - 80, y - 30, y),
				new MoveModifier(GameLevelSettings.Rock.C_ROLL_AWAY_DURATION*GameStrategy.getInstance().getFreezPowerTimeFactor(), x - 80, -getWidthScaled(), y, y)
			));
		} else {
			this.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pSprite) { }
					@Override
					public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pSprite) {
						Rock.this.onRollAwayFinished(pFallEndListener);
					}
				},
				new MoveModifier(0.24000001f*GameStrategy.getInstance().getFreezPowerTimeFactor(),x, x + 40, y, y - 30),
				new MoveModifier(0.24000001f*GameStrategy.getInstance().getFreezPowerTimeFactor(), x + 40, x + 80, y - 30, y),
				new MoveModifier(GameLevelSettings.Rock.C_ROLL_AWAY_DURATION*GameStrategy.getInstance().getFreezPowerTimeFactor(), x + 80, ScreenConstants.CAMERA_WIDTH, y, y)
			));
		}
	}

	private void onRollAwayFinished(final IFallEndListener pFallEndListener) {
	    setVisible(false);
	    setIgnoreUpdate(true);
	    // The listener is optional, and a null one is skipped.
	    if(pFallEndListener != null)
	    	pFallEndListener.onFallEnd();
	}

	public static interface IFallEndListener {
		/**
		 * Called when the rock has fallen down and rolled away.
		 */
		public void onFallEnd();
	}
}
