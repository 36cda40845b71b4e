/*
 * Runs the bomb tactic. The bomb rises, spinning, from near the bottom edge to a random height,
 * then bursts into eight shared rubble sprites. GameStrategy's freeze time factor stretches every
 * duration and divides every speed. Each frame the bomb checks the food: contact ends the game
 * unless a power disarms it, and some powers stop the bomb at once. finished() reports completion
 * to GameStrategy.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.utils.AMLog;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;

public class Bomb extends AnimatedSprite implements ITactic {
	private PhysicsHandler mPhysicsHandler;
	/**
	 * Set when a power has disarmed the bomb. It blocks further collision handling and the
	 * explosion until destroyBomb's fall completes.
	 */
	private boolean bombIneffective = false;

	public Bomb(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, boolean visibility) {
		super(pX, pY, pTiledTextureRegion);
		this.setVisible(visibility);
		mPhysicsHandler = new PhysicsHandler(this);
	}

	@Override
	public void launch() throws Exception {
		// Drops any modifier left from an earlier launch, so its listener cannot fire during this
		// one.
		this.clearEntityModifiers();
		// A power may have cleared the neutralised fall before it could reset this.
		bombIneffective = false;
		// The finish paths set ignore-update on the bomb. Updates are switched back on here for
		// the bomb and for every rubble sprite.
		this.setIgnoreUpdate(false);
		for(int i=0; i < GameEntities.rubblesArray.length; i++) {
			GameEntities.rubblesArray[i].setIgnoreUpdate(false);
		}
		

		launch(
				MathUtils.random(
						GameLevelSettings.Bomb.LB_SX, 
						GameLevelSettings.Bomb.UB_SX),
				MathUtils.random(
						GameLevelSettings.Bomb.LB_DY, 
						GameLevelSettings.Bomb.UB_DY),
				GameLevelSettings.Bomb.D_ANGULAR_VELOCITY,
				GameLevelSettings.Bomb.D_MOVE_DURATION,
				GameLevelSettings.Bomb.D_EXPLODE_VELOCITY
				);
	}
	
	public void launch(final float pX, final float dY,
			final float angularVelocity,
			final float moveDuration,
			final float explodeVelocity) throws Exception {

		this.reset();
		// The bomb starts 10 units above the bottom edge. Only its y changes, moving to dY.
		this.setPosition(pX, ScreenConstants.CAMERA_HEIGHT - 10);
		// With factor 2, an angular velocity of 360 becomes 180 and a 2-second rise becomes 4
		// seconds.
		mPhysicsHandler.setAngularVelocity(
				angularVelocity / GameStrategy.getInstance().getFreezPowerTimeFactor());

		this.setVisible(true);
		this.registerEntityModifier(new MoveModifier(
				GameStrategy.getInstance().getFreezPowerTimeFactor() * moveDuration,
				mX, mX,
				mY, dY,
				new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				// There is no explosion after game over, or once a power has disarmed the bomb; in
				// that case destroyBomb's fall finishes the tactic.
				if (!GameStatus.isGameOver && !bombIneffective) {
					GameEntities.playSound(AMConstants.Sounds.BLAST_SOUND);

					KingKongGame.mEngine.vibrate(GameLevelSettings.Bomb.C_VIBRATION_DUR);
					explode(explodeVelocity);	
				}
			}
		}, EaseCircularOut.getInstance()));
	}
	
	public void explode(float explodeVelocity) {
		this.setVisible(false);
		
		// calculate center of bomb
		float bcx = this.getX() + (GameEntities.bomb.getWidth()/2);
		float bcy = this.getY() + (GameEntities.bomb.getHeight()/2);
	
		//  display rubbles
		for (int i=0; i<GameEntities.rubblesArray.length; i++) {
			GameEntities.rubblesArray[i].reset();
			GameEntities.rubblesArray[i].setPosition(
					bcx - GameEntities.rubblesArray[i].getWidth()/2 , 
					bcy - GameEntities.rubblesArray[i].getHeight()/2
			);
			
			GameEntities.rubblesArray[i].setVisible(true);
		}
		
		// For example, explodeVelocity 200 gives a delta between 50 and 100. With factor 2, vel is
		// 100 and delta is 25 to 50.
		float delta = MathUtils.random(explodeVelocity/4, explodeVelocity/2);
		float vel = explodeVelocity / GameStrategy.getInstance().getFreezPowerTimeFactor();
		delta = delta / GameStrategy.getInstance().getFreezPowerTimeFactor();
		
		// Indices 0 to 7 are used directly, so rubblesArray needs at least eight entries. The
		// first four fly along the axes, skewed by delta; the last four fly along the diagonals.
		GameEntities.rubblesArray[0].getPhysicsHandler().setVelocity( vel, 0+delta);
		GameEntities.rubblesArray[1].getPhysicsHandler().setVelocity(-vel, 0-delta);
		GameEntities.rubblesArray[2].getPhysicsHandler().setVelocity(0-delta,  vel);
		GameEntities.rubblesArray[3].getPhysicsHandler().setVelocity(0+delta, -vel);
		GameEntities.rubblesArray[4].getPhysicsHandler().setVelocity(vel,  vel+delta);
		GameEntities.rubblesArray[5].getPhysicsHandler().setVelocity(-vel-delta,  vel);
		GameEntities.rubblesArray[6].getPhysicsHandler().setVelocity( vel+delta, -vel);
		GameEntities.rubblesArray[7].getPhysicsHandler().setVelocity(-vel,     -vel-delta);
		
		// This delay runs on the scene, not on the bomb, so clearing the bomb's modifiers does not
		// cancel it. After 1 second times the factor, the tactic is finished.
		KingKongGame.mScene.registerEntityModifier(new DelayModifier(1 * GameStrategy.getInstance().getFreezPowerTimeFactor(), new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				Bomb.this.finished();
			}
		}));
	}
	
	@Override
	public void finished() {
		AMLog.i("BOMB_TACTIC finished - tn = " + GameStatus.noOfTactics );
		this.setIgnoreUpdate(true);
		this.setVisible(false);
		GameStrategy.getInstance().tacticFinished();
	}
	
	/**
	 * Stops the bomb when a power takes over. Unlike finished(), it does not call tacticFinished.
	 */
	public void finishedByPower() {
		this.clearEntityModifiers();
		AMLog.i("BOMB_TACTIC finished finishedByPower - tn = " + GameStatus.noOfTactics );
		this.setIgnoreUpdate(true);
		this.setVisible(false);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Either power ends the bomb at once. Updates are then ignored, so the check does not
		// repeat.
		if ( GameEntities.food.isSDPower() ||
			GameEntities.food.isBlindPower()
		) {
			finishedByPower();
		}
		
		
		if (this.isVisible() &&
				this.collidesWith(GameEntities.food) &&
				!bombIneffective &&
				!GameEntities.food.isInvisiblePower()
		) {
			// Under the in-effect power, contact disarms the bomb instead of ending the game. The
			// flag makes later frames skip this block while the bomb falls away.
			if ( GameEntities.food.isInEffectPower() ) {
				AMLog.i("BOMB isInEffectPower");
				bombIneffective = true;
				destroyBomb();
			} else {
				this.setVisible(false);
				GameEntities.playSound(AMConstants.Sounds.MONKEY_ROAR_SOUND);
				GameStrategy.getInstance().gameOver();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	void destroyBomb() {
		// The bomb spins at 100 divided by the factor and drops from its current y to the bottom
		// edge. The fall's 3-second duration does not use the factor.
		mPhysicsHandler.setAngularVelocity( 100f / GameStrategy.getInstance().getFreezPowerTimeFactor());
		
		this.registerEntityModifier(new MoveModifier(3f, this.getX(), this.getX(), this.getY(), ScreenConstants.CAMERA_HEIGHT, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				Bomb.this.setColor(1, 1, 1);
				Bomb.this.bombIneffective = false;
				Bomb.this.finished();
			}
		}));
	}

	@Override
	public void setMonkeyAnimation(Monkey monkey) {
		
		// The sound and attack animation are skipped while the monkey has its blind power.
		if ( ! monkey.isBlindPower) {
			GameEntities.playSound(AMConstants.Sounds.WINE_ATTACK_SOUND);
			monkey.setAnimation(10, 15, 1);	
		}
	}

}
