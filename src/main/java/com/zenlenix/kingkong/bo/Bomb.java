/*
 * A bomb tactic that rises from near the bottom of the camera, spinning, to a random height. When
 * that move ends and the game is still running, it plays a sound and explodes. Exploding hides the
 * bomb, centres the eight shared rubble pieces on it and sends them outward in fixed directions
 * with a random extra speed. One second later it reports the tactic finished to GameStrategy, and
 * touching the food while visible ends the game.
 */
package com.zenlenix.kingkong.bo;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.prefrences.GameEntities;
import com.zenlenix.kingkong.prefrences.GameLevelSettings;
import com.zenlenix.kingkong.prefrences.GameStatus;
import com.zenlenix.kingkong.prefrences.ScreenConstants;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceModifier;
import org.anddev.andengine.entity.shape.modifier.ease.EaseCircularOut;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Bomb extends AnimatedSprite implements ITactic {

	private TimerHandler mTimerHandlerExplode = null;

	public Bomb(float pX, float pY,
			final TiledTextureRegion pTiledTextureRegion, boolean pIsVisibile) {
		super(pX, pY, pTiledTextureRegion);
		this.setVisible(pIsVisibile);
	}

	@Override
	public void launch() throws Exception {
		int level = GameStatus.level;
		// Start X and target Y are drawn from the level-dependent bounds; spin 100, a 2 second
		// move and explosion speed 120 are fixed.
		launch(
				MathUtils.random(GameLevelSettings.Bomb.LB_SX, GameLevelSettings.Bomb.UB_SX),
				MathUtils.random(GameLevelSettings.Bomb.LB_DY, GameLevelSettings.Bomb.UB_DY), 100, 2f, 120);
	}

	public void launch(final float pX, final float dY,
			final float angularVelocity, final float moveDuration,
			final float explodeVelocity) throws Exception {
		reset();
		// Starts 10 pixels above the bottom edge; the move modifier keeps X unchanged, so only Y
		// travels.
		this.setPosition(pX, ScreenConstants.CAMERA_HEIGHT - 10);
		this.setAngularVelocity(angularVelocity);
		this.setVisible(true);
		this.addShapeModifier(new SequenceModifier(
				new IShapeModifier.IShapeModifierListener() {
					public void onModifierFinished(IShapeModifier pShapeModifier,
							IShape pShape) {
						// Skips the explosion if the game ended during the rise, e.g. when the
						// food was already hit.
						if (!GameStatus.isGameOver) {
							GameEntities.playSound(10);
							explode(explodeVelocity);
						}
					}
				},

				new MoveModifier(moveDuration, this.mX, this.mX, this.mY, dY,
						EaseCircularOut.getInstance())));
	}

	public void explode(float explodeVelocity) {
		this.setVisible(false);
		// The centre uses the size of the shared bomb entity, not this instance's own size.
		final float bcx = this.getX() + GameEntities.bomb.getWidth() / 2;
		final float bcy = this.getY() + GameEntities.bomb.getHeight() / 2;
		// Each rubble piece is reset and centred on the bomb, so the burst starts from one point.
		for (int i = 0; i < GameEntities.rubblesArray.length; i++) {
			GameEntities.rubblesArray[i].reset();
			GameEntities.rubblesArray[i].setPosition(bcx
					- GameEntities.rubblesArray[i].getWidth() / 2, bcy
					- GameEntities.rubblesArray[i].getHeight() / 2);

			GameEntities.rubblesArray[i].setVisible(true);
		}

		// delta lies between a quarter and a half of the speed; with 120 that is 30 to 60, which
		// skews each piece off its axis or diagonal so the burst is not symmetric. Indexes 0 to 7
		// are set explicitly, so the array must hold at least eight pieces.
		float delta = MathUtils.random(explodeVelocity / 4,
				explodeVelocity / 2);
		GameEntities.rubblesArray[0].setVelocity(
				explodeVelocity, 0 + delta);
		GameEntities.rubblesArray[1].setVelocity(
				-explodeVelocity, 0 - delta);
		GameEntities.rubblesArray[2].setVelocity(
				0 - delta, explodeVelocity);
		GameEntities.rubblesArray[3].setVelocity(
				0 + delta, -explodeVelocity);
		GameEntities.rubblesArray[4].setVelocity(
				explodeVelocity, explodeVelocity + delta);
		GameEntities.rubblesArray[5].setVelocity(
				-explodeVelocity - delta, explodeVelocity);
		GameEntities.rubblesArray[6].setVelocity(
				explodeVelocity + delta, -explodeVelocity);
		GameEntities.rubblesArray[7].setVelocity(
				-explodeVelocity, -explodeVelocity - delta);

		// The one-second timer lets the rubble fly before the next tactic is scheduled; its handle
		// is kept so finished can unregister it.
		mTimerHandlerExplode = new TimerHandler(1f,
				new ITimerCallback() {

					public void onTimePassed(TimerHandler pTimerHandler) {
						finished();
					}
				});
		KingKongGame.mScene.registerUpdateHandler(mTimerHandlerExplode);
	}

	@Override
	public void finished() {
		// Unregistering first stops the timer from calling finished again, then control goes back
		// to the strategy to schedule the next tactic.
		KingKongGame.mScene.unregisterUpdateHandler(mTimerHandlerExplode);
		mTimerHandlerExplode = null;
		GameStrategy.getInstance().tacticFinished();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Hiding the bomb before gameOver stops this collision from firing again on later frames.
		if (this.isVisible() && this.collidesWith(GameEntities.food)) {
			this.setVisible(false);
			GameEntities.playSound(30);
			GameStrategy.getInstance().gameOver();
		}

		super.onManagedUpdate(pSecondsElapsed);

	}

	@Override
	public void setMonkeyAnimation(Monkey monkey) {
		// Cue played before launch; GameStrategy calls launch one second after this.
		GameEntities.playSound(60);
		monkey.setAnimation(10, 15, 1);
	}

}
