/*
 * Starts a local ScoreServer before each test and points the static AMConstants.SERVER_URL at it,
 * then sets a fixed device id so the activity can find its own entry. Each test launches
 * Leaderboard and waits in waitFor until the list is bound, idling the main looper along the way.
 * The tests then read the rows, the own-score line and the paging buttons. The server is stopped
 * after each test; one test stops it before launch so that both requests fail.
 */
package com.zenlenix.kingkong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.gameobjects.UserBO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	/**
	 * A new server is started for each test and stopped in tearDown.
	 */
	private ScoreServer server;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The permission lets the activity read the device id set below.
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		// sam, 1500: 7th of the 12 players in stubs/scoreserver/scores.txt
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("100000000000007");
		server = ScoreServer.start();
		// A static field, so each test points it at its own server.
		AMConstants.SERVER_URL = server.getBaseUrl();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void opensWithOwnRankAndFirstPage() throws Exception {
		Leaderboard board = Robolectric.buildActivity(Leaderboard.class).setup().get();
		ListView list = board.findViewById(R.id.lv_user_scores);
		waitFor(() -> list.getAdapter() != null);

		assertEquals("7) Your Score - 1500", ((TextView) board.findViewById(R.id.tv_device_user)).getText().toString());
		// The first page holds PAGE_SIZE rows, starting at rank 1.
		assertEquals(ScoreServer.PAGE_SIZE, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
		assertEquals("casey", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
		assertEquals("3100", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
	}

	@Test
	public void nextAndPrevPageThrough() throws Exception {
		Leaderboard board = Robolectric.buildActivity(Leaderboard.class).setup().get();
		ListView list = board.findViewById(R.id.lv_user_scores);
		Button prev = board.findViewById(R.id.btn_prev);
		Button next = board.findViewById(R.id.btn_next);
		waitFor(() -> list.getAdapter() != null);
		assertFalse(prev.isEnabled());
		assertTrue(next.isEnabled());

		next.performClick();
		// Pages start at positions 1, 6 and 11, five apart. With 12 players, the last page holds
		// only 11 and 12, so Next is turned off.
		waitFor(() -> firstPosition(list) == 6);
		assertTrue(prev.isEnabled());
		assertTrue(next.isEnabled());

		next.performClick();
		waitFor(() -> firstPosition(list) == 11);
		assertEquals(2, list.getAdapter().getCount());
		assertFalse(next.isEnabled());

		prev.performClick();
		waitFor(() -> firstPosition(list) == 6);
		assertTrue(next.isEnabled());
	}

	@Test
	public void serverDownShowsConnectionMessage() throws Exception {
		// Stopped before launch, so both the own-score request and the list request fail.
		server.stop();
		Leaderboard board = Robolectric.buildActivity(Leaderboard.class).setup().get();
		// Waiting for the progress dialog to close ensures both failures have been handled.
		waitFor(() -> !board.progressDialog.isShowing());

		List<AlertDialog> messages = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && dialog.isShowing())
				messages.add((AlertDialog) dialog);
		// one visit, one message, though both the own score and the list failed
		assertEquals(1, messages.size());
		assertEquals("Unable to connect , Please check your internet connection.", shadowOf(messages.get(0)).getMessage().toString());
		// On failure the own-score line stays empty and no adapter is set.
		assertEquals("", ((TextView) board.findViewById(R.id.tv_device_user)).getText().toString());
		assertNull(((ListView) board.findViewById(R.id.lv_user_scores)).getAdapter());
	}

	private static int firstPosition(ListView list) {
		// Reads the rank of the row at the top of the current page.
		return ((UserBO) list.getAdapter().getItem(0)).getPosition();
	}

	// The list is fetched on a worker thread and bound through a post to the main looper.
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 10 s of real time.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Idling after each sleep runs the bind that the worker posted to the main looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
