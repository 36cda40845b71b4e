/*
 * Runs one round of play and the tactic loop inside it. startGame resets entities and status,
 * starts a score timer, and calls launchTactic. launchTactic waits, then picks the next tactic and
 * hands it to launchTactic(ITactic), which plays the monkey's animation and launches the tactic
 * after a further delay. Each tactic is expected to call tacticFinished, which counts it, may
 * raise the level and schedules the next one. gameOver either ends the round, with scores, coins,
 * menu, ads and prompts, or uses the resurrection power to restart play. All state is shared
 * through static fields of GameStatus and GameEntities, and the flags isGameOver and
 * isTacticLaunched gate the loop.
 */
package com.zenlenix.kingkong.gamelogic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.activities.Store;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.gameobjects.ITactic;
import com.zenlenix.kingkong.gameobjects.Monkey;
import com.zenlenix.kingkong.managers.AMPowerManager;
import com.zenlenix.kingkong.managers.AdmobHandler;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.managers.PHManager;
import com.zenlenix.kingkong.utils.AMLog;
import com.zenlenix.kingkong.utils.AMMessages;

import java.util.HashMap;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * GameStrategy class is a singleton class which controls monkey time of tactic
 * launches and overall game logic rules.
 * 
 */
public class GameStrategy
{
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static GameStrategy gameStrategyInstance;
	/**
	 * Label placed before the score in the time text. Every getInstance call reloads it from
	 * resources.
	 */
	public static String timeString = "";
	/**
	 * Multiplier on the between-tactic and animation delays. At 1 each delay is 1 second; at 2
	 * each is 2 seconds. It is read only when a delay is scheduled, so a change affects later
	 * delays, not ones already running.
	 */
	private float freezPowerTimeFactor = 1;
	public float getFreezPowerTimeFactor()
	{
		return freezPowerTimeFactor;
	}
	public void setFreezPowerTimeFactor(float freezPowerTimeFactor)
	{
		this.freezPowerTimeFactor = freezPowerTimeFactor;
	}
	/**
	 * Built once in the constructor and used by showInterstitial to load an ad after a finished
	 * round.
	 */
	private AdmobHandler mAdmobHandler;

	/**
	 * Seconds between starting the monkey's tactic animation and calling the tactic's launch.
	 */
	private static final float TIME_TO_FINISH_ANIMATION = 1;
	/**
	 * Seconds given to the eat-food animation before the menu appears or resurrection restarts
	 * play.
	 */
	private static final float TIME_TO_FINISH_EAT_ANIMATION = 2;
	/**
	 * Seconds between a call to launchTactic and the choice of the next tactic.
	 */
	private static final float TIME_BETWEEN_TACTICS = 1;
	private GameStrategy()
	{
		mAdmobHandler = new AdmobHandler();
	}

	// constructor end

	/**
	 * Get the singleton GameStrategy instance
	 * 
	 * @return Single instance of this class
	 */
	public static GameStrategy getInstance()
	{
		if (gameStrategyInstance == null)
		{
			// Only this first call constructs the instance; later calls reuse it.
			gameStrategyInstance = new GameStrategy();
		}

		// These strings are reloaded on every call, so GameStatus.activity must already be set
		// before the first call.
		timeString = GameStatus.activity.getString(R.string.time_time);
		AMMessages.YOUR_SCORE = GameStatus.activity.getString(R.string.bt_yourScore);
		AMMessages.HIGH_SCORE = GameStatus.activity.getString(R.string.bt_highScore);
		return gameStrategyInstance;
	}

	// instance end

