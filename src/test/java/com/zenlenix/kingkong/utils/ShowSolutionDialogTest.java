/*
 * Shows ShowSolutionDialog over a plain Activity, with AMConstants.SERVER_URL pointed at a local
 * ScoreServer that each test starts in setUp and stops in tearDown. setUp grants phone state and
 * sets a fixed device id before the dialog is built. One test waits for the promoted image to
 * arrive, stops the server, taps the image, and checks the entry recorded for the promoted
 * package, the market intent and the closed dialog; the other checks that the cross button closes
 * the dialog.
 */
package com.zenlenix.kingkong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class ShowSolutionDialogTest {

	private ScoreServer server;
	private Activity activity;
	private ShowSolutionDialog dialog;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		// Set on the telephony shadow before the dialog is built.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("100000000000007");
		server = ScoreServer.start();
		// Static, so every request the dialog makes goes to this test's server.
		AMConstants.SERVER_URL = server.getBaseUrl();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new ShowSolutionDialog(activity);
		dialog.show();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void tappingPromotedImageRecordsGameAndOpensMarket() throws Exception {
		ImageView img = dialog.findViewById(R.id.img_syc);
		// The image arrives from another thread; the loop polls every 20 ms for up to 10 seconds,
		// and idling the main looper each round lets queued UI updates run, failing with "image
		// not loaded" on timeout.
		long end = System.currentTimeMillis() + 10000;
		while (img.getVisibility() != View.VISIBLE) {
			assertTrue("image not loaded", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(img.getDrawable());

		// the tap needs nothing more from the server
		server.stop();
		img.performClick();
		// The tap records 20 for the promoted package in the static gamesToInstall map.
		assertEquals(Integer.valueOf(20), AMConstants.gamesToInstall.get(ScoreServer.PROMOTED_PACKAGE));
		// The tap then opens the market details page for that package and closes the dialog.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + ScoreServer.PROMOTED_PACKAGE, market.getData().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void crossCloses() {
		// The cross button only closes the dialog.
		dialog.findViewById(R.id.btn_cross).performClick();
		assertFalse(dialog.isShowing());
	}
}
