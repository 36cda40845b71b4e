/*
 * Drives the game activity under Robolectric with touches on its render view, while the test
 * itself steps the scene on the engine's update thread. Each test calls launch with a theme and
 * may first seed powers or a high score in the preferences, which the game reads during setup. It
 * then checks the static state in GameStatus and GameEntities that the game keeps. playUntil and
 * the other helpers run every step and every state change inside onUpdateThread, so the game is
 * read and changed on its own thread. The next assertion runs only after that work is done.
 * tearDown destroys the activity, but the static fields outlive it, so launch resets the ones the
 * next test depends on.
 */
package com.zenlenix.kingkong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.gameobjects.Monkey;
import com.zenlenix.kingkong.gameobjects.Rock;
import com.zenlenix.kingkong.gameobjects.Rubble;
import com.zenlenix.kingkong.gameobjects.Sweeper;
import com.zenlenix.kingkong.gameobjects.beachtheme.BeachSweeper;
import com.zenlenix.kingkong.gameobjects.chinesetheme.ChineseSweeper;
import com.zenlenix.kingkong.gameobjects.scientisttheme.ScientistSweeper;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game as the theme picker starts it, played through touches on its view while the engine's
 * update thread runs it. Waits run the scene on that thread in 1/50 s steps, faster than real time,
 * for at most a given span of game time.
 */
@RunWith(RobolectricTestRunner.class)
public class KingKongGameTest {

	/**
	 * Game seconds to wait for a weapon: each other tactic is one of five drawn at random, about
	 * every 20 s, so 400 s still misses one run in a hundred; 1200 s misses one in a million.
	 */
	private static final float TACTIC_WAIT = 1200;

	/**
	 * Set by launch; a test that destroys the activity itself sets it to null so that tearDown
	 * skips it.
	 */
	private ActivityController<KingKongGame> controller;
	private KingKongGame game;