	/**
	 * This function starts a new game. This method performs the important
	 * initializations of entities
	 */
	public synchronized void startGame()
	{
		// Entities and status are reset before the timers start and before launchTactic.
		// launchTactic only schedules when isGameOver and isTacticLaunched are both false.
		AMLog.i("------------------START GAME-------------------- - tn = " + GameStatus.noOfTactics);
		GameEntities.food.setVisible(true);
		GameEntities.mTextGameOver.setVisible(false);
		/* Assigning initial positions for different Sprites on the game scene */
		GameEntities.resetEntities();
		GameEntities.resetTactics();
		GameStatus.reInitializeGSAttributes();

		GameStatus.activity.runOnUpdateThread(new Runnable()
		{
			public void run()
			{
				// This TimerHandler does not repeat on its own, so the callback resets it on each
				// tick. Once isGameOver is true it stops resetting and the timer goes quiet. The
				// score grows by 1 every 0.1 second, so 25 seconds of play gives 250.
				KingKongGame.mScene.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
				{
					public void onTimePassed(final TimerHandler pTimerHandler)
					{
						if (!GameStatus.isGameOver)
						{
							pTimerHandler.reset();
							GameStatus.score += 1;
							GameStatus.activity.runOnUpdateThread(new Runnable()
							{

								@Override
							public void run()
								{
									// Builds text such as the label, then " :", then 250.
									GameEntities.mTextTime.setText(new StringBuilder(timeString).append(" :")
											.append(GameStatus.score).toString());

								}
							});

						}
					}
				}));
			}
		});
		/* Scheduling the next tactic. */
		launchTactic();

		// Powers are cleared and rebuilt after the first tactic is scheduled. That tactic does not
		// fire until its delay ends.
		AMPowerManager.reset();

		AMPowerManager.initPowerList();

		try
		{
			// A repeating 0.1-second check of the stored resurrection count. The resurrect sprite
			// is hidden whenever the count is 0 or below. Errors are ignored so the check keeps
			// running.
			KingKongGame.mScene.registerUpdateHandler(new TimerHandler(
					0.1f,
					true,
					new ITimerCallback()
					{
						public void onTimePassed(final TimerHandler pTimerHandler)
						{
							int resPower = SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(
									GameStatus.activity, "RESSURECT_POWER_STATE");
							if (resPower <= 0)
								try
								{
									if (GameEntities.resurrentSprite != null)
										GameEntities.resurrentSprite.setVisible(false);
								}
								catch (Exception ex)
								{

								}
						}

					}));
		}
		catch (Exception ex)
		{

		}
	}

	// start method end

	/**
	 * On Game over It sets the monkey in his Original Position
	 */
	public synchronized void gameOver()
	{
		// The monkey is stopped and returned to its base spot on both paths, whether the round
		// ends or resurrection follows.
		GameEntities.food.setVisible(false);
		GameEntities.monkey.setPosition(Monkey.B_X, Monkey.B_Y);
		GameEntities.monkey.getPhysicsHandler().setVelocity(0, 0);
		// reset monkey.
		GameEntities.monkey.setBaseStaticPosition();
		GameEntities.monkey.setRotation(0.0f);
		// reset end.
		if (!GameEntities.food.isResurrctionPower())
		{
			// This is the normal end of a round, taken when the food carries no resurrection
			// power.
			AMLog.i("In Game Function - tn = " + GameStatus.noOfTactics);
			AMLog.i("---------- GAME OVER -------------- - tn = " + GameStatus.noOfTactics);
			GameEntities.food.setVisible(false);
			KingKongGame.mScene.setOnSceneTouchListener(null);

			// Setting this flag ends the score timer and makes launchTactic and any pending tactic
			// delay do nothing.
			GameStatus.isGameOver = true;
			GameEntities.mTextGameOver.setVisible(true);

			// The score is handed to the preferences manager for the high-score record and then
			// reported as a score range by submitScore.
			SharedPreferencesManager.getInstance(GameStatus.activity).setHighScrore(GameStatus.activity, GameStatus.score);
			submitScore();

			AMLog.i("Eat Food Anim Started - tn = " + GameStatus.noOfTactics);
			GameEntities.monkey.setEatFoodAnimation(null);
			FlurryAgent.endTimedEvent("Play Game, Start Game");
			FlurryAgent.logEvent("Play Game, End Game");
			// Two chained delays: the menu appears after 2 seconds, and the store-prompt check
			// runs 0.5 seconds later, at 2.5 seconds.
			KingKongGame.mScene.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(TIME_TO_FINISH_EAT_ANIMATION,
					new IEntityModifier.IEntityModifierListener()
					{

						@Override
						public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem)
						{
						}

						@Override
						public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem)
						{
							AMLog.i("Eat Food Anim Finised - tn = " + GameStatus.noOfTactics);
							GameEntities.monkey.setRotation(0.0f);
							GameEntities.monkey.stopAnimation(0);

							// The guard makes sure the menu setup and the coin award run only once
							// per menu showing.
							if (!GameStatus.isMenuOnScreen)
							{
								GameStatus.isMenuOnScreen = true;
								GameEntities.mTextGameOver.setVisible(false);

								// Update Scores
								GameStatus.activity.getMenuSceneManager().setTextviews(
										new StringBuilder(GameStatus.activity.getString(R.string.bt_yourScore)).append(
												":").append(GameStatus.score).toString(),
										new StringBuilder(GameStatus.activity.getString(R.string.bt_highScore)).append(
												":")
												.append(SharedPreferencesManager.getInstance(GameStatus.activity).getHighScore(GameStatus.activity))
												.toString());
								try
								{
									// Awarding Banans to Player.
									int noBananas = Math.round(GameStatus.score / 40);
									// The award is added to the stored coin total. Any failure
									// skips the award silently.
									int TBananas = SharedPreferencesManager.getInstance(GameStatus.activity).getGameTotalCoin(GameStatus.activity);
									SharedPreferencesManager.getInstance(GameStatus.activity).setGameTotalCoin(GameStatus.activity, TBananas + noBananas);
									showToast(noBananas);
								}
								catch (Exception ex)
								{

								}
								AMPowerManager.reset();

								try
								{
									GameEntities.stopMusic();
								}
								catch (Exception ex)
								{

								}

								try
								{
									GameEntities.monkey.clearEntityModifiers();
								}
								catch (Exception ex)
								{

								}

								GameStatus.activity.getMenuSceneManager().setMenuItemPostions();
								AMLog.i("Show Child Menu Scene - tn = " + GameStatus.noOfTactics);
								// The menu scene is attached as a child of the game scene.
								KingKongGame.mScene.setChildScene(KingKongGame.mMenuScene, false, false, true);

								// Dialogs and ads must run on the UI thread, while this listener
								// runs on the engine's thread.
								GameStatus.activity.runOnUiThread(new Runnable()
								{
									public void run()
									{
										try
										{
											showInterstitial();
											// The prompts start only once the play count is above
											// 5. The rate prompt shows while "RATE US" is unset
											// and billingType is 0. After rating, the like prompt
											// shows until "FACEBOOK_LIKE" is set.
											int playCnt = SharedPreferencesManager.getInstance(GameStatus.activity).getGamePlayCount(GameStatus.activity);
											int rateUsCount = 5;
											if (playCnt > rateUsCount)
											{

												if (!SharedPreferencesManager.getInstance(GameStatus.activity).getRateUsState(GameStatus.activity, "RATE US")) // Rate
												{
													if (AMConstants.billingType == 0)
													{
														showRateUsDialog();
													}

												}
												else if (!SharedPreferencesManager.getInstance(GameStatus.activity).getRateUsState(GameStatus.activity,
														"FACEBOOK_LIKE"))// Facebook
												{
													showFaceBookLikeDialog();
												}
											}
										}
										catch (Exception e)
										{
										}
									}
								});

							}

						}
					}), new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener()
			{

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem)
				{
				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem)
				{
					// The store prompt is offered only after the like flag is set. showStoreDialog
					// then also checks its own flag.
					if (SharedPreferencesManager.getInstance(GameStatus.activity).getRateUsState(GameStatus.activity,
							"FACEBOOK_LIKE"))// Facebook
					{
						showStoreDialog();
					}
				}
			})));
		}
		else
		// Block For Resurection
		{
			// Stops the running score timer; a new one starts once play goes on.
			GameStatus.isGameOver = true;
			// Resurrection path: after the eat animation, the power is used up and play restarts
			// without the menu.
			GameEntities.monkey.setEatFoodAnimation(null);
			GameEntities.monkey.registerEntityModifier(new DelayModifier(TIME_TO_FINISH_EAT_ANIMATION, new IEntityModifier.IEntityModifierListener()
			{

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem)
				{
				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem)
				{
					// The flag is cleared first, so a second death goes down the normal
					// end-of-round path unless the power is granted again.
					GameEntities.food.setResurrctionPower(false);
					GameEntities.food.setVisible(true);
					GameEntities.food.getChild(0).setVisible(false);
					GameEntities.resetEntities();
					// Uses the resurrection variant of the status reset rather than the one
					// startGame uses.
					GameStatus.reInitializeGSAttributesResurrection();
					GameStatus.activity.runOnUpdateThread(new Runnable()
					{
						public void run()
						{
							// Same self-resetting 0.1-second score timer as in startGame. The old
							// timer stopped when isGameOver was set.
							KingKongGame.mScene.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler)
								{
									if (!GameStatus.isGameOver)
									{
										pTimerHandler.reset();
										GameStatus.score += 1;
										GameStatus.activity.runOnUpdateThread(new Runnable()
										{

											@Override
										public void run()
											{
												GameEntities.mTextTime.setText(new StringBuilder(timeString).append(" :")
														.append(GameStatus.score).toString());

											}
										});

									}
								}
							}));
						}
					});
					/* Scheduling the next tactic. */
					GameStrategy.getInstance().launchTactic();
					AMPowerManager.reset();
					AMPowerManager.initPowerList();

					int resPower = SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity,
							"RESSURECT_POWER_STATE");
					// If resurrections remain, the sprite reappears after a one-shot 30-second
					// timer. The count is checked again when the timer fires.
					if (resPower > 0)
					{
						GameEntities.resurrentSprite.registerUpdateHandler(new TimerHandler(30.0f, false, new ITimerCallback()
						{
							public void onTimePassed(final TimerHandler pTimerHandler)
							{
								int resPower = SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity,
										"RESSURECT_POWER_STATE");
								if (resPower > 0)
									GameEntities.resurrentSprite.setVisible(true);
							}
						}));

					}
				}

			}));

		}
		// End Resurection Block

	}

	// end method gameOver()

	private void showInterstitial()
	{
		// The placement is set before loading because showPlayHaven reads CURRENT_PLACEMENT.
		AMConstants.CURRENT_PLACEMENT = AMConstants.PLACEMENT_LEVEL_COMPLETE;
		mAdmobHandler.loadInterstitial(GameStatus.activity);
		showPlayHaven();
	}

	private void showPlayHaven()
	{
		// Showing PlayHaven.
		PHManager.getInstance(GameStatus.activity).initPlayHeaven();
		// Initialises the manager and then shows content for the current placement.
		PHManager.getInstance(GameStatus.activity).displayContent(AMConstants.CURRENT_PLACEMENT);
	}

	/**
	 * Dialog for Sharing Option showing after Game Over
	 */

	private void showFaceBookLikeDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(GameStatus.activity);
		// Cancel is disabled, so the user must pick a button.
		builder.setMessage(GameStatus.activity.getString(R.string.ru_fb)).setCancelable(false)
				.setTitle(GameStatus.activity.getString(R.string.ru_likeUs))
				.setPositiveButton(GameStatus.activity.getString(R.string.ru_absolutely), new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int id)
					{
						try
						{
							// Analytics failures are caught on their own so the reward and the
							// link still run.
							FlurryAgent.logEvent("Facebook, Absolutely");
						}
						catch (Exception e)
						{

						}

						try
						{
							// The 5-coin reward is granted once, guarded by the "FACEBOOK_LIKE"
							// flag. The page opens every time the button is pressed.
							if (!SharedPreferencesManager.getInstance(GameStatus.activity).getRateUsState(GameStatus.activity,
									"FACEBOOK_LIKE"))
							{
								int total_Game_Coin = SharedPreferencesManager.getInstance(GameStatus.activity).getGameTotalCoin(
										GameStatus.activity);
								total_Game_Coin += 5;
								SharedPreferencesManager.getInstance(GameStatus.activity).setGameTotalCoin(GameStatus.activity, total_Game_Coin);
								SharedPreferencesManager.getInstance(GameStatus.activity).setRateUsState(GameStatus.activity, true, "FACEBOOK_LIKE");
							}

							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://social.example/pages/game-page"));
							GameStatus.activity.startActivity(intent);
						}
						catch (Exception e)
						{

						}
					}
				}).setNegativeButton(GameStatus.activity.getString(R.string.ru_mlater), new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int id)
					{
						try
						{
							FlurryAgent.logEvent("Facebook, May be Later");
						}
						catch (Exception e)
						{

						}

						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.icon);
		alert.show();
	}

	// end method showFaceBookLikeDialog()

	private void showTMTDialog()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(GameStatus.activity);
		// The positive button clears the promotional flag, opens a store listing and finishes the
		// activity. The neutral button only clears the flag, and the negative button only closes
		// the dialog.
		builder.setMessage(R.string.ru_getB)
				.setCancelable(false)
				.setTitle(R.string.ru_freeBanana)
				.setPositiveButton(R.string.ru_absolutely, new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int id)
					{

						try
						{
							SharedPreferencesManager.getInstance(GameStatus.activity).setPromotionalDialoge(GameStatus.activity, false);
							GameStatus.activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
									.parse("market://details?id=com.zenlenix.bg.tmt")));
							GameStatus.activity.finish();
						}
						catch (Exception e)
						{

						}
					}
				}).setNegativeButton(R.string.ru_mlater, new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int id)
					{
						dialog.cancel();
					}
				}).setNeutralButton(R.string.ru_dontShow, new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int id)
					{
						SharedPreferencesManager.getInstance(GameStatus.activity).setPromotionalDialoge(GameStatus.activity, false);
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.tmt_icon);
		alert.show();

	}

	// showTMTDialog end

	private void showRateUsDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(GameStatus.activity);
		// Works like the like dialog but grants 10 coins once under "RATE US". It then opens this
		// app's own market listing, built from getPackageName.
		builder.setMessage(R.string.ru_getB)
				.setCancelable(false)
				.setTitle(R.string.ru_rateUs)
				.setPositiveButton(R.string.ru_absolutely, new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int id)
					{

						try
						{
							FlurryAgent.logEvent("RATE US , Absolutely");
						}
						catch (Exception e)
						{

						}
						try
						{
							if (!SharedPreferencesManager.getInstance(GameStatus.activity).getRateUsState(GameStatus.activity, "RATE US"))
							{
								int total_Game_Coin = SharedPreferencesManager.getInstance(GameStatus.activity).getGameTotalCoin(GameStatus.activity);
								total_Game_Coin += 10;
								SharedPreferencesManager.getInstance(GameStatus.activity).setGameTotalCoin(GameStatus.activity, total_Game_Coin);
								SharedPreferencesManager.getInstance(GameStatus.activity).setRateUsState(GameStatus.activity, true, "RATE US");
							}

							GameStatus.activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id="
									+ GameStatus.activity.getPackageName())));
						}
						catch (Exception e)
						{

						}
					}
				}).setNegativeButton(R.string.ru_mlater, new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int id)
					{

						try
						{
							FlurryAgent.logEvent("RATE US , May be Later");
						}
						catch (Exception e)
						{

						}
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.icon);
		alert.show();
	}

	// showRateUsDialog end

	/**
	 * This function schedules the next tactic: every other one is the monkey
	 * tactic, otherwise a tactic is picked from the initial sequence or at
	 * random.
	 */
	public synchronized void launchTactic()
	{
		// Nothing is scheduled while the game is over or a tactic is in flight. While an SD, blind
		// or Dugdugi power is active, this call does nothing and no retry is set up here; the loop
		// resumes only when launchTactic is called again.
		if (!GameStatus.isGameOver && !GameStatus.isTacticLaunched)
		{
			if (!GameEntities.food.isSDPower() && !GameEntities.food.isBlindPower() && !GameEntities.food.isDugdugiPower())
			{
				KingKongGame.mScene.registerEntityModifier(new DelayModifier(TIME_BETWEEN_TACTICS*freezPowerTimeFactor,
						new IEntityModifier.IEntityModifierListener()
						{

							@Override
							public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem)
							{

							}

							@Override
							public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem)
							{
								// The powers are checked again because one may have started during
								// the delay.
								if (!GameEntities.food.isSDPower() && !GameEntities.food.isBlindPower() && !GameEntities.food.isDugdugiPower())
								{
									// Set before launching so later calls skip until
									// tacticFinished clears it.
									GameStatus.isTacticLaunched = true;

									final int monkeyTacticPeriod = 2;
									// Tactics are counted from 0, so the even counts 0, 2 and 4
									// get the monkey tactic. Odd counts get another tactic.
									if (GameStatus.noOfTactics % monkeyTacticPeriod == 0)
									{
										GameEntities.monkey.mNoOfJumps = 0;
										AMLog.i("MONKEY tactic launched - tn = " + GameStatus.noOfTactics);
										launchTactic(GameEntities.monkey);
									}
									else
									{
										int randomTacticIndex = -1;
										// Until the initial pattern is used up, each odd turn
										// takes row currentTactic and picks column 0 or 1 at
										// random. The row index then advances. With 3 rows, turns
										// 1, 3 and 5 use rows 0 to 2, and random picks follow.
										if (!GameEntities.monkey.isTacticsSequenceCompleted)
										{
											final int patternColumn = MathUtils.random(0, 1);
											randomTacticIndex = AMConstants.Tactics.INITIAL_TACTICS_SEQUENCE_PATTERN[GameEntities.monkey.currentTactic][patternColumn];
											GameEntities.monkey.currentTactic++;
											if (GameEntities.monkey.currentTactic >= AMConstants.Tactics.INITIAL_TACTICS_SEQUENCE_PATTERN.length)
												GameEntities.monkey.isTacticsSequenceCompleted = true;
										}
										else
										{
											// AndEngine's MathUtils.random bounds are inclusive.
											// Index 0 only becomes possible from the rocket start
											// level; below it the range is 1 to 4.
											if (GameStatus.level >= GameLevelSettings.Rocket.ROCKET_START_FROM_LEVEL_NO)
												randomTacticIndex = MathUtils.random(0, 4);
											else
												randomTacticIndex = MathUtils.random(1, 4);
										}

										// Any index that no case matches falls through to the
										// rocket tactic.
										switch (randomTacticIndex)
										{
											case AMConstants.SWEEPER_TACTIC:
												AMLog.i("SWEEPER_TACTIC launched");
												launchTactic(GameEntities.sweeper);
												break;
											case AMConstants.BOMB_TACTIC:
												AMLog.i("BOMB_TACTIC launched");
												launchTactic(GameEntities.bomb);
												break;
											case 3:
												AMLog.i("ROCKS_FALL_TACTIC launched");
												launchTactic(GameEntities.rocksFallTactic);
												break;
											case 4:
												AMLog.i("HOOK_TACTIC launched");
												launchTactic(GameEntities.hook);
												break;
											default:
												AMLog.i("ROCKET_TACTIC launched");
												launchTactic(GameEntities.rocket);
												break;
										}
									}
								}
							}
						}));
			}
		}
	}// end method launchTactic()

	public void launchTactic(final ITactic tactic)
	{
		// The monkey's animation starts at once. The tactic itself launches after
		// TIME_TO_FINISH_ANIMATION times the factor.
		tactic.setMonkeyAnimation(GameEntities.monkey);
		KingKongGame.mScene.registerEntityModifier(new DelayModifier(TIME_TO_FINISH_ANIMATION *freezPowerTimeFactor, new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem)
			{
				try
				{
					// If the game has ended or a blocking power is active, nothing happens here
					// and isTacticLaunched stays set.
					if (!GameStatus.isGameOver && !GameEntities.food.isSDPower() && !GameEntities.food.isBlindPower()
							&& !GameEntities.food.isDugdugiPower())
					{
						tactic.launch();
					}
				}
				catch (Exception e)
				{
					// A tactic that fails to start counts as finished, so the next one is scheduled.
					tacticFinished();
				}

			}
		}));
	}

	/**
	 * This method is to be called on tactic completion. It counts the
	 * finished tactic, updates the level and schedules the next tactic.
	 */
	public synchronized void tacticFinished()
	{
		// The count is raised before checkLevelUpdate because the level test reads the new count.
		GameStatus.noOfTactics++;
		checkLevelUpdate();
		// Returns the monkey to its static spot before the next tactic is scheduled.
		GameEntities.monkey.setStaticPosition();
		// Resetting the tactic launch.
		GameStatus.isTacticLaunched = false;
		// Re-launching a Tactic.
		launchTactic();
	}

	/**
	 * This method checks for the update monkey level.
	 */
	public void checkLevelUpdate()
	{
		// The level rises only for counts 1 to 16 that divide evenly by LEVEL_INC_AFTER_TACTICS.
		// If that value were 4, the level would rise at 4, 8, 12 and 16, and stay fixed after 16.
		if (GameStatus.noOfTactics != 0 && GameStatus.noOfTactics <= 16 && GameStatus.noOfTactics % GameLevelSettings.LEVEL_INC_AFTER_TACTICS == 0)
		{
			GameStatus.level++;
			GameEntities.increaseLevelOfEntites();
		}
	}

	/*
	 * AlerDialog for Shop Encountring.
	 * 
	 * @return void.
	 */
	void showStoreDialog()
	{
		// The "STORE_DIALOG" flag is set only when the user goes to the store, so "Maybe Later"
		// lets the prompt return after a later round.
		if (!SharedPreferencesManager.getInstance(GameStatus.activity).getRateUsState(GameStatus.activity, "STORE_DIALOG"))
		{
			// Called from the engine's modifier listener, so the dialog is posted to the UI
			// thread.
			GameStatus.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						showStoreConfimationDialog();
					}
					catch (Exception e)
					{

					}

				}
			});
		}
	}

	/*
	 * Store Dialog Method for displaying Store After Game Over
	 * 
	 * @return Void.
	 */
	private void showStoreConfimationDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(GameStatus.activity);
		builder.setMessage("Check Out Banana Special Power On Store?").setCancelable(false).setTitle(" STORE!")
				.setPositiveButton("Go to Store!", new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int id)
					{
						try
						{
							FlurryAgent.logEvent("Goto_Store_Yes");

							Store dialogStore = new Store(GameStatus.activity);
							dialogStore.show();
							// The flag is stored after the store opens. If the store fails to
							// open, the exception is caught and the flag stays unset.
							SharedPreferencesManager.getInstance(GameStatus.activity).setRateUsState(GameStatus.activity, true, "STORE_DIALOG");
						}
						catch (Exception e)
						{

						}
					}
				}).setNegativeButton("Maybe Later", new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int id)
					{
						FlurryAgent.logEvent("Goto_Store_Later");
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.icon);
		alert.show();
	}

	private void showToast(final int bananas)
	{
		// No toast is shown when the award is zero.
		if (bananas >= 1)
		{
			GameStatus.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						// The count is placed between two string resources. A duration of 1 is
						// Toast.LENGTH_LONG.
						Toast.makeText(GameStatus.activity, GameStatus.activity.getString(2131230765) + bananas
								+ GameStatus.activity.getString(2131230766), 1).show();
					}
					catch (Exception e)
					{

					}
				}
			});
		}
	}

	private void submitScore()
	{
		long scores = GameStatus.score;

		// Scores are grouped into ranges for analytics. For example, 730 reports "501 - 1000". A
		// negative score matches no branch and sends nothing.
		if (scores >= 0 && scores <= 250)
		{
			submitScoreHelper("0 - 250");
		}
		else if (scores > 250 && scores <= 500)
		{
			submitScoreHelper("251 - 500");
		}
		else if (scores > 500 && scores <= 1000)
		{
			submitScoreHelper("501 - 1000");
		}
		else if (scores > 1000 && scores <= 5000)
		{
			submitScoreHelper("1001 - 5000");
		}
		else if (scores > 5000)
		{
			submitScoreHelper("5000+");
		}
	}

	private void submitScoreHelper(final String legend)
	{
		try
		{
			// Sends one FlurryAgent event whose single parameter holds the range label. Failures
			// are ignored.
			final HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("User Scores Piechart", legend);
			FlurryAgent.onEvent("User Scores Piechart", parameters);
		}
		catch (Exception ex)
		{

		}
	}

}// end class.
