/*
 * Runs the rocket tactic: a sprite that appears on the top edge at a random x, homes in on the
 * food every frame, and explodes when a random timer runs out. launch() places the sprite, starts
 * it moving and registers that timer. The timer calls bang(), which hides the rocket and fades the
 * shared bang sprite; finished() then drops the timer and hands control back to GameStrategy.
 * Touching the food before the timer ends the game instead.
 */
package com.zenlenix.kingkong.bo;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.prefrences.GameEntities;
import com.zenlenix.kingkong.prefrences.GameLevelSettings;
import com.zenlenix.kingkong.prefrences.GameStatus;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Rocket extends AnimatedSprite implements ITactic {
	/**
	 * Speed applied on each axis, fixed from the level when the rocket is built: 230 at level 2.
	 */
	public float mRocketVelocity = (float) (200 + (15 * GameStatus.level));
	/**
	 * Timer that ends the flight; kept so finished() can unregister it.
	 */
	private TimerHandler mTimerHandlerRocketDuration = null;

	// ===========================================================
	// Constructors
	// ===========================================================
	public Rocket(float px, float py, TiledTextureRegion pTextureRegion, boolean visibility) {
		super(px, py, pTextureRegion);
		setVisible(visibility);
	}

	@Override
	public void launch() throws Exception {
		int level = GameStatus.level;
		// The flight lasts 5 to 8 seconds and starts at y 0 and a random x up to
		// GameLevelSettings.Rocket.UB_PX; the explosion fades over 1.5 s.
		launch(MathUtils.random(5.0f, 8.0f), MathUtils.random(0.0f, GameLevelSettings.Rocket.UB_PX), 0, 1.5f);
	}

	public void launch(float duration, float pX, float pY, final float bangDuration) throws Exception {
		reset();
		setVisible(true);
		setPosition(pX, pY);
		setVelocity(mRocketVelocity);
		GameEntities.playSound(40);
		mTimerHandlerRocketDuration = new TimerHandler(duration, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The explosion is skipped if the game has ended or the rocket was already hidden
				// by hitting the food.
				if (!GameStatus.isGameOver && GameEntities.rocket.isVisible()) {
					GameEntities.stopAllSounds();
					GameEntities.playSound(10);
					bang(bangDuration);
				}

			}
		});
		KingKongGame.mScene.registerUpdateHandler(mTimerHandlerRocketDuration);
	}

	public void bang(float bangDuration) {
		this.setVisible(false);
		GameEntities.bang.reset();
		GameEntities.bang.setHeight(150);
		GameEntities.bang.setWidth(150);
		// The 150 by 150 bang is centred on the rocket's top-left corner. finished() runs once its
		// alpha fade to 0 ends.
		GameEntities.bang.setPosition(this.getX() - GameEntities.bang.getWidth() / 2, this.getY() - GameEntities.bang.getHeight() / 2);
		GameEntities.bang.setVisible(true);
		GameEntities.bang.addShapeModifier(new SequenceModifier(new IShapeModifier.IShapeModifierListener() {

			@Override
			public void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape) {
				finished();
			}
		}, new ParallelModifier(new AlphaModifier(bangDuration, 1.0f, 0.0f))));
	}

	@Override
	public void finished() {
		// Removes the flight timer from the scene's update handlers before handing control back.
		KingKongGame.mScene.unregisterUpdateHandler(mTimerHandlerRocketDuration);
		mTimerHandlerRocketDuration = null;
		GameEntities.bang.setVisible(false);
		GameStrategy.getInstance().tacticFinished();
	}

	/**
	 * Each frame, a visible rocket touching the food ends the game. Each velocity axis is then set
	 * to full speed toward the food's top-left corner, so the rocket always moves diagonally; a
	 * zero difference counts as negative. The rotation snaps toward the food through a new
	 * near-instant RotationModifier added every frame.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// If Collision Occurs
		if (this.isVisible() && this.collidesWith(GameEntities.food)) {
			GameEntities.stopAllSounds();
			GameEntities.playSound(30);
			this.setVisible(false);
			GameStrategy.getInstance().gameOver();
		}
		final float dx = GameEntities.food.getX() - mX;
		final float dy = GameEntities.food.getY() - mY;

		if (dx > 0) {
			setVelocityX(mRocketVelocity);
		} else {
			setVelocityX(mRocketVelocity * -1);
		}
		if (dy > 0) {
			setVelocityY(mRocketVelocity);
		} else {
			setVelocityY(mRocketVelocity * -1);
		}
		addShapeModifier(new SequenceModifier(new RotationModifier(0.0000001f, this.getRotation(), getRotationAngle(mX, mY,
				GameEntities.food.getX(), GameEntities.food.getY()))));
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Same convention as in Monkey, in degrees clockwise from straight up. From (0,0) to
	 * (100,100), atan gives 45 and the fourth branch gives 90 + 45 = 135, pointing down-right.
	 */
	public float getRotationAngle(float x1, float y1, float x2, float y2) {
		float degree = 0;
		float opp = Math.abs(x2 - x1);
		float adj = Math.abs(y2 - y1);
		if (opp == 0)
			degree = y2 > y1 ? 180 : 0;
		else {
			degree = (float) Math.toDegrees(Math.atan(adj / opp));

			if (x1 <= x2 && y2 <= y1)
				degree = (90 - degree) * 1;
			else if (x2 <= x1 && y2 <= y1)
				degree = (90 - degree) * -1;
			else if (x2 <= x1 && y1 <= y2)
				degree = (90 + degree) * -1;
			else if (x1 <= x2 && y1 <= y2)
				degree = (90 + degree) * 1;
			else
				degree = 0;
		}

		return degree;
	}

	/**
	 * While the rocket tactic runs, the monkey plays sound 50 and loops frames 8 and 9.
	 */
	@Override
	public void setMonkeyAnimation(Monkey pMonkey) {
		GameEntities.playSound(50);
		pMonkey.setAnimation(8, 9, true);
	}

}
