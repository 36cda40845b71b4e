/*
 * Drives the theme picker that the menu's Play Game button opens, under Robolectric, and checks
 * which theme each tap starts. openPicker builds one Splash per test and reuses it, so every
 * dialog and every started intent is read off the same activity shadow. pick sets
 * GameStatus.themeChoosed to -1 before tapping, so a theme left over from an earlier tap cannot
 * pass for a new one. The tests change static fields that outlive a test in the same JVM, so
 * tearDown puts billingType and themeChoosed back to 0.
 */
package com.zenlenix.kingkong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.PurchaseScreen;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.utils.AMMathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * The theme picker that Play Game opens: Jungle is free, the other themes are bought through
 * billing (billingType 0) or free (billingType 1).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectThemeDialogTest {

	private Splash splash;

	@Before
	public void setUp() {
		// Granted before any Splash exists, because each test builds the menu later, inside
		// openPicker.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void tearDown() {
		// Static and shared by every test in the run; a test that set 1 would otherwise leave
		// every theme free for the tests after it.
		AMConstants.billingType = 0;
		GameStatus.themeChoosed = 0;
	}

	private SelectThemeDialog openPicker() {
		// JUnit makes a new test instance per test, so this is null at each test's start; later
		// calls, as in amazonBuildStartsEveryTheme, reopen the picker on the same menu.
		if (splash == null) {
			splash = Robolectric.buildActivity(Splash.class).setup().get();
		}
		splash.findViewById(R.id.btn_play_game).performClick();
		// The cast throws ClassCastException if Play Game showed some other dialog last.
		return (SelectThemeDialog) ShadowDialog.getLatestDialog();
	}

	/** Taps the theme and returns the theme of the game it started, or -1 when none started. */
	private int pick(SelectThemeDialog picker, int button) {
		GameStatus.themeChoosed = -1;
		picker.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so each pick sees only what its
		// own tap started.
		Intent started = shadowOf(splash).getNextStartedActivity();
		// A started purchase screen is not the game, so a locked theme also yields -1 here.
		if (started == null || !KingKongGame.class.getName().equals(started.getComponent().getClassName())) {
			return -1;
		}
		// Only reached when the game started; the picker must have closed itself first.
		assertFalse(picker.isShowing());
		return GameStatus.themeChoosed;
	}

	@Test
	public void jungleStartsGameWithTheme0() {
		assertEquals(0, pick(openPicker(), R.id.btn_jungle_theme));
	}

	@Test
	public void lockedThemeAsksBillingStaysLockedUnpaidAndStartsOnceOwned() {
		SelectThemeDialog picker = openPicker();
		// The unpaid tap starts no game but leaves a for-result request behind, which the next
		// line takes.
		assertEquals(-1, pick(picker, R.id.btn_scientist_theme));
		IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
		assertEquals("science.theme", request.intent.getStringExtra(PurchaseScreen.EXTRA_SKU));

		// The billing stand-in's own answer: unpaid.
		Activity store = Robolectric.buildActivity(PurchaseScreen.class, request.intent).setup().get();
		// Hands the purchase screen's own result code and data back to the menu, as a finished
		// screen would, so the menu handles the unpaid outcome.
		shadowOf(splash).receiveResult(request.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
		assertFalse(AMMathUtils.isPurchased(splash, "science.theme"));
		// An unpaid answer leaves the picker open, so the same dialog can be tapped again.
		assertTrue(picker.isShowing());
		assertEquals(-1, pick(picker, R.id.btn_scientist_theme));

		// Marks the theme owned straight in storage, with no billing round trip; the next tap then
		// starts theme 2.
		SharedPreferencesManager.getInstance(splash).setNonConsumableInAppStatus(splash, "science.theme", true);
		assertEquals(2, pick(picker, R.id.btn_scientist_theme));
	}

	@Test
	public void amazonBuildStartsEveryTheme() {
		// With billingType 1 no theme asks for billing; each pick closes the picker, so openPicker
		// reopens it on the same menu.
		AMConstants.billingType = 1;
		assertEquals(1, pick(openPicker(), R.id.btn_beach_theme));
		assertEquals(2, pick(openPicker(), R.id.btn_scientist_theme));
		assertEquals(3, pick(openPicker(), R.id.btn_chinese_theme));
	}

	@Test
	public void cancelCloses() {
		SelectThemeDialog picker = openPicker();
		picker.findViewById(R.id.btn_cancel).performClick();
		assertFalse(picker.isShowing());
		// Cancel starts nothing: no game and no purchase screen.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