	@After
	public void tearDown() {
		// After pause, stop and destroy, the next launch builds a new activity instead of reusing
		// a live one.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	@Test
	public void firstTouchStartsAndDragMovesFood() throws Exception {
		launch(0);
		assertFalse(GameEntities.food.isVisible());

		// The first touch at the centre starts play; a score of 5 within one game second shows the
		// game is running.
		touch(MotionEvent.ACTION_DOWN, ScreenConstants.CENTER_X, ScreenConstants.CENTER_Y);
		playUntil(1, () -> GameStatus.score >= 5);
		assertTrue(GameEntities.food.isVisible());
		assertFalse(GameEntities.mTextStartGame.isVisible());
		assertTrue(music().isPlaying());

		touch(MotionEvent.ACTION_MOVE, 100, 400);
		// The food is centred under the finger: a move to (100, 400) puts its left edge at 100
		// minus half its width and its top at 400 minus half its height.
		playUntil(1, () -> GameEntities.food.getX() == 100 - GameEntities.food.getWidth() / 2);
		assertEquals(400 - GameEntities.food.getHeight() / 2, GameEntities.food.getY(), 0.01f);
	}

	@Test
	public void tacticsAlternateAndLevelRisesEveryTwo() throws Exception {
		launch(0);
		// With the food uncatchable, tactics keep coming until the test stops them.
		startUncatchable();
		// what was out during each tactic count, and counts whose level was wrong
		Map<Integer, Set<String>> seen = new TreeMap<>();
		Set<Integer> wrongLevel = new TreeSet<>();
		playUntil(300, () -> {
			int n = GameStatus.noOfTactics;
			String out = weaponOut();
			// The monkey counts only when no weapon is visible and it has left its base point
			// (B_X, B_Y).
			if (out == null && (GameEntities.monkey.getX() != Monkey.B_X || GameEntities.monkey.getY() != Monkey.B_Y))
				out = "monkey";
			if (out != null)
				seen.computeIfAbsent(n, k -> new TreeSet<>()).add(out);
			// The level should equal the tactic count halved, rounded down: counts 0 and 1 give
			// level 0, counts 2 and 3 give level 1, and count 4 gives level 2.
			if (GameStatus.level != n / 2)
				wrongLevel.add(n);
			// Stops as soon as the fifth tactic begins, so counts 0 to 3 each hold a complete
			// tactic.
			return n == 4;
		});
		// Even counts must show only the monkey, and odd counts a weapon but never the monkey.
		for (int n = 0; n < 4; n++) {
			if (n % 2 == 0)
				assertEquals("tactic " + n, Collections.singleton("monkey"), seen.get(n));
			else
				assertTrue("tactic " + n + " " + seen.get(n), seen.get(n) != null && !seen.get(n).contains("monkey"));
		}
		assertEquals(Collections.emptySet(), wrongLevel);
		assertEquals(2, GameStatus.level);
	}

	@Test
	public void boughtPowerAppearsAndActs() throws Exception {
		// The stored state is set before launch because the game reads the preferences during
		// setup.
		prefs().setPowerState(RuntimeEnvironment.getApplication(), 1, "FREEZ_POWER_STATE");
		launch(0);
		startUncatchable();
		playUntil(400, () -> GameEntities.freezPower.isVisible());
		// A drag moves the food, so this places the food's centre on the power and picks it up.
		drag(GameEntities.freezPower.getX() + GameEntities.freezPower.getWidth() / 2,
				GameEntities.freezPower.getY() + GameEntities.freezPower.getHeight() / 2);
		playUntil(1, () -> GameEntities.freezBgSprite.isVisible());
		// While the power lasts, the freeze time factor is 2; it drops back to 1 when the power
		// ends.
		assertEquals(2f, GameStrategy.getInstance().getFreezPowerTimeFactor(), 0);
		// level 1 lasts 5 s, then 3 s after the warning
		playUntil(9, () -> GameStrategy.getInstance().getFreezPowerTimeFactor() == 1);
		assertFalse(GameEntities.freezBgSprite.isVisible());
	}

	@Test
	public void foodCaughtEndsGameWithScoresAndBananas() throws Exception {
		launch(0);
		startUncatchable();
		// At a score of 85 or more, score / 40 is at least 2 bananas (85 / 40 = 2 in integer
		// division).
		playUntil(20, () -> GameStatus.score >= 85);
		// Making the food catchable again lets the next weapon end the game.
		onUpdateThread(() -> GameEntities.food.setInvisiblePower(false));
		playUntil(60, () -> GameEntities.mTextGameOver.isVisible());
		assertTrue(GameStatus.isGameOver);
		// The menu scene replaces the game-over text within 5 s.
		playUntil(5, () -> KingKongGame.mScene.getChildScene() == KingKongGame.mMenuScene);

		long score = GameStatus.score;
		assertEquals(score, prefs().getHighScore(game));
		// Bananas are the score divided by 40 and rounded down.
		assertEquals(score / 40, prefs().getGameTotalCoin(game));
		assertEquals("You earned " + score / 40 + " bananas!", ShadowToast.getTextOfLatestToast());
		List<String> texts = menuTexts();
		assertTrue(texts.toString(), texts.contains("Your Score:" + score));
		assertTrue(texts.toString(), texts.contains("High Score:" + score));
		assertFalse(music().isPlaying());
	}

	@Test
	public void gameOverKeepsAHigherStoredHighScore() throws Exception {
		// A stored high score of 1,000,000 is more than a game that ends within 60 s reaches, so
		// game over must keep it.
		prefs().setHighScrore(RuntimeEnvironment.getApplication(), 1000000);
		launch(0);
		start();
		// start leaves the food catchable, so the game ends on its own.
		playUntil(60, () -> KingKongGame.mScene.getChildScene() == KingKongGame.mMenuScene);
		assertTrue(GameStatus.score < 1000000);
		assertEquals(1000000, prefs().getHighScore(game));
	}

	@Test
	public void menuSubmitScorePlayAgainAndMainMenu() throws Exception {
		launch(0);
		// A plain tap starts a game whose food can be caught, so the menu appears when the game
		// ends.
		tap(ScreenConstants.CENTER_X, ScreenConstants.CENTER_Y);
		playUntil(60, () -> KingKongGame.mScene.getChildScene() == KingKongGame.mMenuScene);

		tapMenu("Submit Score");
		// Submit Score only shows a toast, and the menu stays up.
		playUntil(1, () -> "Coming Soon!!".equals(ShadowToast.getTextOfLatestToast()));
		assertSame(KingKongGame.mMenuScene, KingKongGame.mScene.getChildScene());

		tapMenu("Play Again");
		// Play Again removes the menu and resets the score to 0 before play resumes.
		playUntil(1, () -> KingKongGame.mScene.getChildScene() == null);
		assertEquals(0, GameStatus.score);
		playUntil(1, () -> GameStatus.score >= 3);
		assertFalse(GameStatus.isGameOver);
		assertTrue(GameEntities.food.isVisible());
		assertTrue(music().isPlaying());

		playUntil(60, () -> KingKongGame.mScene.getChildScene() == KingKongGame.mMenuScene);
		tapMenu("Main Menu");
		// Main Menu finishes the activity and stops the music.
		playUntil(1, () -> game.isFinishing());
		assertFalse(music().isPlaying());
	}

	@Test
	public void pauseShowsPauseSceneAndTouchResumes() throws Exception {
		launch(0);
		startUncatchable();
		// Pausing and then losing focus brings up the pause scene and stops the music.
		controller.pause().windowFocusChanged(false);
		assertSame(KingKongGame.mPauseScene, KingKongGame.mScene.getChildScene());
		assertFalse(music().isPlaying());
		// These are real-time sleeps, so the engine's own thread gets a chance to run; an
		// unchanged score after them shows the game stays held even after resume and regained
		// focus.
		Thread.sleep(50);
		long score = GameStatus.score;
		controller.resume().windowFocusChanged(true);
		Thread.sleep(300);
		assertEquals(score, GameStatus.score);

		// Only a tap on the paused sprite resumes play.
		tap(GameEntities.pausedSprite.getX() + 5, GameEntities.pausedSprite.getY() + 5);
		playUntil(1, () -> GameStatus.score > score);
		assertEquals(null, KingKongGame.mScene.getChildScene());
		assertTrue(music().isPlaying());
	}

	@Test
	public void lostWindowFocusHoldsTheGame() throws Exception {
		launch(0);
		startUncatchable();
		// The back key opens the exit dialog.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// the exit dialog takes the window's focus
		controller.windowFocusChanged(false);
		Thread.sleep(50);
		long score = GameStatus.score;
		Thread.sleep(300);
		assertEquals(score, GameStatus.score);

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		controller.windowFocusChanged(true);
		playUntil(1, () -> GameStatus.score > score);
	}

	@Test
	public void rubbleFliesFromEveryBlast() throws Exception {
		launch(0);
		startUncatchable();
		Rubble piece = GameEntities.rubblesArray[0];
		// A second round checks that rubble which has already flown is thrown again by the next
		// blast.
		for (int blast = 0; blast < 2; blast++) {
			playUntil(TACTIC_WAIT, () -> GameEntities.bomb.isVisible());
			// The bomb vanishes and the tracked piece shows up within 5 s.
			playUntil(5, () -> !GameEntities.bomb.isVisible() && piece.isVisible());
			float x = piece.getX();
			// piece 0 flies right at 120 px/s
			playUntil(1, () -> piece.getX() > x + 30);
		}
	}

	@Test
	public void backAsksToExit() throws Exception {
		launch(0);
		start();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The dialog is shown through the main looper, so the looper must be idled before the
		// dialog can be read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Exit Game", shadowOf(dialog).getTitle().toString());
		// The music stays off while the exit dialog is open.
		assertFalse(music().isPlaying());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		// The banner view is visible while the activity lives and is gone once it is destroyed.
		View banner = game.findViewById(R.id.game_ad);
		assertEquals(View.VISIBLE, banner.getVisibility());
		tearDown();
		// Already destroyed here, so the null keeps the @After method from destroying it again.
		controller = null;
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void boughtResurrectionLetsGameGoOnOnce() throws Exception {
		// Two stored resurrection powers; the check below shows that only one of them is spent.
		prefs().setPowerState(RuntimeEnvironment.getApplication(), 2, "RESSURECT_POWER_STATE");
		launch(0);
		tap(ScreenConstants.CENTER_X, ScreenConstants.CENTER_Y);
		// The tap on the resurrection button turns the power on for the food.
		tap(GameEntities.resurrentSprite.getX() + 5, GameEntities.resurrentSprite.getY() + 5);
		playUntil(1, () -> GameEntities.food.isResurrctionPower());
		// the button is gone: a second tap there spends nothing and moves the food
		tap(GameEntities.resurrentSprite.getX() + 5, GameEntities.resurrentSprite.getY() + 5);
		// The food's centre lands on the tap point, which shows the button took no touch.
		playUntil(1, () -> GameEntities.food.getX() + GameEntities.food.getWidth() / 2 == GameEntities.resurrentSprite.getX() + 5);
		// The count went from 2 to 1.
		assertEquals(1, prefs().getPowerState(game, "RESSURECT_POWER_STATE"));

		// the first catch spends the power and play goes on
		playUntil(25, () -> !GameEntities.food.isResurrctionPower());
		playUntil(1, () -> !GameStatus.isGameOver);
		assertEquals(null, KingKongGame.mScene.getChildScene());
		long score = GameStatus.score;
		// The game still ends later, with a higher score than at the moment of resurrection.
		playUntil(60, () -> KingKongGame.mScene.getChildScene() == KingKongGame.mMenuScene);
		assertTrue(GameStatus.score > score);
	}

	@Test
	public void resurrectionAfterABlastKeepsTheScoreRate() throws Exception {
		prefs().setPowerState(RuntimeEnvironment.getApplication(), 1, "RESSURECT_POWER_STATE");
		launch(0);
		startUncatchable();
		// Taken before the blast, as the reference rate.
		long rate = scoreGainedInASecond();
		playUntil(TACTIC_WAIT, () -> GameEntities.bomb.isVisible());
		// the power lasts 30 s
		tap(GameEntities.resurrentSprite.getX() + 5, GameEntities.resurrentSprite.getY() + 5);
		// The bomb must be above B_Y - 70 so that dragging the food onto it catches the food
		// before the bomb lands.
		playUntil(2, () -> GameEntities.food.isResurrctionPower() && GameEntities.bomb.getY() < Monkey.B_Y - 70);
		onUpdateThread(() -> GameEntities.food.setInvisiblePower(false));
		// This drag puts the food on the bomb, and the catch spends the power.
		drag(GameEntities.bomb.getX() + GameEntities.bomb.getWidth() / 2, GameEntities.bomb.getY() + GameEntities.bomb.getHeight() / 2);
		playUntil(5, () -> !GameEntities.food.isResurrctionPower());
		playUntil(1, () -> !GameStatus.isGameOver);
		// The food is made uncatchable again so that no weapon ends the game during the second
		// measurement.
		onUpdateThread(() -> GameEntities.food.setInvisiblePower(true));
		// The rate after the resurrection must equal the rate from before the blast.
		assertEquals(rate, scoreGainedInASecond());
	}

	@Test
	public void shieldedWeaponsFallAway() throws Exception {
		launch(0);
		startUncatchable();
		// a sweeper held against the shield falls to the bottom before its tactic ends
		playUntil(TACTIC_WAIT, () -> GameEntities.sweeper.isVisible() && GameEntities.sweeper.getY() < ScreenConstants.CAMERA_HEIGHT - 300);
		// The tactic count at this point; a higher count marks the end of the sweeper tactic.
		int tactics = GameStatus.noOfTactics;
		shieldOn();
		// Drags the food onto the top of the sweeper, 20 px below its upper edge.
		drag(GameEntities.sweeper.getX() + GameEntities.sweeper.getWidth() / 2, GameEntities.sweeper.getY() + 20);
		float[] lastY = { 0 };
		// Records the last height at which the sweeper was seen before its tactic ended.
		playUntil(3, () -> {
			if (GameEntities.sweeper.isVisible())
				lastY[0] = GameEntities.sweeper.getY();
			return GameStatus.noOfTactics > tactics;
		});
		// It must have reached within 10 px of the bottom of the camera.
		assertTrue("went at " + lastY[0], lastY[0] > ScreenConstants.CAMERA_HEIGHT - 10);

		// a hook knocked down mid-drop only falls
		onUpdateThread(() -> GameEntities.food.setInvisiblePower(true));
		playUntil(TACTIC_WAIT, () -> GameEntities.hook.isVisible());
		int hookTactics = GameStatus.noOfTactics;
		shieldOn();
		float[] last = { GameEntities.hook.getY() };
		boolean[] rose = { false };
		playUntil(5, () -> {
			if (GameEntities.hook.isVisible()) {
				// Any upward step while the hook is visible counts as rising.
				rose[0] |= GameEntities.hook.getY() < last[0];
				last[0] = GameEntities.hook.getY();
			}
			return GameStatus.noOfTactics > hookTactics;
		});
		assertFalse(rose[0]);
	}

	@Test
	public void bombCutShortWhileKnockedDownStillStrikesLater() throws Exception {
		// With one SD power stored, that power can be in play during this run.
		prefs().setPowerState(RuntimeEnvironment.getApplication(), 1, "SD_POWER_STATE");
		launch(0);
		startUncatchable();
		// Waits until the bomb is visible and still above B_Y - 70, so it can be hit in the air.
		playUntil(TACTIC_WAIT, () -> GameEntities.bomb.isVisible() && GameEntities.bomb.getY() < Monkey.B_Y - 70);
		shieldOn();
		// The shielded food dragged onto the bomb knocks it down.
		drag(GameEntities.bomb.getX() + GameEntities.bomb.getWidth() / 2, GameEntities.bomb.getY() + GameEntities.bomb.getHeight() / 2);
		float y = GameEntities.bomb.getY();
		playUntil(2, () -> GameEntities.bomb.getY() > y + 5);
		// the SD power is picked up during the fall
		onUpdateThread(() -> {
			// Removes the shield and places the power on the food, so the next update picks the
			// power up while the bomb is falling.
			GameEntities.food.setInEffectPower(false);
			GameEntities.food.setInvisiblePower(true);
			GameEntities.sdPower.setPosition(GameEntities.food.getX(), GameEntities.food.getY());
			GameEntities.sdPower.setVisible(true);
		});
		// The bomb that was knocked down disappears.
		playUntil(1, () -> !GameEntities.bomb.isVisible());
		// Waits up to 30 s for the SD power to wear off.
		playUntil(30, () -> !GameEntities.food.isSDPower());

		// A later bomb must still come.
		playUntil(TACTIC_WAIT, () -> GameEntities.bomb.isVisible());
		int tactics = GameStatus.noOfTactics;
		// it explodes, and the game goes on
		playUntil(10, () -> GameStatus.noOfTactics > tactics);
	}

	@Test
	public void eachThemeLoadsAndPlays() throws Exception {
		// The theme index picks the sweeper class: 0 is the default, 1 is the beach theme, 2 the
		// scientist theme, and 3 the Chinese theme.
		Class<?>[] sweepers = { Sweeper.class, BeachSweeper.class, ScientistSweeper.class, ChineseSweeper.class };
		for (int theme = 0; theme < 4; theme++) {
			launch(theme);
			assertEquals(sweepers[theme], GameEntities.sweeper.getClass());
			tap(ScreenConstants.CENTER_X, ScreenConstants.CENTER_Y);
			playUntil(60, () -> KingKongGame.mScene.getChildScene() == KingKongGame.mMenuScene);
			assertTrue(menuTexts().contains("Your Score:" + GameStatus.score));
			// Each round destroys its activity before the next launch, then sets the controller to
			// null so tearDown skips it.
			tearDown();
			controller = null;
		}
	}

	@Test
	public void scientistBeamCatchesFoodUnlessShielded() throws Exception {
		// Theme 2 is the scientist theme, whose beam comes out of the sweeper.
		launch(2);
		startUncatchable();
		playUntil(TACTIC_WAIT, () -> GameEntities.lazer.isVisible());
		assertTrue(GameEntities.sweeper.isVisible());
		int tactics = GameStatus.noOfTactics;
		shieldOn();
		// Puts the food on the beam, 300 px down; the shield there makes the beam disappear.
		drag(beamX(), 300);
		playUntil(1, () -> !GameEntities.lazer.isVisible());
		// After the shield, the food is made uncatchable again so the rest of this tactic passes
		// without a catch.
		onUpdateThread(() -> {
			GameEntities.food.setInvisiblePower(true);
			GameEntities.food.setInEffectPower(false);
		});
		playUntil(2, () -> GameStatus.noOfTactics > tactics);
		assertFalse(GameStatus.isGameOver);

		playUntil(TACTIC_WAIT, () -> GameEntities.lazer.isVisible());
		onUpdateThread(() -> GameEntities.food.setInvisiblePower(false));
		// The same drag without a shield catches the food, ends the game and removes the beam.
		drag(beamX(), 300);
		playUntil(1, () -> GameStatus.isGameOver);
		assertFalse(GameEntities.lazer.isVisible());
		assertTrue(GameEntities.mTextGameOver.isVisible());
	}

	@Test
	public void chineseHookPassesInvisibleFood() throws Exception {
		// Theme 3 is the Chinese theme; the whole hook tactic passes with invisible food and the
		// game goes on.
		launch(3);
		startUncatchable();
		playUntil(TACTIC_WAIT, () -> GameEntities.hook.isVisible());
		int tactics = GameStatus.noOfTactics;
		playUntil(30, () -> GameStatus.noOfTactics > tactics);
		assertFalse(GameStatus.isGameOver);
	}

	// ---------------------------------------------------------------------------------------------

	private void launch(int theme) {
		// The theme is read from this static field, so it must be set before the activity is
		// built.
		GameStatus.themeChoosed = theme;
		// the last test's pause left it set
		GameStatus.isMenuOnScreen = false;
		// setup takes the activity through create, start and resume and makes it visible.
		controller = Robolectric.buildActivity(KingKongGame.class).setup();
		game = controller.get();
	}

	/** A touch on the game view, at camera coordinates. */
	private void touch(int action, float x, float y) {
		View view = game.findViewById(R.id.game_rendersurfaceview);
		// A laid-out view gets camera coordinates scaled to its pixels: with a view twice the
		// camera width, x = 100 becomes 200. A view that is not laid out, with width 0, gets the
		// coordinates unchanged.
		if (view.getWidth() > 0) {
			x = x * view.getWidth() / ScreenConstants.CAMERA_WIDTH;
			y = y * view.getHeight() / ScreenConstants.CAMERA_HEIGHT;
		}
		// Down time, event time and meta state are all 0.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Runs pRunnable on the engine's update thread and waits for it. */
	private void onUpdateThread(Runnable runnable) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// Anything thrown on the update thread is kept and thrown again here, so it fails the test
		// instead of being lost on that thread.
		Throwable[] thrown = { null };
		game.runOnUpdateThread(() -> {
			try {
				runnable.run();
			} catch (Throwable t) {
				thrown[0] = t;
			} finally {
				done.countDown();
			}
		});
		// Gives up after 10 s of real time.
		long end = System.currentTimeMillis() + 10000;
		while (!done.await(10, TimeUnit.MILLISECONDS)) {
			// Between the 10 ms waits, the main looper is idled so that work posted to the main
			// thread keeps moving.
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > end)
				fail("update thread did not run");
		}
		// One more idle, so toasts and dialogs posted by the runnable are there before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		if (thrown[0] != null)
			throw new AssertionError(thrown[0]);
	}

	/** Plays on until the condition holds on the update thread; fails after the given game seconds. */
	private void playUntil(float seconds, BooleanSupplier condition) throws InterruptedException {
		final boolean[] met = { false };
		// Each pass is one update-thread run of at most 25 steps of 0.02 s, which is 0.5 s of game
		// time. The condition is checked before each step, so no step runs once it holds. A limit
		// of 1 s gives passes at 0, 0.5 and 1, which is up to 1.5 s of play.
		for (float played = 0; played <= seconds; played += 0.5f) {
			onUpdateThread(() -> {
				for (int i = 0; i < 25 && !(met[0] = condition.getAsBoolean()); i++)
					KingKongGame.mScene.onUpdate(0.02f);
				// Checks once more after the last step of the pass.
				met[0] = condition.getAsBoolean();
			});
			if (met[0])
				return;
		}
		fail("not reached in " + seconds + " s of play");
	}

	private void start() throws Exception {
		tap(ScreenConstants.CENTER_X, ScreenConstants.CENTER_Y);
		// The score must rise, which shows that play has begun.
		playUntil(1, () -> GameStatus.score >= 3);
	}

	/** Starts the game with a food nothing can catch (as under the invisible power). */
	private void startUncatchable() throws Exception {
		start();
		// The food stays catchable until this runs, after the first steps of play.
		onUpdateThread(() -> GameEntities.food.setInvisiblePower(true));
	}

	/**
	 * Runs 50 steps of 0.02 s, which is one game second, in a single update-thread run, so no
	 * engine frame falls between them.
	 */
	private long scoreGainedInASecond() throws InterruptedException {
		long[] gained = { 0 };
		onUpdateThread(() -> {
			long score = GameStatus.score;
			for (int i = 0; i < 50; i++)
				KingKongGame.mScene.onUpdate(0.02f);
			gained[0] = GameStatus.score - score;
		});
		return gained[0];
	}

	/** Food that weapons can reach, under the in-effect power's shield. */
	private void shieldOn() throws InterruptedException {
		onUpdateThread(() -> {
			GameEntities.food.setInvisiblePower(false);
			GameEntities.food.setInEffectPower(true);
		});
	}

	/**
	 * Returns the first visible weapon in a fixed order, or null; a visible bang also counts as
	 * the rocket.
	 */
	private static String weaponOut() {
		if (GameEntities.sweeper.isVisible())
			return "sweeper";
		if (GameEntities.bomb.isVisible())
			return "bomb";
		if (GameEntities.rocket.isVisible() || GameEntities.bang.isVisible())
			return "rocket";
		if (GameEntities.hook.isVisible())
			return "hook";
		for (Rock rock : GameEntities.rocksArray)
			if (rock.isVisible())
				return "rocks";
		return null;
	}

	private static float beamX() {
		// The lazer's x is added to the sweeper's, so it is taken as relative to the sweeper.
		return GameEntities.sweeper.getX() + GameEntities.lazer.getX() + GameEntities.lazer.getWidth() / 2;
	}

	/**
	 * A move with no down first; as shown above, this alone moves the food.
	 */
	private void drag(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	/** Taps the menu row whose label reads text. */
	private void tapMenu(String text) {
		for (IEntity child : menuChildren())
			if (child instanceof Text && ((Text) child).getText().equals(text)) {
				Text label = (Text) child;
				tap(label.getX() + label.getWidth() / 2, label.getY() + label.getHeight() / 2);
				return;
			}
		fail("no menu row " + text);
	}

	/**
	 * Only visible labels are collected, so labels the menu hides do not count.
	 */
	private static List<String> menuTexts() {
		List<String> texts = new ArrayList<>();
		for (IEntity child : menuChildren())
			if (child instanceof Text && child.isVisible())
				texts.add(((Text) child).getText());
		return texts;
	}

	/**
	 * Reads the children by index until getChild throws IndexOutOfBoundsException, which marks the
	 * end.
	 */
	private static List<IEntity> menuChildren() {
		List<IEntity> children = new ArrayList<>();
		try {
			for (int i = 0;; i++)
				children.add(KingKongGame.mMenuScene.getChild(i));
		} catch (IndexOutOfBoundsException end) {
			return children;
		}
	}

	private static SharedPreferencesManager prefs() {
		return SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Reads the private static mMusic field by reflection.
	 */
	private static Music music() throws Exception {
		Field field = GameEntities.class.getDeclaredField("mMusic");
		field.setAccessible(true);
		return (Music) field.get(null);
	}
}
