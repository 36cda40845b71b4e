/*
 * Raises a sweeping weapon from below the screen at a random x, turns it about its bottom centre,
 * then hides it and tells GameStrategy the tactic is done. launch() picks side and turn direction
 * and passes the GameLevelSettings.Sweeper timings to launch(float...), whose modifier chain calls
 * finished() at its end. While visible, contact with GameEntities.food plays a roar and ends the
 * game.
 */
package com.zenlenix.kingkong.bo;

import com.zenlenix.kingkong.prefrences.Constants;
import com.zenlenix.kingkong.prefrences.GameEntities;
import com.zenlenix.kingkong.prefrences.GameLevelSettings;
import com.zenlenix.kingkong.prefrences.GameStatus;
import com.zenlenix.kingkong.prefrences.ScreenConstants;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.RotationAtModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Sweeper extends AnimatedSprite implements ITactic {

	private final float CLOCK_WISE = 1f;
	private final float ANTI_CLOCK_WISE = -1f;
	private final float D_DELTA_X_FROM_CENTRE = 10f;

	public Sweeper(final float px, final float py,
			final TiledTextureRegion pTextureRegion, boolean visibility) {
		super(px, py, pTextureRegion);
		setVisible(visibility);
	}

	@Override
	public void launch() throws Exception {
		float sX = ScreenConstants.CENTER_X;

		float direction;
		// random(0, 1) yields 0 or 1, and default sits with case 0, so any other value also turns
		// clockwise; that start x lies between 10 past the centre and three quarters of the width.
		switch (MathUtils.random(0, 1)) {
		default:
		case 0:
			direction = CLOCK_WISE;
			sX = MathUtils.random(ScreenConstants.CENTER_X
					+ D_DELTA_X_FROM_CENTRE, ScreenConstants.CAMERA_WIDTH
					- (ScreenConstants.CAMERA_WIDTH / 4));
			break;
		// The anticlockwise start x lies between a quarter of the width and 10 short of the
		// centre, so the 20-pixel band around the centre is never picked.
		case 1:
			direction = ANTI_CLOCK_WISE;
			sX = MathUtils
					.random(ScreenConstants.CAMERA_WIDTH / 4,
							ScreenConstants.CENTER_X - D_DELTA_X_FROM_CENTRE);
			break;
		}

		int check = GameStatus.level;
		launch(sX, GameLevelSettings.Sweeper.D_MOVE_DURATION, direction
				* GameLevelSettings.Sweeper.D_ROTATE_ANGLE_IN_DEGREES,
				GameLevelSettings.Sweeper.D_ROTATE_DURATION);
	}

	public void launch(float pX, float moveDuration,
			float rotateAngleInDegrees, float rotateDuration) throws Exception {

		reset();
		setPosition(pX, mY);
		setVisible(true);

		// The move runs first: y goes to CAMERA_HEIGHT - mHeight, which puts the bottom edge on
		// the screen's bottom. Then the sprite turns from 0 to the signed angle about (mWidth / 2,
		// mHeight). With the defaults, finished() runs after 1.8 + 1.0 = 2.8 s.
		this.addShapeModifier(new SequenceModifier(
				new IShapeModifier.IShapeModifierListener() {
					@Override
					public void onModifierFinished(
							IShapeModifier pShapeModifier, IShape pShape) {
						finished();
					}
				}, new MoveModifier(moveDuration, mX, pX, mY,
						ScreenConstants.CAMERA_HEIGHT - mHeight),
				new RotationAtModifier(rotateDuration, 0, rotateAngleInDegrees,
						mWidth / 2, mHeight)));
	}

	@Override
	public void finished() {
		setVisible(false);
		GameStrategy.getInstance().tacticFinished();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (this.isVisible()) {
			if (collidesWith(GameEntities.food)) {
				setVisible(false);
				GameEntities.playSound(Constants.Sounds.MONKEY_ROAR_SOUND);
				GameStrategy.getInstance().gameOver();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public void setMonkeyAnimation(Monkey pMonkey) {
		GameEntities.playSound(Constants.Sounds.WINE_ATTACK_SOUND);
		pMonkey.setAnimation(10, 15, 1);
	}

}
