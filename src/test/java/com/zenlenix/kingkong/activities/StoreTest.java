/*
 * Opens Store over a new Splash after writing a chosen banana count and SD power level to
 * preferences, then reads the labels and badge drawables. Purchases change only the dialog's own
 * count; totals and levels are written back when the dialog is dismissed and the main looper runs.
 * The tests also cover the alert shown for too few bananas, the enable and disable toggle at full
 * level, and the more-bananas button, which opens an offer wall for result or is hidden when
 * billingType is 1.
 */
package com.zenlenix.kingkong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sponsorpay.sdk.android.publisher.OfferWallActivity;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The power store, shown on the menu as the menu's Store button shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	private Splash splash;
	private Store store;

	@After
	public void tearDown() {
		// Static; reset so the next test is not left with hidden offer-wall controls.
		AMConstants.billingType = 0;
	}

	private Store open(int bananas, int sdLevel) {
		splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Written before the Store is constructed, so the dialog reads them when it is built.
		prefs().setGameTotalCoin(splash, bananas);
		prefs().setPowerState(splash, sdLevel, "SD_POWER_STATE");
		store = new Store(splash);
		store.show();
		return store;
	}

	private SharedPreferencesManager prefs() {
		return SharedPreferencesManager.getInstance(splash);
	}

	private String text(int id) {
		return ((TextView) store.findViewById(id)).getText().toString();
	}

	private int badge(int id) {
		// getCreatedFromResId names the drawable resource the badge came from; its number matches
		// the power's level.
		return shadowOf(store.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsBananasAndEachPowersLevelPriceAndText() {
		open(400, 2);

		assertEquals("400", text(R.id.txt_Total_Game_Coins));
		// Level 2 shows the bg2 badge, the 175-banana price of level 3, and level 3's time in the
		// description.
		assertEquals(R.drawable.img_power_bg2, badge(R.id.ll_sd_power_bg));
		assertEquals("175", text(R.id.txt_sd_power_coins));
		assertEquals(splash.getString(R.string.s_powerSeduction) + " " + AMConstants.getSDStoreTime(3) + " Sec",
				text(R.id.txt_sd_discription));
		assertEquals("Upgrade", text(R.id.txt_sd_upgrade));
		// a power not bought yet
		assertEquals(R.drawable.img_power_bg0, badge(R.id.ll_freez_power_bg));
		assertEquals("50", text(R.id.txt_freez_coins));
		assertEquals(splash.getString(R.string.s_powerFreeze) + " " + AMConstants.getFreezStoreTime(1) + " Sec",
				text(R.id.txt_freez_discription));
		assertEquals("Activate", text(R.id.txt_fz_upgrade));
		assertEquals("20", text(R.id.txt_ressurect_coins));
		// The resurrect count is shown in the text of this view, starting at 0.
		assertEquals("0", text(R.id.ll_resurrect_power_bg));
	}

	@Test
	public void buyingTakesThePriceRaisesTheLevelAndClosingSaves() {
		open(400, 2);

		store.findViewById(R.id.ll_sd_power_upgrade).performClick();
		store.findViewById(R.id.ll_resurrect_power_upgrade).performClick();
		// 400 - 175 for SD level 3 - 20 for one resurrect = 205.
		assertEquals("205", text(R.id.txt_Total_Game_Coins));
		assertEquals(R.drawable.img_power_bg3, badge(R.id.ll_sd_power_bg));
		// At level 3 the price shown is that of level 4, 300.
		assertEquals("300", text(R.id.txt_sd_power_coins));
		assertEquals("1", text(R.id.ll_resurrect_power_bg));
		// Storage still holds 400, because nothing is saved before the dialog closes.
		assertEquals(400, prefs().getGameTotalCoin(splash));

		store.dismiss();
		// Runs the main-thread work queued by dismiss, which saves the count and levels.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(205, prefs().getGameTotalCoin(splash));
		assertEquals(3, prefs().getPowerState(splash, "SD_POWER_STATE"));
		assertEquals(1, prefs().getPowerState(splash, "RESSURECT_POWER_STATE"));
	}

	@Test
	public void tooFewBananasOffersTheShop() {
		open(100, 2);

		store.findViewById(R.id.ll_sd_power_upgrade).performClick();
		// 100 is less than the 175 price, so the count and the badge stay unchanged.
		assertEquals("100", text(R.id.txt_Total_Game_Coins));
		assertEquals(R.drawable.img_power_bg2, badge(R.id.ll_sd_power_bg));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals(splash.getString(R.string.notEnoughB), shadowOf(offer).getTitle().toString());

		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the click's queued work before the started intent is read; the alert's
		// positive button leads to the banana shop.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AMIAP.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fullLevelTapTogglesThePower() {
		open(50, 6);
		// Level 6 is full: no price, a Full label, and the description becomes the toggle.
		assertEquals("", text(R.id.txt_sd_power_coins));
		assertEquals("Full", text(R.id.txt_sd_upgrade));
		assertEquals("Disable", text(R.id.txt_sd_discription));

		store.findViewById(R.id.ll_sd_power_upgrade).performClick();
		// A tap at full level flips the disabled flag and charges nothing; the count stays at 50.
		assertTrue(prefs().isPowerDisabled(splash, "SD_POWER_STATE_ENABLED_DISABLED"));
		assertEquals("Enable", text(R.id.txt_sd_discription));
		assertEquals("50", text(R.id.txt_Total_Game_Coins));

		store.findViewById(R.id.ll_sd_power_upgrade).performClick();
		// A second tap turns the power back on.
		assertFalse(prefs().isPowerDisabled(splash, "SD_POWER_STATE_ENABLED_DISABLED"));
		assertEquals("Disable", text(R.id.txt_sd_discription));
	}

	@Test
	public void moreBananasOpensTheOfferWall() {
		open(0, 0);

		store.findViewById(R.id.btn_more_banana).performClick();
		IntentForResult wall = shadowOf(splash).getNextStartedActivityForResult();
		// The offer wall is started for result with request code 255.
		assertEquals(255, wall.requestCode);
		assertEquals(OfferWallActivity.class.getName(), wall.intent.getComponent().getClassName());

		// the Amazon build has no offer wall
		AMConstants.billingType = 1;
		// Visibility is set when the dialog is built, so a new Store is needed after changing
		// billingType.
		store = new Store(splash);
		assertEquals(View.INVISIBLE, store.findViewById(R.id.ll_store_gmb).getVisibility());
	}
}
