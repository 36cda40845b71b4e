/*
 * Tests the banana shop screen AMIAP under Robolectric, opening a fresh screen in each test.
 * Helpers find a pack's row by its number and read the banana total from SharedPreferencesManager.
 * The pack tests check the shown counts against AMConstants, and the purchase tests tap a row and
 * check that an unpaid answer leaves the total unchanged. The static billing settings some tests
 * change are put back after each test.
 */
package com.zenlenix.kingkong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.PurchaseScreen;
import com.sponsorpay.sdk.android.publisher.OfferWallActivity;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The banana shop: its packs, and purchases that the billing stand-ins answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AMIAPTest {

	/**
	 * Pack n sits at ROWS[n - 1], so pack numbers run from 1 to 7.
	 */
	private static final int[] ROWS = { R.id.rl_buy_1, R.id.rl_buy_2, R.id.rl_buy_3, R.id.rl_buy_4, R.id.rl_buy_5,
			R.id.rl_buy_6, R.id.rl_buy_7 };

	/**
	 * billingType and isMarketBillingAvailable are static, so without this reset a test's values
	 * would carry into the next test.
	 */
	@After
	public void tearDown() {
		AMConstants.billingType = 0;
		AMConstants.isMarketBillingAvailable = false;
	}

	private static AMIAP open() {
		return Robolectric.buildActivity(AMIAP.class).setup().get();
	}

	private static TextView row(Activity screen, int pack, int id) {
		return (TextView) screen.findViewById(ROWS[pack - 1]).findViewById(id);
	}

	private static int bananas(Activity screen) {
		return SharedPreferencesManager.getInstance(screen).getGameTotalCoin(screen);
	}

	@Test
	public void showsSevenPacksWithTheirBananas() {
		AMIAP screen = open();
		int previous = 0;
		for (int pack = 1; pack <= 7; pack++) {
			int count = Integer.parseInt(row(screen, pack, R.id.txt_banana).getText().toString());
			// For pack 2, "AM002" is lowered to "am002", which gives BANANAS[1] = 250.
			assertEquals(AMConstants.getItemIdsBananas("AM00" + pack), count);
			// Each pack must show strictly more bananas than the one before it.
			assertTrue(count > previous);
			previous = count;
			// The sale count view stays hidden while no sale is on.
			assertEquals(View.GONE, row(screen, pack, R.id.tvn).getVisibility());
		}
	}

	@Test
	public void saleShowsSaleCountsAndStrikesThroughTheRegularOnes() {
		Application app = RuntimeEnvironment.getApplication();
		// The sale is turned on before the screen opens, so the screen is built with it on.
		SharedPreferencesManager.getInstance(app).setSaleOn(app);
		AMIAP screen = open();
		for (int pack = 1; pack <= 7; pack++) {
			TextView sale = row(screen, pack, R.id.tvn);
			TextView regular = row(screen, pack, R.id.txt_banana);
			assertEquals(View.VISIBLE, sale.getVisibility());
			// For pack 1, "AM001S" becomes "am001s", and 100 + 100 * 30 / 100 gives 130.
			assertEquals("" + AMConstants.getItemIdsBananasSale("AM00" + pack + "S"), sale.getText().toString());
			assertTrue(Integer.parseInt(sale.getText().toString()) > Integer.parseInt(regular.getText().toString()));
			assertTrue((regular.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		}
	}

	@Test
	public void tapAsksGoogleBillingAndUnpaidChangesNothing() {
		AMIAP screen = open();
		int before = bananas(screen);

		screen.findViewById(R.id.rl_buy_2).performClick();
		// Row 2 asks for the SKU am002 through the purchase screen.
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(PurchaseScreen.class.getName(), request.intent.getComponent().getClassName());
		assertEquals("am002", request.intent.getStringExtra(PurchaseScreen.EXTRA_SKU));

		// the purchase screen stand-in runs and its answer goes back to the shop
		ShadowActivity answer = shadowOf(Robolectric.buildActivity(PurchaseScreen.class, request.intent).setup().get());
		assertEquals(Activity.RESULT_CANCELED, answer.getResultCode());
		shadowOf(screen).receiveResult(request.intent, answer.getResultCode(), answer.getResultIntent());
		assertEquals(before, bananas(screen));
	}

	@Test
	public void tapAsksAmazonWithBillingType1AndUnpaidChangesNothing() {
		// Billing type 1 is the Amazon path, and Splash must run first so the Amazon observer is
		// registered.
		AMConstants.billingType = 1;
		// the menu registers the Amazon observer
		Robolectric.buildActivity(Splash.class).setup();
		AMIAP screen = open();
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_bc_gmb).getVisibility());
		int before = bananas(screen);
		ShadowLog.clear();

		screen.findViewById(R.id.rl_buy_4).performClick();
		// Idling the main looper delivers the Amazon answer posted to it, so its FAILED status is
		// logged before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("Amazon-IAP").stream()
				.anyMatch(log -> log.msg.equals("PurchaseRequestStatus:FAILED")));
		// The Amazon path starts no activity for result.
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
		assertEquals(before, bananas(screen));
	}

	@Test
	public void withoutBillingSaysPurchaseIsNotAvailable() {
		AMIAP screen = open();
		// The flag is cleared after the screen opens, so a value set while opening can't hide the
		// not-available path.
		AMConstants.isMarketBillingAvailable = false;

		screen.findViewById(R.id.rl_buy_1).performClick();
		assertEquals("Purchase is Not available ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
	}

	@Test
	public void moreBananasOpensTheOfferWall() {
		AMIAP screen = open();
		screen.findViewById(R.id.btn_more_banana).performClick();
		IntentForResult wall = shadowOf(screen).getNextStartedActivityForResult();
		// 255 is the offer wall's request code, which AMBillingManager ignores.
		assertEquals(255, wall.requestCode);
		assertEquals(OfferWallActivity.class.getName(), wall.intent.getComponent().getClassName());
	}

	@Test
	public void backFinishes() {
		AMIAP screen = open();
		screen.findViewById(R.id.btn_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
