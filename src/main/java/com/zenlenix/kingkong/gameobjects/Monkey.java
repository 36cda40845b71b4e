/*
 * Drives the sprite that chases the food around the screen edges. launch() picks a fly tactic or a
 * jumping tactic, and each jump is a fade-and-reappear jump, a slide along the current side
 * followed by a jump, or a direct jump. Each frame, onManagedUpdate checks power triggers, food
 * contact and edge contact; an edge landing calls jumpFinished(), which relaunches after a delay
 * until the jump limit is passed, then sends the monkey to its base and calls finished() to report
 * to GameStrategy. While any of the three power flags is set, the tactic, move and pose methods
 * return without acting. Many durations are multiplied by the freeze-power time factor and jump
 * velocities divided by it.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.AMPowerManager;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.utils.AMLog;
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

/**
 * Sprite that runs the monkey's tactics and reacts to powers; it is reached through
 * GameEntities.monkey as well as through this, and both refer to the instance whose state these
 * methods change.
 */
public class Monkey extends AnimatedSprite implements ITactic {
	/**
	 * Applies the velocity set by jumps and flying on every update; onManagedUpdate zeroes it when
	 * an edge is reached.
	 */
	private PhysicsHandler mPhysicsHandler;
	/**
	 * Set by launch() and cleared by finished(); onFlyTimeComplete only returns to base while it
	 * is still true.
	 */
	private boolean isTacticRunning = false;
	/**
	 * True from the end of the fly launch animation until the fly timer ends or the food is
	 * snatched; while true, onManagedUpdate steers toward the food and skips the edge-landing
	 * checks.
	 */
	private boolean isFlying = false;
	/**
	 * Side codes stored in mCurrentSide: BOTTOM 0, TOP 1, LEFT 2, RIGHT 3. Each code picks the
	 * pose frame, the move frames and the border-velocity rule.
	 */
	private static final int TOP = 1;
	/**
	 * jumpFinished compares with '>', so a count starting at 0 goes to base on the fourth landing
	 * (count 4 > 3).
	 */
	private static final int MAXIMUM_NO_OF_JUMPS = 3;
	private static final int LEFT = 2;
	private static final int RIGHT = 3;
	public static final int BOTTOM = 0;
	/**
	 * Indexes into the three-element float arrays (x factor, y factor, rotation in degrees)
	 * returned by the velocity-angle helpers.
	 */
	public static final int I_VX = 0;
	public static final int I_VY = 1;
	public static final int I_ANGLE = 2;
	/**
	 * Base spot that every return-to-base path moves to: a quarter of the screen width across,
	 * with the sprite's bottom resting on the screen bottom.
	 */
	public static final float B_X = ScreenConstants.CAMERA_WIDTH / 4;
	public static final float B_Y = ScreenConstants.CAMERA_HEIGHT - GameLevelSettings.Monkey.MONKEY_HEIGHT;

	/**
	 * Starts true so a stray edge contact before any jump is ignored; jump launches set it false,
	 * and jumpFinished sets it back so each jump is counted once.
	 */
	private boolean isJumpFinished = true;
	/**
	 * Power flags. While any of them is true, tactics, moves and pose changes are suppressed and
	 * finished() does nothing; the power's own animation-end listener clears its flag before
	 * calling finished().
	 */
	public boolean isunderSDPower = false;
	public boolean isDugdugiPower = false;
	public boolean isResurrectPower = false;
	
	public boolean isBlindPower = false;

	// this represents jump velocity of monkey for different levels
	private float mFlyingVelocity = GameLevelSettings.Monkey.START_FLYING_VELOCITY;
	/**
	 * Jump speed grows linearly with the level that GameStatus.level holds when the monkey is
	 * constructed; it is not recomputed on later level changes.
	 */
	public float mJumpVelocityX = GameLevelSettings.Monkey.S_JUMP_VELOCITY_X + GameLevelSettings.Monkey.LEVEL_INC_JUMP_VELOCITY_X * GameStatus.level;
	public float mJumpVelocityY = GameLevelSettings.Monkey.S_JUMP_VELOCITY_Y + GameLevelSettings.Monkey.LEVEL_INC_JUMP_VELOCITY_Y * GameStatus.level;
	/**
	 * Edge the monkey currently clings to. It is updated on landing and forced to BOTTOM when
	 * heading back to base.
	 */
	public int mCurrentSide = BOTTOM;
	public int mNoOfJumps = 0;
	// This represents next tactic status tactic
	public int currentTactic = 0;

	// This indicates monkey is completed all tactics in sequence once
	public boolean isTacticsSequenceCompleted = false;

