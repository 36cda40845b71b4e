/*
 * Drives the monkey sprite, which jumps between the screen borders chasing the food sprite and
 * carries the food back to a base point once it reaches it. A tactic starts through launch(),
 * which picks a vanish-and-reappear jump, a walk followed by a jump, or a plain jump. A jump only
 * sets a velocity. onManagedUpdate then clamps the sprite when it crosses a border, records that
 * border in mCurrentSide and calls jumpFinished. jumpFinished counts landings and either schedules
 * the next launch on a 0.5 s timer or sends the monkey home, after which finished() hands control
 * back to GameStrategy. The shared GameStatus.isGameOver flag guards these movement steps, and
 * touching the food sets it.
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
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Monkey extends AnimatedSprite implements ITactic {
	/**
	 * Base point where the monkey rests after a run of jumps and after snatching the food: a
	 * quarter of the camera width across and 128 pixels above the bottom edge.
	 */
	public static final float B_X = ScreenConstants.CAMERA_WIDTH / 4;
	public static final float B_Y = ScreenConstants.CAMERA_HEIGHT - 128;
	/**
	 * jumpFinished sends the monkey home once mNoOfJumps exceeds this value, so the fourth counted
	 * landing triggers the return.
	 */
	private static final int MAXIMUM_NO_OF_JUMPS = 3;
	private static final int TOP = 1;
	/**
	 * Side codes 0 to 3 serve both as values of mCurrentSide and as the switch keys that pick
	 * sprite frames; setRandomMonkeyPosition relies on TOP, LEFT and RIGHT being 1, 2 and 3.
	 */
	public static final int BOTTOM = 0;
	private static final int RIGHT = 3;
	private static final int LEFT = 2;

	// ===========================================================
	// Fields
	// ===========================================================
	public float mJumpVelocityX = 400 + (40 * GameStatus.level);
	/**
	 * Both jump speeds are fixed from the level when the monkey is constructed; at level 2 they
	 * are 480 horizontally and 700 vertically. simpleJump multiplies each one by its own direction
	 * component.
	 */
	public float mJumpVelocityY = 600 + (50 * GameStatus.level);
	/**
	 * Border the monkey last landed on. It selects the rest and walk frames, the run rules in
	 * getVelocityAngleIfOnBorderArea and the walk axis in move.
	 */
	public int mCurrentSide = BOTTOM;
	/**
	 * Landings counted by jumpFinished; this class only ever increments it.
	 */
	public int mNoOfJumps = 0;
	/**
	 * Pending 0.5 s pause between a landing and the next launch; launch() unregisters it and drops
	 * the reference before choosing a move.
	 */
	private TimerHandler mTimerHandlerMonkeyStay = null;
	// Indices into the velocity/angle arrays
	private final int I_VX;
	private final int I_VY;
	private final int I_ANGLE;

	// ===========================================================
	// Constructors
	// ===========================================================
	public Monkey(float pX, float pY, TiledTextureRegion pTextureRegion, boolean visibility, int currentSide) {
		super(pX, pY, pTextureRegion);
		I_VX = 0;
		I_VY = 1;
		I_ANGLE = 2;
		setVisible(visibility);
		mCurrentSide = currentSide;
		// Shows the still frame that matches the starting side straight away.
		setStaticPosition(mCurrentSide);
	}

	/**
	 * Runs before the engine's own update each frame. After game over, the food is pinned to an
	 * offset from the monkey so it travels with the monkey back to base. Before that, touching the
	 * food while visible ends the game and starts that return.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {

		// If Collision Occurs
		if (GameStatus.isGameOver)
			GameEntities.food.setPosition(mX - 15, (mY + mHeight) - 55);
		if (!GameStatus.isGameOver) {
			if (this.isVisible() && this.collidesWith(GameEntities.food)) {
				GameStatus.isGameOver = true;
				GameEntities.mTextGameOver.setVisible(true);
				GameEntities.food.mIsFoodSnatched = true;
				monkeySnatchedFood();
			}
		}
		// If the monkey crosses any of the borders.
		if (mX < 0) {
			// Crossing a border stops the jump, clamps the sprite back inside the screen and
			// records that border as the new side. Only one border is handled per frame, with left
			// checked first, so leaving through a corner counts as the left or right side.
			setVelocity(0f, 0f);
			setPosition(0f, mY);
			mCurrentSide = LEFT;
			jumpFinished();
		} else if ((mX + getWidth()) > ScreenConstants.CAMERA_WIDTH) {
			setVelocity(0f, 0f);
			setPosition(ScreenConstants.CAMERA_WIDTH - mWidth, mY);
			mCurrentSide = RIGHT;
			jumpFinished();
		} else if (mY < 0) {
			setVelocity(0f, 0f);
			setPosition(mX, 0f);
			mCurrentSide = TOP;
			jumpFinished();
		} else if ((mY + getHeight()) > ScreenConstants.CAMERA_HEIGHT) {
			setPosition(mX, ScreenConstants.CAMERA_HEIGHT - mHeight);
			setVelocity(0f, 0f);
			mCurrentSide = BOTTOM;
			jumpFinished();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Called when the monkey reaches the food. The rotation snaps toward the base point, then the
	 * sprite glides there over 1.5 s. Only when that move ends is the food hidden, the monkey
	 * reset upright on its base frame, and GameStrategy told the game is over.
	 */
	public void monkeySnatchedFood() {
		if (GameStatus.isGameOver) {
			setJumpAnimation();
			addShapeModifier(new SequenceModifier(new IShapeModifier.IShapeModifierListener() {

				@Override
				public void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape) {
					GameEntities.food.setVisible(false);
					GameEntities.monkey.setPosition(B_X, B_Y);
					GameEntities.monkey.setVelocity(0f, 0f);
					GameEntities.monkey.setBaseStaticPosition();
					GameEntities.monkey.setRotation(0f);
					GameStrategy.getInstance().gameOver();
				}
			}, new RotationModifier(0.0000001f, this.getRotation(), getRotationAngle(mX, mY, B_X, B_Y)), new MoveModifier(1.5f, mX, B_X,
					mY, B_Y)));
		}
	}

	public final void setBaseStaticPosition() {
		setStaticPosition(BOTTOM);
	}

	public final void setStaticPosition() {
		setStaticPosition(mCurrentSide);
	}

	/**
	 * Stops any animation and shows the resting tile for the side: 0 for bottom, 2 for top, 4 for
	 * right, 6 for left. Any other value only stops the animation.
	 */
	public final void setStaticPosition(final int monkeyCurrentSide) {
		this.stopAnimation();
		switch (monkeyCurrentSide) {
		case BOTTOM:
			setCurrentTileIndex(0);
			break;
		case TOP:
			setCurrentTileIndex(2);
			break;
		case RIGHT:
			setCurrentTileIndex(4);
			break;
		case LEFT:
			setCurrentTileIndex(6);
			break;
		}
	}

	/**
	 * Jumping reuses the looping frames 2 and 3, the same pair as the top-side walk.
	 */
	public final void setJumpAnimation() {
		setAnimation(2, 3, true);
	}

	public final void setMoveAnimation() {
		setMoveAnimation(mCurrentSide);
	}

	/**
	 * Loops a two-frame walk for the side, starting at the same tile setStaticPosition uses for
	 * that side; an unknown side starts nothing.
	 */
	public final void setMoveAnimation(final int monkeyCurrentSide) {
		switch (monkeyCurrentSide) {
		case BOTTOM:
			setAnimation(0, 1, true);
			break;
		case TOP:
			setAnimation(2, 3, true);
			break;
		case RIGHT:
			setAnimation(4, 5, true);
			break;
		case LEFT:
			setAnimation(6, 7, true);
			break;
		}
	}

	/**
	 * Plays frames 16 to 23, eight frames at 100 ms each, with a loop count of 2 that the int
	 * overload lowers by one before calling animate.
	 */
	public final void setEatFoodAnimation() {
		setAnimation(16, 23, 2);
		GameEntities.playSound(30);

	}

	/**
	 * Gives every frame 100 ms, so the array length equals the inclusive frame span; frames 2 to 3
	 * make two entries. A lastIndex more than one below firstIndex gives a negative length and
	 * throws NegativeArraySizeException.
	 */
	public final void setAnimation(final int firstIndex, final int lastIndex, final boolean isLoop) {
		final long[] frameDuarations = new long[(lastIndex - firstIndex) + 1];
		for (int i = 0; i < frameDuarations.length; i++)
			frameDuarations[i] = 100;
		animate(frameDuarations, firstIndex, lastIndex, isLoop);
	}

	/**
	 * Same 100 ms frames with a finite loop count; loopCount - 1 is passed to animate, so a
	 * caller's 2 becomes 1.
	 */
	public final void setAnimation(final int firstIndex, final int lastIndex, final int loopCount) {
		final long[] frameDuarations = new long[(lastIndex - firstIndex) + 1];
		for (int i = 0; i < frameDuarations.length; i++)
			frameDuarations[i] = 100;
		this.animate(frameDuarations, firstIndex, lastIndex, loopCount - 1);
	}

	/*
	 * Randomly calling moves.
	 */

	@Override
	public void launch() throws Exception {
		// Cancels the pause timer that may have triggered this call, before choosing the next
		// move.
		KingKongGame.mScene.unregisterUpdateHandler(mTimerHandlerMonkeyStay);
		mTimerHandlerMonkeyStay = null;
		// Every level takes the default branch: one second of walking, the configured walk
		// distance and the level-scaled jump speeds.
		switch (GameStatus.level) {
		default:
			launch(1f, GameLevelSettings.Monkey.C_MOVE_DISTANCE, mJumpVelocityX, mJumpVelocityY);
			break;
		}
	}

	public void launch(float moveTime, float moveDistance, float jumpVelocityX, float jumpVelocityY) {
		if (!GameStatus.isGameOver) {
			int chooseRandom;
			// Levels up to 4 draw from 2 to 4, so the vanish-and-reappear jump (value 1) only
			// appears from level 5. Values 3 and 4 both fall through to simpleJump.
			if (GameStatus.level <= 4) {
				chooseRandom = MathUtils.random(2, 4);
			} else {
				chooseRandom = (MathUtils.random(1, 4));
			}
			if (chooseRandom == 1) {
				disappearJump(jumpVelocityX, jumpVelocityY);
			} else if (chooseRandom == 2) {
				move(moveTime, moveDistance, jumpVelocityX, jumpVelocityY);
			} else {
				simpleJump(jumpVelocityX, jumpVelocityY);
			}
		}
	}

	/**
	 * Called on each border landing. It shows the resting frame, turns the sprite upright, and
	 * registers a 0.5 s timer that calls launch() on GameEntities.monkey, swallowing any
	 * exception. Once the count passes three, the monkey heads to base instead. After game over
	 * nothing happens, so no new timer is scheduled.
	 */
	public void jumpFinished() {

		if (!GameStatus.isGameOver) {
			mNoOfJumps++;

			if (mNoOfJumps > MAXIMUM_NO_OF_JUMPS) {
				goToBasePosition();
			} else {
				setStaticPosition();
				// A RotationModifier lasting 0.0000001 s turns the sprite to its target angle
				// almost at once; this pattern is used throughout for instant turns.
				addShapeModifier(new SequenceModifier(new RotationModifier(0.0000001f, this.getRotation(), 0)));
				mTimerHandlerMonkeyStay = new TimerHandler(0.5f, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						try {
							GameEntities.monkey.launch();
						} catch (Exception e) {
							// Launch failures are ignored
						}
					}
				});
				KingKongGame.mScene.registerUpdateHandler(mTimerHandlerMonkeyStay);
			}
		}
	}

	/**
	 * Returns to B_X, B_Y. From the bottom border it walks there over 0.5 s; from any other border
	 * it turns to face the base and jumps there over 1.5 s. finished() runs at the end unless the
	 * game has ended meanwhile. mCurrentSide becomes BOTTOM immediately, before the move
	 * completes.
	 */
	public void goToBasePosition() {
		if (mCurrentSide == Monkey.BOTTOM) {
			setMoveAnimation(mCurrentSide);
			addShapeModifier(new SequenceModifier(new IShapeModifier.IShapeModifierListener() {
				@Override
				public void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape) {
					if (!GameStatus.isGameOver)
						finished();
				}
			}, new RotationModifier(0.0000001f, this.getRotation(), 0), new MoveModifier(0.5f, mX, Monkey.B_X, mY, Monkey.B_Y)));
		} else {
			setJumpAnimation();
			addShapeModifier(new SequenceModifier(new IShapeModifier.IShapeModifierListener() {
				@Override
				public void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape) {
					if (!GameStatus.isGameOver)
						finished();
				}
			}, new RotationModifier(0.0000001f, getRotation(), getRotationAngle(mX, mY, Monkey.B_X, Monkey.B_Y)), new MoveModifier(1.5f, mX,
					Monkey.B_X, mY, Monkey.B_Y)));
		}
		mCurrentSide = Monkey.BOTTOM;
	}

	@Override
	public void finished() {
		GameEntities.monkey.addShapeModifier(new SequenceModifier(new RotationModifier(0.0000001f, GameEntities.monkey.getRotation(), 0)));
		setBaseStaticPosition();
		GameStrategy.getInstance().tacticFinished();
	}

	/*
	 * Making the monkey disappear and then calling a jump.
	 */
	public void disappearJump(float jumpVelocityX, float jumpVelocityY) {
		// Fades out over 0.6 s. The listener then restores full alpha, moves the sprite to a
		// random border point, aims at the food with getVelocityAngle and jumps. The move does not
		// change mCurrentSide, so it still names the old border until the next landing.
		if (!GameStatus.isGameOver) {
			addShapeModifier(new SequenceModifier(new IShapeModifier.IShapeModifierListener() {

				@Override
				public void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape) {
					GameEntities.monkey.setAlpha(1.0f);
					setRandomMonkeyPosition();
					final float[] velocityAngle = getVelocityAngle();
					GameEntities.monkey.addShapeModifier(
							new SequenceModifier(new RotationModifier(0.0000001f, GameEntities.monkey.getRotation(), velocityAngle[2])));
					GameEntities.monkey.setJumpAnimation();
					GameEntities.monkey.setVelocity(velocityAngle[0] * jumpVelocityX, velocityAngle[1] * jumpVelocityY);
				}
			}, new AlphaModifier(0.6f, 1.f, 0.f)));
		}
	}

	public void setRandomMonkeyPosition() {
		// Values 1 to 3 equal TOP, LEFT and RIGHT. The monkey reappears 5 pixels inside the top
		// edge at the centre x, or 5 pixels inside the left or right edge at the centre y; BOTTOM
		// (0) is never drawn.
		final int randomSide = MathUtils.random(1, 3);
		switch (randomSide) {
		case TOP:
			setPosition(ScreenConstants.CENTER_X, 5);
			break;
		case LEFT:
			setPosition(5, ScreenConstants.CENTER_Y);
			break;
		case RIGHT:
			setPosition(ScreenConstants.CAMERA_WIDTH - mWidth - 5, ScreenConstants.CENTER_Y);
			break;
		}
	}

	/*
	 * Simple Jump.
	 */
	public void simpleJump(float jumpVelocityX, float jumpVelocityY) {
		// Tries a run along the current border first, and falls back to a straight jump at the
		// food's centre. The x and y components are scaled by different speeds, which bends a
		// diagonal aim: at level 2, a (0.6, -0.8) direction gives a velocity of (288, -560).
		if (!GameStatus.isGameOver) {
			GameEntities.playSound(20);
			final float[] velocityAngle = getSimpleVelocityAngle();
			addShapeModifier(new SequenceModifier(new RotationModifier(0.0000001f, this.getRotation(), velocityAngle[2])));
			setJumpAnimation();
			setVelocity(velocityAngle[0] * jumpVelocityX, velocityAngle[1] * jumpVelocityY);
		}
	}

	public float[] getSimpleVelocityAngle() {
		float[] velocityAngle = getVelocityAngleIfOnBorderArea();
		if (velocityAngle == null)
			velocityAngle = getVelocityAngle();
		return velocityAngle;
	}

	/**
	 * Returns [x component, y component, degrees] for a straight run along the border, or null to
	 * ask for a diagonal jump; any other side value also gives null. On the bottom, food whose top
	 * is at or below the monkey's top gives a run right (90) or left (-90) toward it. The top
	 * check compares bottom edges, the left check right edges, and the right check left edges. On
	 * a side border, the run goes down (180) when the food's top is at or below the monkey's,
	 * otherwise up (0).
	 */
	public float[] getVelocityAngleIfOnBorderArea() {
		final float[] velocityAngle = new float[3];
		switch (mCurrentSide) {
		case BOTTOM:
			if (GameEntities.food.getY() >= mY) {
				if (mX <= GameEntities.food.getX()) {
					velocityAngle[0] = 1.0f;
					velocityAngle[1] = 0f;
					velocityAngle[2] = 90;
				} else {
					velocityAngle[0] = -1.0f;
					velocityAngle[1] = 0f;
					velocityAngle[2] = -90;
				}
			} else {
				return null;
			}
			break;
		case TOP:
			if (GameEntities.food.getY() + GameEntities.food.getHeight() <= mY + mHeight) {
				if (mX <= GameEntities.food.getX()) {
					velocityAngle[0] = 1.0f;
					velocityAngle[1] = 0f;
					velocityAngle[2] = 90;
				} else {
					velocityAngle[0] = -1.0f;
					velocityAngle[1] = 0;
					velocityAngle[2] = -90;
				}
			} else {
				return null;
			}
			break;
		case LEFT:
			if ((GameEntities.food.getX() + GameEntities.food.getWidth()) <= (mX + mWidth)) {
				if (mY <= GameEntities.food.getY()) {
					velocityAngle[0] = 0;
					velocityAngle[1] = 1.0f;
					velocityAngle[2] = 180;
				} else {
					velocityAngle[0] = 0;
					velocityAngle[1] = -1.0f;
					velocityAngle[2] = 0;
				}
			} else {
				return null;
			}
			break;
		case RIGHT:
			if (GameEntities.food.getX() >= mX) {
				if (mY <= GameEntities.food.getY()) {
					velocityAngle[0] = 0;
					velocityAngle[1] = 1.0f;
					velocityAngle[2] = 180;
				} else {
					velocityAngle[0] = 0;
					velocityAngle[1] = -1.0f;
					velocityAngle[2] = 0;
				}
			} else {
				return null;
			}
			break;
		default:
			return null;
		}
		return velocityAngle;

	}

	/*
	 * Returns the velocity required to jump towards the player.
	 */
	public float[] getVelocityAngle() {
		// gets the center point of both the entities
		final float mx = mX + mWidth / 2;
		final float my = mY + mHeight / 2;
		final float fx = GameEntities.food.getX() + GameEntities.food.getWidth() / 2;
		final float fy = GameEntities.food.getY() + GameEntities.food.getHeight() / 2;
		// gets the distance between the center point.
		final float rx = (fx - mx);
		final float ry = (fy - my);
		// calculates the resultant magnitude of the r(x, y)
		final float rm = (float) Math.sqrt(Math.pow(rx, 2) + Math.pow(ry, 2));
		// calculates the Unit vector of r(x, y)
		final float urx = rx / rm;
		final float ury = ry / rm;
		// Example: a monkey centre of (100, 500) and a food centre of (400, 100) give r = (300,
		// -400) with length 500, a unit vector of (0.6, -0.8), and an angle of 90 - atan(400/300)
		// = 36.87 degrees.
		final float[] velocityAngle = { urx, ury, getRotationAngle(mx, my, fx, fy) };
		return velocityAngle;
	}

	/**
	 * Degrees clockwise from straight up: 90 is right, 180 down and negatives point left. From
	 * (0,0) to (100,-100), atan gives 45 and the first branch gives 90-45 = 45. Equal x yields 0
	 * up and 180 down.
	 */
	public float getRotationAngle(float x1, float y1, float x2, float y2) {
		float degree = 0;
		float opp = Math.abs(x2 - x1);
		float adj = Math.abs(y2 - y1);
		if (opp == 0)
			degree = y2 > y1 ? 180 : 0;
		else {
			degree = (float) Math.toDegrees(Math.atan(adj / opp));

			// Screen y grows downward, so y2 <= y1 means the target is above. From (0,0) to
			// (-100,100), atan gives 45 and the third branch gives -(90+45) = -135, pointing
			// down-left.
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

	/*
	 * Move before jump.
	 */
	public void move(float moveTime, float moveDistance, float jumpVelocityX, float jumpVelocityY) {
		// Walks along the current border toward the screen centre for moveTime seconds, then
		// jumps. Bottom and top walks move in x, left and right walks in y. The walk animation
		// starts first so it plays during the slide.
		if (!GameStatus.isGameOver) {
			setMoveAnimation(mCurrentSide);
			switch (mCurrentSide) {
			case BOTTOM:
			case TOP:
				if (mX <= ScreenConstants.CENTER_X)
					moveForward(moveTime, moveDistance, jumpVelocityX, jumpVelocityY);
				else
					moveBackward(moveTime, moveDistance, jumpVelocityX, jumpVelocityY);

				break;
			case LEFT:
			case RIGHT:
				if (mY <= ScreenConstants.CENTER_Y)
					moveDownward(moveTime, moveDistance, jumpVelocityX, jumpVelocityY);
				else
					moveUpward(moveTime, moveDistance, jumpVelocityX, jumpVelocityY);
				break;
			}
		}
	}

	/**
	 * Each of the four move helpers slides the sprite by distance on one axis over moveTime and
	 * calls simpleJump when the slide ends: forward is +x, backward -x, upward -y and downward +y.
	 */
	public void moveForward(final float moveTime, final float distance, final float jumpVelocityX, final float jumpVelocityY) {
		addShapeModifier(new SequenceModifier(new IShapeModifier.IShapeModifierListener() {

			@Override
			public void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape) {
				simpleJump(jumpVelocityX, jumpVelocityY);
			}
		}, new MoveModifier(moveTime, mX, mX + distance, mY, mY)));
	}

	public void moveBackward(final float moveTime, final float distance, final float jumpVelocityX, final float jumpVelocityY) {
		addShapeModifier(new SequenceModifier(new IShapeModifier.IShapeModifierListener() {

			@Override
			public void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape) {
				simpleJump(jumpVelocityX, jumpVelocityY);
			}
		}, new MoveModifier(moveTime, mX, mX - distance, mY, mY)));
	}

	public void moveUpward(final float moveTime, final float distance, final float jumpVelocityX, final float jumpVelocityY) {
		addShapeModifier(new SequenceModifier(new IShapeModifier.IShapeModifierListener() {
			@Override
			public void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape) {
				simpleJump(jumpVelocityX, jumpVelocityY);
			}
		}, new MoveModifier(moveTime, mX, mX, mY, mY - distance)));
	}

	public void moveDownward(final float moveTime, final float distance, final float jumpVelocityX, final float jumpVelocityY) {
		addShapeModifier(new SequenceModifier(new IShapeModifier.IShapeModifierListener() {

			@Override
			public void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape) {
				simpleJump(jumpVelocityX, jumpVelocityY);
			}
		}, new MoveModifier(moveTime, mX, mX, mY, mY + distance)));
	}

	/**
	 * Leaves the monkey's animation unchanged.
	 */
	@Override
	public void setMonkeyAnimation(Monkey pMonkey) {
		// Intentionally empty
	}
}
