/*
 * A singleton, created on first use, that drives a round. startGame resets entities and status,
 * starts a 0.1-second score timer and schedules the first tactic. Tactics alternate: even counts
 * use the monkey, and odd counts pick sweeper or bomb, with rocket added from level 2. Each tactic
 * waits one second, plays its monkey cue, waits another second and launches, and its
 * tacticFinished call counts it, may raise the level and schedules the next. gameOver stops touch
 * input, saves the score and shows the menu three seconds later.
 */
package com.zenlenix.kingkong.bo;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.prefrences.GameEntities;
import com.zenlenix.kingkong.prefrences.GameStatus;
import com.zenlenix.kingkong.prefrences.MenuSceneManager;
import com.zenlenix.kingkong.prefrences.SharedPreferencesManager;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.util.MathUtils;

public class GameStrategy {

	private TimerHandler mTimerHandleraLaunchTactic = null;
	private TimerHandler mTimerHandlerFinishMonkeyAnimation = null;
	private TimerHandler mTimerHandlerGameOver = null;

	private static final float TIME_BETWEEN_TACTICS = 1f;
	private static final float TIME_TO_FINISH_ANIMATION = 1f;
	private static final float TIME_AFTER_SNATCHED = 3f;
	
	private static GameStrategy gameStrategyInstance;

	private GameStrategy() {
	}

	public static GameStrategy getInstance() {
		if (gameStrategyInstance == null)
			gameStrategyInstance = new GameStrategy();
		return gameStrategyInstance;
	}

	public void startGame() {

		GameEntities.food.setVisible(true);
		GameEntities.mTextGameOver.setVisible(false);

		GameEntities.resetEntities();
		GameStatus.reInitializeGSAttributes();

		// Removes a pending menu timer from an earlier game over, so it cannot bring up the menu
		// during the new game.
		KingKongGame.mScene.unregisterUpdateHandler(mTimerHandlerGameOver);
		mTimerHandlerGameOver = null;

		// Time, Score
		KingKongGame.mScene.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (!GameStatus.isGameOver) {
							pTimerHandler.reset();
							GameStatus.score++;
							GameEntities.mTextTime.setText("Time: " + GameStatus.score);
						}
					}
				}));

		launchTactic();
	}
	
	/**
	 * Called by Bang and Bomb when they collide with the food.
	 */
	public void gameOver() {
		GameEntities.food.setVisible(false);
		// Clearing the touch listener stops player input as soon as the food is hit.
		KingKongGame.mScene.setOnSceneTouchListener(null);
		GameStatus.isGameOver = true;
		GameEntities.mTextGameOver.setVisible(true);
		GameEntities.monkey.setEatFoodAnimation();

		// save score
		SharedPreferencesManager.getInstance(GameStatus.activity).setHighScrore(GameStatus.activity,
				GameStatus.score);

		// display menu scene after three second
		mTimerHandlerGameOver = new TimerHandler(TIME_AFTER_SNATCHED,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
						// The flag keeps the menu from being set up a second time if it is already
						// showing.
						if (!GameStatus.isMenuOnScreen) {
							GameStatus.isMenuOnScreen = true;
							GameEntities.mTextGameOver.setVisible(false);
							MenuSceneManager.getInstance().setTextviews(
									"Your Score:" + GameStatus.score,
									"High Score:"
											+ SharedPreferencesManager
													.getInstance(GameStatus.activity)
													.getHighScore(GameStatus.activity));
							GameEntities.stopMusic();
							MenuSceneManager.getInstance()
									.setMenuItemPostions();
							KingKongGame.mScene.setChildScene(KingKongGame.mMenuScene, false, false, true);
						}
					}
				});
		KingKongGame.mScene.registerUpdateHandler(mTimerHandlerGameOver);
	}

	public void launchTactic() {
		// Both flags stop scheduling during game over or while a tactic is in progress.
		if (!GameStatus.isGameOver && !GameStatus.isTacticLaunched) {

			mTimerHandleraLaunchTactic = new TimerHandler(
					TIME_BETWEEN_TACTICS, new ITimerCallback() {
						public void onTimePassed(TimerHandler pTimerHandler) {
							GameStatus.isTacticLaunched = true;
							// With noOfTactics 0, 1, 2, 3 the order is monkey, other, monkey,
							// other.
							if (GameStatus.noOfTactics % 2 == 0) {
								GameEntities.monkey.mNoOfJumps = 0;
								launchTactic(GameEntities.monkey);
							} else {
								// random(0,2) can yield 0, which falls to the default rocket case;
								// below level 2 only sweeper (1) or bomb (2) is picked.
								int randomChoose = 0;
								if (GameStatus.level >= 2)
									randomChoose = MathUtils.random(0, 2);
								else
									randomChoose = MathUtils.random(1, 2);

								switch (randomChoose) {
								case 1:
									launchTactic(GameEntities.sweeper);
									break;
								case 2:
									launchTactic(GameEntities.bomb);
									break;
								default:
									launchTactic(GameEntities.rocket);
									break;
								}
							}
						}
					});
			KingKongGame.mScene.registerUpdateHandler(mTimerHandleraLaunchTactic);
		}
	}

	/**
	 * Launches the tactic after animation of monkey;
	 */
	public void launchTactic(final ITactic tactic) {
		mTimerHandleraLaunchTactic = null;
		tactic.setMonkeyAnimation(GameEntities.monkey);
		mTimerHandlerFinishMonkeyAnimation = new TimerHandler(
				TIME_TO_FINISH_ANIMATION, new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
						try {
							tactic.launch();
						} catch (Exception e) {
							// Counts as finished, so the next tactic is scheduled.
							tacticFinished();
						}
					}
				});
		KingKongGame.mScene.registerUpdateHandler(mTimerHandlerFinishMonkeyAnimation);
	}

	/**
	 * Updates the level and launches the next tactic (called by an ITactic when finished).
	 */
	public void tacticFinished() {
		// The animation timer has already fired here; the count is raised before the level check
		// so the check sees the new value.
		KingKongGame.mScene.unregisterUpdateHandler(mTimerHandlerFinishMonkeyAnimation);
		mTimerHandlerFinishMonkeyAnimation = null;
		GameStatus.noOfTactics++;

		checkLevelUpdate();

		GameEntities.monkey.setStaticPosition();
		// The flag must be cleared before launchTactic, or its guard would skip scheduling and
		// tactics would stop.
		GameStatus.isTacticLaunched = false;
		launchTactic();
	}

	public void checkLevelUpdate() {
		// Counts 2, 4, … 16 each raise the level, so there are at most eight increases.
		if (GameStatus.noOfTactics != 0 && GameStatus.noOfTactics <= 16 && GameStatus.noOfTactics % 2 == 0) {
			GameStatus.level++;
			GameEntities.mTextLevel.setText("Level: " + GameStatus.level);
			GameEntities.increaseLevelOfEntites();
		}
	}
}
