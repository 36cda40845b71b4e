package com.zenlenix.kingkong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.managers.GameStatus;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The high score that the game stores at game over is kept only when the new score is higher.
 */
@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {

	private ActivityController<KingKongGame> controller;

	@After
	public void tearDown() {
		if (controller != null)
			controller.pause().stop().destroy();
	}

	@Test
	public void gameOverKeepsTheHigherStoredScore() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferencesManager.getInstance(app).setHighScrore(app, 1000000);
		GameStatus.themeChoosed = 0;
		GameStatus.isMenuOnScreen = false;
		controller = Robolectric.buildActivity(KingKongGame.class).setup();

		// a tap starts the round; the food left where it is gets caught
		View view = controller.get().findViewById(R.id.game_rendersurfaceview);
		float x = ScreenConstants.CENTER_X, y = ScreenConstants.CENTER_Y;
		if (view.getWidth() > 0) {
			x = x * view.getWidth() / ScreenConstants.CAMERA_WIDTH;
			y = y * view.getHeight() / ScreenConstants.CAMERA_HEIGHT;
		}
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// plays on the update thread in 1/50 s steps, for at most 60 s of game time
		for (int step = 0; step < 3000 && KingKongGame.mScene.getChildScene() != KingKongGame.mMenuScene; step += 50) {
			CountDownLatch played = new CountDownLatch(1);
			controller.get().runOnUpdateThread(() -> {
				for (int i = 0; i < 50 && KingKongGame.mScene.getChildScene() != KingKongGame.mMenuScene; i++)
					KingKongGame.mScene.onUpdate(0.02f);
				played.countDown();
			});
			long end = System.currentTimeMillis() + 10000;
			while (!played.await(10, TimeUnit.MILLISECONDS)) {
				shadowOf(Looper.getMainLooper()).idle();
				if (System.currentTimeMillis() > end)
					fail("update thread did not run");
			}
		}
		assertEquals(KingKongGame.mMenuScene, KingKongGame.mScene.getChildScene());
		assertTrue(GameStatus.score > 0 && GameStatus.score < 1000000);
		assertEquals(1000000, SharedPreferencesManager.getInstance(app).getHighScore(app));
	}
}