	/**
	 * The side is stored before setStaticPosition so the first pose frame matches it. The physics
	 * handler is registered so velocities take effect on each update.
	 */
	public Monkey(float pX, float pY, TiledTextureRegion pTextureRegion,
			boolean visibility, int currentSide) {

		super(pX, pY, pTextureRegion);
		setVisible(visibility);
		// set current side
		mCurrentSide = currentSide;
		// set static position
		setStaticPosition(mCurrentSide);
		// Register physics Handler
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	/**
	 * Stops any flight or jump at the moment of contact. Only when the game is already over does
	 * it carry the food back to base and then call GameStrategy.gameOver().
	 */
	public void monkeySnatchedFood() {
		isFlying = false;
		mPhysicsHandler.setVelocity(0);
		AMLog.i("MONKEY SNATCHED FOOD - tn = " + GameStatus.noOfTactics);
		if (GameStatus.isGameOver) {
			setRotation(AMMathUtils.getRotationAngle(mX, mY, B_X, B_Y));
			// Calculate the distance bt monkey and base pos of monkey
			float _d = AMMathUtils.getDistance(mX, B_X, mY, B_Y);
			// The trip time is proportional to distance: t = 2d / CAMERA_HEIGHT seconds, so a trip
			// of half the screen height lasts 1 s before freeze scaling.
			float _t = 2 * _d / ScreenConstants.CAMERA_HEIGHT;
			this.registerEntityModifier(new MoveModifier(
					_t * GameStrategy.getInstance()
							.getFreezPowerTimeFactor(), mX, B_X, mY, B_Y,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							GameStrategy.getInstance().gameOver();
						}
					}));
		}
	}

	public final void setBaseStaticPosition() {
		setStaticPosition(BOTTOM);
	}

	public final void setStaticPosition() {
		setStaticPosition(mCurrentSide);
	}

	public final void setStaticPosition(int monkeyCurrentSide) {

		// Freezes on one frame per side: BOTTOM 0, TOP 2, LEFT 6, RIGHT 4. stopAnimation() runs
		// first, so an unknown side still halts the animation without changing the frame.
		if (!isBlindPower && !isunderSDPower && !isDugdugiPower) {
			AMLog.i("setStaticPosition 3");
			this.stopAnimation();
			switch (monkeyCurrentSide) {
			case BOTTOM:
				this.stopAnimation(0);
				break;
			case TOP:
				this.stopAnimation(2);
				break;
			case LEFT:
				this.stopAnimation(6);
				break;
			case RIGHT:
				this.stopAnimation(4);
				break;
			}
		}
	}

	/**
	 * Has no power guard, so the return-to-base paths can use it even while a power flag is set.
	 * It uses the same two frames as the TOP walking loop.
	 */
	public final void setJumpAnimation() {
		setAnimation(2, 3, true);
	}

	public final void setFlyingJumpAnimation() {

		// Holds frame 31, the last frame of the fly launch sequence (24–31), for use while food is
		// grabbed in flight.
		stopAnimation(31);
	}

	public final void setMoveAnimation() {
		setMoveAnimation(mCurrentSide);
	}

	/**
	 * Loops a two-frame walk for the given side: BOTTOM 0–1, TOP 2–3, LEFT 6–7, RIGHT 4–5. A side
	 * outside these codes leaves the current animation running.
	 */
	public final void setMoveAnimation(int monkeyCurrentSide) {
		if (!isBlindPower && !isunderSDPower && !isDugdugiPower) {
			switch (monkeyCurrentSide) {
			case BOTTOM:
				this.setAnimation(0, 1, true);
				break;
			case TOP:
				this.setAnimation(2, 3, true);
				break;
			case LEFT:
				this.setAnimation(6, 7, true);
				break;
			case RIGHT:
				this.setAnimation(4, 5, true);
				break;
			}
		}
	}

	/**
	 * Only BOTTOM starts a loop; the other sides leave whatever animation is already playing.
	 */
	public final void setMoveAnimationByBlind(int monkeyCurrentSide) {
		if (!isBlindPower && !isunderSDPower && !isDugdugiPower) {
			switch (monkeyCurrentSide) {
			case BOTTOM:
				this.setAnimation(0, 1, true);
				break;
			case TOP:
				break;
			case LEFT:
				break;
			case RIGHT:
				break;
			}
		}
	}

	public final void setEatFoodAnimation(IAnimationListener pAnimEndListener) {

		// Eight 100 ms entries, one per frame of the inclusive range 16–23.
		final long[] frameDuarations = new long[8];
		for (int i = 0; i < frameDuarations.length; i++) {
			frameDuarations[i] = 100;
		}

		// The listener passed in is told when this eating animation ends. The roar sound starts at
		// the same time.
		this.animate(frameDuarations, 16, 23, 1, pAnimEndListener);
		GameEntities.playSound(AMConstants.Sounds.MONKEY_ROAR_SOUND);

	}

	public final void setAnimation(int firstIndex, int lastIndex, boolean isLoop) {

		// The array is sized for the inclusive range, e.g. 0..1 gives two 100 ms frames, a 200 ms
		// cycle. A range with firstIndex above lastIndex gives a negative size and throws
		// NegativeArraySizeException.
		final long[] frameDurations = new long[lastIndex - firstIndex + 1];

		for (int i = 0; i < frameDurations.length; i++) {
			frameDurations[i] = 100;
		}

		animate(frameDurations, firstIndex, lastIndex, isLoop);

	}

	public final void setAnimation(int firstIndex, int lastIndex,
			IAnimationListener pAnimationListener) {

		final long[] frameDurations = new long[lastIndex - firstIndex + 1];

		for (int i = 0; i < frameDurations.length; i++) {
			frameDurations[i] = 100;
		}

		// Passes 0 as the loop count along with the end listener; launchFlyTactic relies on that
		// listener to start flying.
		animate(frameDurations, firstIndex, lastIndex, 0, pAnimationListener);

	}

	public final void setAnimation(int firstIndex, int lastIndex, int loopCount) {
		final long[] frameDuarations = new long[lastIndex - firstIndex + 1];
		for (int i = 0; i < frameDuarations.length; i++) {
			frameDuarations[i] = 100;
		}
		// The caller's count is reduced by one before reaching animate, e.g. loopCount 3 passes 2.
		animate(frameDuarations, firstIndex, lastIndex, loopCount - 1);

	}

	@Override
	public void launch() throws Exception {
		// Nothing starts while the monkey is blinded or while the food holds the SD or dugdugi
		// power. Otherwise the SD and dugdugi flags are cleared so the move methods' guards let
		// the tactic run.
		if (!isBlindPower && !GameEntities.food.isSDPower() && !GameEntities.food.isDugdugiPower()) {
			isTacticRunning = true;
			isunderSDPower = false;
			isDugdugiPower = false;
			int tacticChoice = 0;
			// Below the fly threshold tacticChoice stays 0, so only the jumping tactic runs. From
			// the threshold up, MathUtils.random is inclusive, so 0 and 1 are equally likely.
			if (GameStatus.level >= GameLevelSettings.Monkey.FLY_TACTIC_START_FROM_LEVEL_NO) {
				tacticChoice = MathUtils.random(0, 1);
			}
			switch (tacticChoice) {
			case 1:
				launchFlyTactic();
				break;
			default:
				launchJumpingTactic();
				break;
			}

		}

	}

	/**
	 * The slide time is stretched by the freeze factor before delegating, and any exception is
	 * logged rather than passed to the caller.
	 */
	public void launchJumpingTactic() {
		try {
			launch(
					GameLevelSettings.Monkey.D_MOVE_TIME * GameStrategy.getInstance().getFreezPowerTimeFactor(),
					GameLevelSettings.Monkey.C_MOVE_DISTANCE, mJumpVelocityX,
					mJumpVelocityY);
		} catch (Exception e) {
			AMLog.e(e);
		}
	}

	public void launch(float moveTime, float moveDistance, float jumpVelocityX,
			float jumpVelocityY) {
		if (!isBlindPower && !isunderSDPower && !isDugdugiPower) {
			int jumpChoice = 0;
			// Up to DISAPPEAR_LEVEL the draw is 2–4: the disappear jump is excluded, the slide has
			// a 1/3 chance and the direct jump 2/3 (both 3 and 4). Above that level the draw is
			// 1–4: disappear 1/4, slide 1/4, direct jump 1/2.
			if (GameStatus.level <= GameLevelSettings.Monkey.DISAPPEAR_LEVEL) {
				// Chances are limited
				jumpChoice = MathUtils.random(2, 4);
			} else {
				jumpChoice = MathUtils.random(1, 4);

			}
			if (jumpChoice == 1) {
				disappearJump(jumpVelocityX, jumpVelocityY);
			} else if (jumpChoice == 2) {
				move(moveTime, moveDistance, jumpVelocityX, jumpVelocityY);
			} else {
				simpleJump(jumpVelocityX, jumpVelocityY);
			}
		}
	}

	public synchronized void jumpFinished() {
		// Synchronized, and it returns early when isJumpFinished is already true, so repeated edge
		// contacts in later frames do not count extra landings. Landings made after game over are
		// ignored.
		if (!GameStatus.isGameOver && !isJumpFinished) {
			isJumpFinished = true;
			AMLog.i("Jump finished - tn = " + GameStatus.noOfTactics);
			mNoOfJumps++;
			if (mNoOfJumps > MAXIMUM_NO_OF_JUMPS) {
				goToBasePosition();
			} else {
				setStaticPosition();
				setRotation(0f);
				// The 0.5 s pause (freeze-scaled) is registered on the scene rather than on this
				// sprite, so clearEntityModifiers on the monkey does not cancel it.
				KingKongGame.mScene.registerEntityModifier(new DelayModifier(
						0.5f
								* GameStrategy.getInstance()
										.getFreezPowerTimeFactor(),
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								GameEntities.monkey.launchJumpingTactic();
							}
						}));
			}
		}
	}

	// go to base pos if food reached depth of jumps
	public void goToBasePosition() {
		// On the bottom it walks level to base; from any other side it jumps there, rotated toward
		// the base. Both paths call finished() on arrival unless the game ended meanwhile.
		AMLog.i("Monkey going to Base Position - tn = "
				+ GameStatus.noOfTactics);
		if (mCurrentSide == BOTTOM) {
			setMoveAnimation(mCurrentSide);
			setRotation(0f);
			registerEntityModifier(new MoveModifier(
					GameLevelSettings.Monkey.C_MOVE_TO_BASE_TIME
							* GameStrategy.getInstance()
									.getFreezPowerTimeFactor(),
					mX,
					B_X,
					mY,
					B_Y,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							if (!GameStatus.isGameOver) {
								finished();
							}
						}
					}));
		} else {
			setJumpAnimation();
			setRotation(AMMathUtils.getRotationAngle(mX, mY, B_X, B_Y));
			this.registerEntityModifier(new MoveModifier(
					GameLevelSettings.Monkey.C_JUMP_TO_BASE_TIME
							* GameStrategy.getInstance()
									.getFreezPowerTimeFactor(), mX, B_X, mY,
					B_Y, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							if (!GameStatus.isGameOver) {
								finished();
							}
						}
					}));
		}
		// The side is set to BOTTOM at once, before the move completes, so the sprite is treated
		// as being on the bottom from here on.
		mCurrentSide = BOTTOM;

	}

	// go to base pos when the dugdugi power is applied
	public void goToBasePositionByDugdugiPower() {
		// The flag is set first so that repeated triggers from onManagedUpdate return here
		// immediately. Clearing the modifiers cancels any slide, fade or fly timer still running
		// on this sprite. The bottom path uses the unscaled move time.
		if (!GameStatus.isGameOver && !isDugdugiPower) {
			isDugdugiPower = true;
			clearEntityModifiers();
			if (mCurrentSide == BOTTOM) {
				setMoveAnimation(mCurrentSide);
				setRotation(0f);
				registerEntityModifier(new MoveModifier(GameLevelSettings.Monkey.C_MOVE_TO_BASE_TIME, mX, B_X, mY, B_Y,
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								if (!GameStatus.isGameOver) {
									setMonkeyDugdugiAnim();

								}
							}
						}));
			} else {

				AMLog.i("goToBasePosition ByDugdugiPower jump to base position");
				this.setJumpAnimation();
				setRotation(AMMathUtils.getRotationAngle(mX, mY, B_X, B_Y));
				// Calculate vertical distance to the base position
				float _t = 0.3f;
				// The jump time is the vertical gap at 400 px/s, e.g. 200 px gives 0.5 s before
				// freeze scaling. At a gap of exactly 0 the default 0.3 s is kept.
				float _y = Math.abs(mY - B_Y);
				if (_y > 0) {
					float _v = 400; // pixels per sec
					// calculate the time to reach destination
					_t = _y / _v;
				}

				this.registerEntityModifier(new MoveModifier(
						_t
								* GameStrategy.getInstance()
										.getFreezPowerTimeFactor(), mX, B_X,
						mY, B_Y, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								if (!GameStatus.isGameOver) {
									setMonkeyDugdugiAnim();
								}
							}
						}));
			}

			mCurrentSide = BOTTOM;
		}
	}

	// go to base pos when the SD power is applied
	public void goToBasePositionBySDPower() {
		// Mirrors the dugdugi return: it sets the SD flag, cancels this sprite's modifiers, then
		// walks or jumps to base and ends in the flower animation instead of the dugdugi one.
		if (!GameStatus.isGameOver && !isunderSDPower) {
			isunderSDPower = true;
			clearEntityModifiers();
			if (mCurrentSide == BOTTOM) {
				setMoveAnimation(mCurrentSide);
				setRotation(0f);
				registerEntityModifier(new MoveModifier(GameLevelSettings.Monkey.C_MOVE_TO_BASE_TIME, mX, B_X, mY, B_Y,
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								if (!GameStatus.isGameOver) {
									setMonkeyFlowerAnim();
								}
							}
						}));
			} else {

				AMLog.i("goToBasePosition BySDPower jump to base position");
				setJumpAnimation();
				setRotation(AMMathUtils.getRotationAngle(mX, mY, B_X, B_Y));
				// Calculate vertical distance to the base position
				float _t = 0.3f;
				// Uses the same 400 px/s rule, e.g. a 120 px gap gives 0.3 s, the same as the
				// default used when the gap is 0.
				float _y = Math.abs(mY - B_Y);
				if (_y > 0) {
					float _v = 400; // pixels per sec
					// calculate the time to reach destination
					_t = _y / _v;
				}

				this.registerEntityModifier(new MoveModifier(
						_t
								* GameStrategy.getInstance()
										.getFreezPowerTimeFactor(), mX, B_X,
						mY, B_Y, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								if (!GameStatus.isGameOver) {
									setMonkeyFlowerAnim();
								}
							}
						}));
			}

			mCurrentSide = BOTTOM;
		}

	}

	/**
	 * Plays frames 40–41 once at 600 ms each. Nothing in this method clears isunderSDPower or
	 * calls finished().
	 */
	void setMonkeyFlowerAnim() {
		AMLog.i("setMonkeyFlowerAnim");
		GameEntities.monkey.setRotation(0f);
		stopAnimation(0);
		setFlowerAnimation(40, 41);
	}

	/**
	 * Starts sound 150, which the end listener of setDugdugiAnimation stops.
	 */
	void setMonkeyDugdugiAnim() {
		AMLog.i("setMonkeyDugdugiAnim");
		GameEntities.monkey.setRotation(0f);
		stopAnimation(0);
		GameEntities.playSound(150);
		setDugdugiAnimation(42, 47);
	}

	public final void setFlowerAnimation(int startIndex, int endIndex) {
		final long[] frameDurations = new long[endIndex - startIndex + 1];

		for (int i = 0; i < frameDurations.length; i++) {
			frameDurations[i] = 600;
		}

		animate(frameDurations, startIndex, endIndex, false);

	}

	public final void setDugdugiAnimation(int startIndex, int endIndex) {
		final long[] frameDurations = new long[endIndex - startIndex + 1];

		for (int i = 0; i < frameDurations.length; i++) {
			frameDurations[i] = 100;
		}

		// The repeat count comes from the stored dugdugi power state, mapped through
		// AMConstants.getDMonkeyRound.
		int _level = SharedPreferencesManager.getInstance(GameStatus.activity)
				.getPowerState(GameStatus.activity,
						"DUGDUGI_POWER_STATE");

		animate(frameDurations, startIndex, endIndex,
				AMConstants.getDMonkeyRound(_level), new IAnimationListener() {

					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						// The order matters: isDugdugiPower must be false before finished() runs,
						// or its guard would skip reporting the tactic's end. The dugdugi power
						// sprite is then hidden and reset to tile 0 for its next use.
						GameEntities.food.setDugdugiPower(false);
						GameEntities.monkey.isDugdugiPower = false;
						GameEntities.monkey.finished();
						AMPowerManager.isPowerApplied = false;
						GameEntities.dugdugiPower.setVisible(false);
						GameEntities.dugdugiPower.isDugdugiGrab = false;
						GameEntities.dugdugiPower.stopAnimation();
						GameEntities.dugdugiPower.setCurrentTileIndex(0);
						GameEntities
								.stopSound(150);
						GameEntities.dugdugiPower.isCollided = false;
					}

				});

	}

	public void goToBasePositionByBlindPower() {
		if (!GameStatus.isGameOver && !isBlindPower) {
			AMLog.i("goToBasePositionByBlindPower :" + mCurrentSide);
			// Unlike the SD and dugdugi paths, this does not clear this sprite's existing
			// modifiers first. The bottom path's move time is not freeze-scaled.
			isBlindPower = true;

			if (mCurrentSide == BOTTOM) {

				setMoveAnimation(mCurrentSide);
				setRotation(0f);
				this.registerEntityModifier(new MoveModifier(
						GameLevelSettings.Monkey.C_MOVE_TO_BASE_TIME, mX, B_X, mY,
						B_Y, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								AMLog.i("move to base position :");
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								if (!GameStatus.isGameOver) {
									setBlindAnimation();
								}
							}
						}));
			} else {
				AMLog.i("jump to base position");
				setBlindJumpAnimation();
				setRotation(AMMathUtils.getRotationAngle(mX, mY, B_X, B_Y));
				// Calculate vertical distance to the base position
				float _t = 0.1f;
				// The default here is 0.1 s when the gap is 0; otherwise the same 400 px/s rule
				// applies, e.g. 40 px gives 0.1 s.
				float _y = Math.abs(mY - B_Y);
				if (_y > 0) {
					float _v = 400; // pixels per sec
					// calculate the time to reach destination
					_t = _y / _v;
				}

				this.registerEntityModifier(new MoveModifier(_t
						* GameStrategy.getInstance()
								.getFreezPowerTimeFactor(), mX, B_X, mY, B_Y,
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								if (!GameStatus.isGameOver) {
									setBlindAnimation();
								}
							}
						}));
			}
			mCurrentSide = BOTTOM;
		}
	}

	public final void setBlindJumpAnimation() {
		setAnimation(18, 19, true);
	}

	public final void setBlindAnimation() {
		setRotation(0f);
		AMLog.i("setBlindAnimation :");
		GameEntities.playSound(130);
		int _level = SharedPreferencesManager.getInstance(GameStatus.activity)
				.getPowerState(GameStatus.activity,
						"BLIND_POWER_STATE");

		// Five 100 ms entries cover the inclusive frames 35–39; the repeat count comes from the
		// stored blind power state.
		final long[] frameDurations = new long[5];
		for (int i = 0; i < frameDurations.length; i++) {
			frameDurations[i] = 100;
		}

		animate(frameDurations, 35, 39,
				AMConstants.getBlindMonkeyLoopC(_level), new IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						// isBlindPower is cleared before finished() so its guard passes, and the
						// sound started above (130) is stopped.
						GameEntities.food.setBlindPower(false);
						isBlindPower = false;
						AMPowerManager.isPowerApplied = false;
						AMLog.i("setBlindAnimation onAnimationEnd");
						GameEntities.stopSound(130);
						finished();
					}
				});
	}

	@Override
	public void finished() {
		AMLog.i("MONKEY Tactics finished " + " B" + isBlindPower + "SD "
				+ isunderSDPower);
		// Does nothing while any power is active; the power's animation end calls it again after
		// clearing its flag. Otherwise it resets flight, rotation and pose, then hands control
		// back to GameStrategy.
		if (!isBlindPower && !isunderSDPower && !isDugdugiPower) {
			AMLog.i("MONKEY Tactics finished - tn = " + GameStatus.noOfTactics);
			isFlying = false;
			GameEntities.monkey.setRotation(0f);
			setBaseStaticPosition();
			isTacticRunning = false;
			GameStrategy.getInstance().tacticFinished();
		}

	}

	/**
	 * Fades the sprite out over a freeze-scaled time, then restores its alpha, moves it to a
	 * random side and launches it straight at the food. The velocity is not divided by the freeze
	 * factor and no jump sound plays, unlike simpleJump.
	 */
	public void disappearJump(final float jumpVelocityX,
			final float jumpVelocityY) {
		if (!GameStatus.isGameOver && !isBlindPower && !isunderSDPower &&  !isDugdugiPower) {
			AMLog.i("Disappear jump launched - tn = " + GameStatus.noOfTactics);
			registerEntityModifier(new AlphaModifier(
					GameLevelSettings.Monkey.C_DISAPPEAR_TIME
							* GameStrategy.getInstance()
									.getFreezPowerTimeFactor(), 1f, 0,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							GameEntities.monkey.setAlpha(1f);
							// mCurrentSide is not updated by the teleport; it keeps its old value
							// until the landing in onManagedUpdate sets it.
							setRandomMonkeyPosition();
							float _vxy[] = AMMathUtils.getVelocityAngle(
									Monkey.this, GameEntities.food);
							GameEntities.monkey.setRotation(_vxy[I_ANGLE]);
							GameEntities.monkey.setJumpAnimation();
							isJumpFinished = false;
							mPhysicsHandler.setVelocity(_vxy[I_VX]
									* jumpVelocityX, _vxy[I_VY]
									* jumpVelocityY);
						}
					}));
		}
	}

	public void setRandomMonkeyPosition() {
		// The side is picked from TOP to RIGHT inclusive, so a disappear jump never reappears on
		// the bottom. Each spot is 5 px inside the edge of the play area, whose top is y = 50.
		int _side = MathUtils.random(TOP, RIGHT);
		switch (_side) {
		case TOP:
			setPosition(ScreenConstants.CENTER_X, 55);
			break;
		case LEFT:
			setPosition(5, ScreenConstants.CENTER_Y);
			break;
		case RIGHT:
			setPosition(ScreenConstants.CAMERA_WIDTH - mWidth - 5,
					ScreenConstants.CENTER_Y);
			break;
		}
	}

	/**
	 * Each move method calls this when its slide ends, so the power and game-over guard is checked
	 * again at that later moment.
	 */
	public void simpleJump(final float jumpVelocityX, final float jumpVelocityY) {
		if (!GameStatus.isGameOver && !isBlindPower && !isunderSDPower && !isDugdugiPower) {
			AMLog.i("Jump launched - tn = " + GameStatus.noOfTactics);
			GameEntities.playSound(AMConstants.Sounds.JUMP_SOUND);
			float _vxy[] = getSimpleVelocityAngle();
			setRotation(_vxy[I_ANGLE]);
			setJumpAnimation();
			isJumpFinished = false;
			// Dividing by the freeze factor mirrors the multiplied durations, e.g. a factor of 2
			// halves both velocity components.
			mPhysicsHandler.setVelocity(
					_vxy[I_VX]
							* (jumpVelocityX / GameStrategy.getInstance()
									.getFreezPowerTimeFactor()),
					_vxy[I_VY]
							* (jumpVelocityY / GameStrategy.getInstance()
									.getFreezPowerTimeFactor()));
		}

	}

	// This provides velocities for simple jump
	public float[] getSimpleVelocityAngle() {
		// The slide along the current edge is preferred; the helper returns null when that rule
		// does not apply, and only then is the monkey aimed straight at the food.
		float[] _vxy = getVelocityAngleIfOnBorderArea();
		if (_vxy == null) {
			_vxy = AMMathUtils.getVelocityAngle(this, GameEntities.food);
		}
		return _vxy;
	}

	// Velocity along the current side towards the food, or null if the food
	// is not beyond that side
	public float[] getVelocityAngleIfOnBorderArea() {
		float _vxy[] = new float[3];
		// The rule is checked against mCurrentSide. Horizontal results are (±1, 0) with angle 90
		// (right) or -90 (left); vertical results are (0, ±1) with angle 180 (down) or 0 (up).
		switch (mCurrentSide) {
		case BOTTOM:
			// Example on BOTTOM: monkey at x 100, food at x 300 with a y at or below the monkey's
			// top, gives (1, 0, 90), a rightward slide.
			if (GameEntities.food.getY() >= mY) {
				// re-calculate angles according to the current food and monkey
				// position
				if (mX <= GameEntities.food.getX()) {
					_vxy[I_VX] = 1f;
					_vxy[I_VY] = 0f;
					_vxy[I_ANGLE] = 90f;
				} else {
					_vxy[I_VX] = -1f;
					_vxy[I_VY] = 0f;
					_vxy[I_ANGLE] = -90f;
				}
			} else {
				_vxy = null;
			}
			break;
		case TOP:
			// For TOP the bottoms are compared: the food's bottom must not be lower than the
			// monkey's bottom.
			if (GameEntities.food.getY() + GameEntities.food.getHeight() <= mY
					+ mHeight) {
				// re-calculate angles according to the current food and monkey
				// position
				if (mX <= GameEntities.food.getX()) {
					_vxy[I_VX] = 1f;
					_vxy[I_VY] = 0f;
					_vxy[I_ANGLE] = 90f;
				} else {
					_vxy[I_VX] = -1f;
					_vxy[I_VY] = 0f;
					_vxy[I_ANGLE] = -90f;
				}
			} else {
				_vxy = null;
			}
			break;
		case LEFT:
			// For LEFT the right edges are compared, and the vertical direction follows whether
			// the food's y is below or above the monkey's.
			if (GameEntities.food.getX() + GameEntities.food.getWidth() <= mX
					+ mWidth) {
				// re-calculate angles according to the current food and monkey
				// position
				if (mY <= GameEntities.food.getY()) {
					_vxy[I_VX] = 0f;
					_vxy[I_VY] = 1f;
					_vxy[I_ANGLE] = 180f;
				} else {
					_vxy[I_VX] = 0f;
					_vxy[I_VY] = -1f;
					_vxy[I_ANGLE] = 0f;

				}
			} else {
				_vxy = null;
			}
			break;
		case RIGHT:
			if (GameEntities.food.getX() >= mX) {
				// re-calculate angles according to the current food and monkey
				// position
				if (mY <= GameEntities.food.getY()) {
					_vxy[I_VX] = 0f;
					_vxy[I_VY] = 1f;
					_vxy[I_ANGLE] = 180f;
				} else {
					_vxy[I_VX] = 0f;
					_vxy[I_VY] = -1f;
					_vxy[I_ANGLE] = 0f;

				}
			} else {
				_vxy = null;
			}
			break;
		// Any side code outside 0–3 yields null, so the caller falls back to aiming directly at
		// the food.
		default:
			_vxy = null;
			break;
		}
		return _vxy;
	}

	// default it move left or right
	// if x is less than center x move to right
	// otherwise move to left
	public void move(float moveTime, float moveDistance, float jumpVelocityX,
			float jumpVelocityY) {
		// On LEFT or RIGHT, a monkey at or above the vertical center slides down, otherwise up.
		// For a side outside these codes the walk animation starts but no slide is registered.
		if (!GameStatus.isGameOver && !isBlindPower && !isunderSDPower && !isDugdugiPower) {

			setMoveAnimation(mCurrentSide);
			switch (mCurrentSide) {
			case BOTTOM:
			case TOP:
				if (mX <= ScreenConstants.CENTER_X) {
					moveForward(moveTime, moveDistance, jumpVelocityX,
							jumpVelocityY);
				} else {
					moveBackward(moveTime, moveDistance, jumpVelocityX,
							jumpVelocityY);
				}
				break;
			case LEFT:
			case RIGHT:
				if (mY <= ScreenConstants.CENTER_Y) {
					moveDownward(moveTime, moveDistance, jumpVelocityX,
							jumpVelocityY);
				} else {
					moveUpward(moveTime, moveDistance, jumpVelocityX,
							jumpVelocityY);
				}
				break;
			}
		}

	}

	/**
	 * Slides right by distance over the freeze-scaled time, then jumps; a power's
	 * clearEntityModifiers cancels the slide before its jump fires.
	 */
	public void moveForward(final float moveTime, float distance,
			final float jumpVelocityX, final float jumpVelocityY) {
		if (!GameStatus.isGameOver && !isBlindPower && !isunderSDPower &&  !isDugdugiPower) {
			registerEntityModifier(new MoveModifier(
					moveTime
							* GameStrategy.getInstance()
									.getFreezPowerTimeFactor(), mX, mX
							+ distance, mY, mY,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							simpleJump(jumpVelocityX, jumpVelocityY);
						}
					}));
		}
	}

	/**
	 * Same as moveForward but toward smaller x.
	 */
	public void moveBackward(final float moveTime, float distance,
			final float jumpVelocityX, final float jumpVelocityY) {
		if (!GameStatus.isGameOver && !isBlindPower && !isunderSDPower && !isDugdugiPower) {
			registerEntityModifier(new MoveModifier(
					moveTime
							* GameStrategy.getInstance()
									.getFreezPowerTimeFactor(), mX, mX
							- distance, mY, mY,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							simpleJump(jumpVelocityX, jumpVelocityY);
						}
					}));
		}
	}

	/**
	 * Slides toward smaller y (up the screen), then jumps.
	 */
	public void moveUpward(final float moveTime, float distance,
			final float jumpVelocityX, final float jumpVelocityY) {
		if (!GameStatus.isGameOver && !isBlindPower && !isunderSDPower && !isDugdugiPower) {

			registerEntityModifier(new MoveModifier(
					moveTime
							* GameStrategy.getInstance()
									.getFreezPowerTimeFactor(), mX, mX, mY,
					mY - distance, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							simpleJump(jumpVelocityX, jumpVelocityY);
						}
					}));
		}
	}

	/**
	 * Slides toward larger y (down the screen), then jumps.
	 */
	public void moveDownward(final float moveTime, float distance,
			final float jumpVelocityX, final float jumpVelocityY) {
		if (!GameStatus.isGameOver && !isBlindPower && !isunderSDPower && !isDugdugiPower) {

			registerEntityModifier(new MoveModifier(
					moveTime
							* GameStrategy.getInstance()
									.getFreezPowerTimeFactor(), mX, mX, mY,
					mY + distance, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							simpleJump(jumpVelocityX, jumpVelocityY);
						}
					}));
		}
	}

	@Override
	public void setMonkeyAnimation(Monkey pMonkey) {

	}

	/**
	 * Flying begins only after the one-shot frames 24–31 finish.
	 */
	public void launchFlyTactic() {
		if (!isBlindPower && !isunderSDPower && !isDugdugiPower) {
			setAnimation(24, 31, new IAnimationListener() {
				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					// Division binds before addition, so only the starting speed is freeze-scaled
					// and the per-level increase is added unscaled.
					mFlyingVelocity = GameLevelSettings.Monkey.START_FLYING_VELOCITY
							/ GameStrategy.getInstance()
									.getFreezPowerTimeFactor() + GameLevelSettings.Monkey.LEVEL_INC_FLYING_VELOCITY
							* GameStatus.level;
					AMLog.i("Monkey FLYING_TACTIC Launced - tn = "
							+ GameStatus.noOfTactics);
					isFlying = true;
					startFlyTimer();
				}
			});
		}
	}

	/**
	 * The flight lasts FLYING_DURTION stretched by the freeze factor, after which
	 * onFlyTimeComplete ends it.
	 */
	public void startFlyTimer() {
		registerEntityModifier(new DelayModifier(
				GameLevelSettings.Monkey.FLYING_DURTION
						* GameStrategy.getInstance()
								.getFreezPowerTimeFactor(),
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						onFlyTimeComplete();
					}
				}));
	}

	public void onFlyTimeComplete() {
		// Skipped when the food was snatched in flight (isFlying already false) or the tactic has
		// already ended.
		if (isTacticRunning && isFlying) {
			AMLog.i("Monkey FLYING_TACTIC Finished - tn = "
					+ GameStatus.noOfTactics);
			isFlying = false;
			mPhysicsHandler.setVelocity(0);
			stopAnimation(31);
			setRotation(AMMathUtils.getRotationAngle(mX, mY, B_X, B_Y));
			// The return lasts a fixed 2 s (freeze-scaled) regardless of distance.
			this.registerEntityModifier(new MoveModifier(
					2
							* GameStrategy.getInstance()
									.getFreezPowerTimeFactor(), mX, B_X,
					mY, B_Y, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							if (!GameStatus.isGameOver) {
								finished();
							}
						}

					}));
			mCurrentSide = BOTTOM;
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (GameStatus.isGameOver) {
			// After game over, the food is moved along with the monkey each frame, 15 px left of
			// it and 55 px above its bottom edge.
			GameEntities.food.setPosition(mX - 15, mY + mHeight - 55);
		}
		
		
		/*********************Dugdugi Power Collection*********************/
		if (GameEntities.food.isDugdugiPower()
				&& !isDugdugiPower ) {
			// Reacts once, when the food first holds the dugdugi power. Setting the jump count to
			// the limit makes the next counted landing send the monkey to base.
			AMLog.i("onManagedUpdate isDugdugiPower  " +isDugdugiPower);
			// checking monkey is collided with which side wall
			mNoOfJumps = MAXIMUM_NO_OF_JUMPS ;
			// The position picks the side passed to the return path: the left or right quarter
			// between 1/5 of the height and the bottom resting spot gives LEFT or RIGHT, within 10
			// px of the bottom gives BOTTOM, and anything above the bottom resting spot is
			// labelled TOP. Any side other than BOTTOM makes the return a jump instead of a walk.
			if (this.mX < ScreenConstants.CAMERA_WIDTH / 4
					&& this.mY > ScreenConstants.CAMERA_HEIGHT / 5
					&& this.mY < ScreenConstants.CAMERA_HEIGHT
							- this.getHeight()) {
				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = LEFT;
				goToBasePositionByDugdugiPower();

			} else if (this.mX + this.getWidth() > ScreenConstants.CAMERA_WIDTH
					- ScreenConstants.CAMERA_WIDTH / 4
					&& this.mY > ScreenConstants.CAMERA_HEIGHT / 5
					&& this.mY < ScreenConstants.CAMERA_HEIGHT
							- this.getHeight()) {

				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = RIGHT;
				goToBasePositionByDugdugiPower();

			} else if (this.mY + this.getHeight() > ScreenConstants.CAMERA_HEIGHT - 10) {

				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = BOTTOM;
				goToBasePositionByDugdugiPower();

			} else if (this.mY < ScreenConstants.CAMERA_HEIGHT
					- this.mHeight) {
				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = TOP;
				goToBasePositionByDugdugiPower();

			} else if (this.mY + this.getHeight() > ScreenConstants.CAMERA_HEIGHT) {
				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = BOTTOM;
				goToBasePositionByDugdugiPower();

			} else {
				AMLog.i("onManagedUpdate Else  " +isDugdugiPower);
				isDugdugiPower = false;
			}
		}
		
		/*********************SD Power Collection*********************/
		if (GameEntities.food.isSDPower() 
				&& !isunderSDPower) {
			// Same trigger and position rules as the dugdugi block, applied to the SD power.
			AMLog.i("onManagedUpdate isunderSDPower  " +isunderSDPower);
			// checking monkey is collided with which side wall
			mNoOfJumps = MAXIMUM_NO_OF_JUMPS ;
			if (this.mX < ScreenConstants.CAMERA_WIDTH / 4
					&& this.mY > ScreenConstants.CAMERA_HEIGHT / 5
					&& this.mY < ScreenConstants.CAMERA_HEIGHT
							- this.getHeight()) {
				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = LEFT;
				goToBasePositionBySDPower();

			} else if (this.mX + this.getWidth() > ScreenConstants.CAMERA_WIDTH
					- ScreenConstants.CAMERA_WIDTH / 4
					&& this.mY > ScreenConstants.CAMERA_HEIGHT / 5
					&& this.mY < ScreenConstants.CAMERA_HEIGHT
							- this.getHeight()) {

				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = RIGHT;
				goToBasePositionBySDPower();

			} else if (this.mY + this.getHeight() > ScreenConstants.CAMERA_HEIGHT - 10) {

				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = BOTTOM;
				goToBasePositionBySDPower();

			} else if (this.mY < ScreenConstants.CAMERA_HEIGHT
					- this.mHeight) {
				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = TOP;
				goToBasePositionBySDPower();

			} else if (this.mY + this.getHeight() > ScreenConstants.CAMERA_HEIGHT) {
				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = BOTTOM;
				goToBasePositionBySDPower();

			} else {
				AMLog.i("onManagedUpdate Else  " +isunderSDPower);
				isunderSDPower = false;
			}
		}
		/*********************Blind Power Collection*********************/
		if (!GameStatus.isGameOver && this.isVisible()
				&& GameEntities.foodCover.isVisible()
				&& collidesWith(GameEntities.foodCover)) {
			GameEntities.playSound(140);
			GameEntities.foodCover.setVisible(false);
			GameEntities.food.setBlindPower(true);

			mNoOfJumps = MAXIMUM_NO_OF_JUMPS ;
			// checking monkey is collided with which side wall
			if (this.mX < ScreenConstants.CAMERA_WIDTH / 4
					&& this.mY > ScreenConstants.CAMERA_HEIGHT / 5
					&& this.mY < ScreenConstants.CAMERA_HEIGHT
							- this.getHeight()) {
				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = LEFT;
				goToBasePositionByBlindPower();

			} else if (this.mX + this.getWidth() > ScreenConstants.CAMERA_WIDTH
					- ScreenConstants.CAMERA_WIDTH / 4
					&& this.mY > ScreenConstants.CAMERA_HEIGHT / 5
					&& this.mY < ScreenConstants.CAMERA_HEIGHT
							- this.getHeight()) {

				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = RIGHT;
				goToBasePositionByBlindPower();

			} else if (this.mY + this.getHeight() > ScreenConstants.CAMERA_HEIGHT - 10) {

				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = BOTTOM;
				goToBasePositionByBlindPower();

			} else if (this.mY < ScreenConstants.CAMERA_HEIGHT
					- this.mHeight) {
				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = TOP;
				goToBasePositionByBlindPower();

			} else if (this.mY + this.getHeight() > ScreenConstants.CAMERA_HEIGHT) {
				mPhysicsHandler.setVelocity(0, 0);
				mCurrentSide = BOTTOM;
				goToBasePositionByBlindPower();

			}
		}
		// Contact with the food ends the game unless the food is under the invisible power. Both
		// branches set the game-over state before calling monkeySnatchedFood, so it always takes
		// its return-to-base path; only the non-resurrection branch shows the game-over text.
		if (!GameStatus.isGameOver && this.isVisible()
				&& collidesWith(GameEntities.food)
				&& !GameEntities.food.isInvisiblePower()) {
			if (GameEntities.food.isResurrctionPower()) {
				GameEntities.ineffectiveSheild.setVisible(false);
				GameStatus.isGameOver = true;
				GameEntities.food.mIsFoodSnatched = true;
				// The frame is chosen before isFlying is cleared, so a snatch in flight holds the
				// flying frame.
				if (isFlying) {
					setFlyingJumpAnimation();
				} else {
					setJumpAnimation();
				}
				isFlying = false;
				monkeySnatchedFood();
			} else {
				GameEntities.ineffectiveSheild.setVisible(false);
				GameStatus.isGameOver = true;
				GameEntities.mTextGameOver.setVisible(true);
				GameEntities.food.mIsFoodSnatched = true;
				if (isFlying) {
					setFlyingJumpAnimation();
				} else {
					setJumpAnimation();
				}
				isFlying = false;
				monkeySnatchedFood();
			}
		}
		// Steering and edge landing run only while no power is active, so a monkey returning under
		// a power is not stopped at an edge.
		if(!isunderSDPower && !isBlindPower && !isDugdugiPower ){
		if (isFlying) {

			// Each axis moves at full flying speed toward the food, so a diagonal chase runs at
			// about 1.41 times that speed, e.g. 100 becomes about 141 px/s. A difference of
			// exactly 0 counts as the negative direction.
			float dxToFood = GameEntities.food.getX() - mX;
			float dyToFood = GameEntities.food.getY() - mY;

			if (dxToFood > 0) {
				mPhysicsHandler.setVelocityX(mFlyingVelocity);
			} else {
				mPhysicsHandler.setVelocityX(-mFlyingVelocity);
			}

			if (dyToFood > 0) {
				mPhysicsHandler.setVelocityY(mFlyingVelocity);
			} else {
				mPhysicsHandler.setVelocityY(-mFlyingVelocity);
			}

			setRotation(AMMathUtils.getRotationAngle(mX, mY,
					GameEntities.food.getX(), GameEntities.food.getY()));

		} else if (mX < 0) {
			// Edges are checked in the order left, right, top (y 50), bottom. Each clamps the
			// sprite inside, records the new side and counts the landing; the clamp keeps the same
			// edge from matching again next frame.
			mPhysicsHandler.setVelocity(0, 0);
			setPosition(0, mY);
			mCurrentSide = LEFT;
			jumpFinished();
		} else if (mX + getWidth() > ScreenConstants.CAMERA_WIDTH) {
			mPhysicsHandler.setVelocity(0, 0);
			setPosition(ScreenConstants.CAMERA_WIDTH - mWidth, mY);
			mCurrentSide = RIGHT;
			jumpFinished();
		} else if (mY < 50) {
			mPhysicsHandler.setVelocity(0, 0);
			setPosition(mX, 50);
			mCurrentSide = TOP;
			jumpFinished();
		} else if (mY + getHeight() > ScreenConstants.CAMERA_HEIGHT) {
			setPosition(mX, ScreenConstants.CAMERA_HEIGHT - mHeight);
			mPhysicsHandler.setVelocity(0, 0);
			mCurrentSide = BOTTOM;
			jumpFinished();
		}}
		// Called last, so the physics handler and modifiers move the sprite only after this
		// frame's checks have changed its velocity or state.
		super.onManagedUpdate(pSecondsElapsed);

	}

}
