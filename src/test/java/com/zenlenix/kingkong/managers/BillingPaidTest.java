/*
 * Covers paid purchase outcomes for both billing types. For Google Play, a tap starts a purchase
 * screen for result; pay takes that request, checks its SKU and hands back RESULT_OK with the SKU,
 * and the test checks the bananas credited or the theme unlocked. For Amazon,
 * AmazonAnswers.answerPaid(true) makes PurchasingManager answer SUCCESSFUL with a consumable
 * receipt, posted to the main looper for the registered observer. tearDown resets billingType and
 * the paid flag, since both are static.
 */
package com.zenlenix.kingkong.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.amazon.inapp.purchasing.AmazonAnswers;
import com.android.vending.billing.PurchaseScreen;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.activities.AMIAP;
import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.activities.SelectThemeDialog;
import com.zenlenix.kingkong.activities.Splash;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.utils.AMMathUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Paid answers, which only a test can give: they credit the pack's bananas or unlock the theme,
 * for Google Play (billingType 0) and Amazon (billingType 1).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingPaidTest {

	@After
	public void tearDown() {
		AMConstants.billingType = 0;
		// Later tests must get unpaid answers again.
		AmazonAnswers.answerPaid(false);
	}

	private static int bananas(Context context) {
		return SharedPreferencesManager.getInstance(context).getGameTotalCoin(context);
	}

	/** Answers the purchase screen's request as paid, in the store's place. */
	private static void pay(Activity host, String sku) {
		// Takes the next for-result request off the host and fails if its SKU is not the expected
		// one.
		IntentForResult purchase = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(sku, purchase.intent.getStringExtra(PurchaseScreen.EXTRA_SKU));
		// Delivers the paid result to the host's onActivityResult, as the purchase screen would on
		// success.
		shadowOf(host).receiveResult(purchase.intent, Activity.RESULT_OK,
				new Intent().putExtra(PurchaseScreen.EXTRA_SKU, sku));
	}

	@Test
	public void googlePaidBananaPackCreditsItsBananas() {
		AMIAP screen = Robolectric.buildActivity(AMIAP.class).setup().get();
		int before = bananas(screen);

		// This row buys the am003 pack.
		screen.findViewById(R.id.rl_buy_3).performClick();
		pay(screen, "am003");

		// Guards against a pack worth 0, which the equality below would pass.
		assertNotEquals(before, bananas(screen));
		// The credit equals the amount getItemIDGeneric gives for am003.
		assertEquals(before + AMConstants.getItemIDGeneric("am003"), bananas(screen));
	}

	@Test
	public void googlePaidThemeUnlocksIt() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// The dialog is built and shown directly, not through Play Game.
		SelectThemeDialog dialog = new SelectThemeDialog(splash);
		dialog.show();

		dialog.findViewById(R.id.btn_beach_theme).performClick();
		// The first tap only asks for billing; nothing is owned yet.
		assertFalse(AMMathUtils.isPurchased(splash, "beach.theme"));
		pay(splash, "beach.theme");

		assertTrue(AMMathUtils.isPurchased(splash, "beach.theme"));
		// Once owned, the same tap starts the game.
		dialog.findViewById(R.id.btn_beach_theme).performClick();
		assertEquals(KingKongGame.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void amazonPaidBananaPackCreditsItsBananas() throws Exception {
		AMConstants.billingType = 1;
		AmazonAnswers.answerPaid(true);
		// The observer credits in an AsyncTask; run it at once. The observer is a singleton
		// holding its first activity, which may belong to an earlier test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Private static singleton field, cleared by reflection so this test's activities are the
		// ones in use.
		Field observer = AMKindleBillingObserver.class.getDeclaredField("amKindleBillingObserverInstance");
		observer.setAccessible(true);
		observer.set(null, null);
		Robolectric.buildActivity(Splash.class).setup();
		AMIAP screen = Robolectric.buildActivity(AMIAP.class).setup().get();
		int before = bananas(screen);

		// This row buys the am005 pack; idling delivers the posted SUCCESSFUL response, and the
		// executor override runs the crediting task inline.
		screen.findViewById(R.id.rl_buy_5).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertNotEquals(before, bananas(screen));
		// The credit equals the amount getItemIDGeneric gives for am005.
		assertEquals(before + AMConstants.getItemIDGeneric("am005"), bananas(screen));
	}
}
