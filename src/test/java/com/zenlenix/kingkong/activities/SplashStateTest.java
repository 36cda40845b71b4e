/*
 * Checks what the menu keeps in SharedPreferencesManager and AMConstants across launches. For the
 * sale cycle each windowFocusChanged(true) rereads the stored start date; the test moves that date
 * back with setDate instead of waiting, then reads isSaleOn, MINUTES_PASSED and dhm. The bonus
 * test makes a package look installed as a launcher activity and builds the menu again to see 10
 * bananas credited once. The identifier test clears the in-memory id between launches, so the
 * second value must come back from storage.
 */
package com.zenlenix.kingkong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.managers.Installation;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the menu keeps in the app's storage: the sale cycle, the one-time bonus for the
 * promoted game, and the installation's identifier.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStateTest {

	/**
	 * A long, so products such as SALE_OFF_MINUTES * MINUTE are computed in long arithmetic.
	 */
	private static final long MINUTE = 60 * 1000;

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Field initialisers run per test instance, so each test gets a freshly looked-up manager for
	 * the application.
	 */
	private final SharedPreferencesManager prefs = SharedPreferencesManager.getInstance(app);

	@After
	public void tearDown() {
		// Static text and counter written by the menu; cleared so a later test starts from empty
		// values.
		AMConstants.dhm = "";
		AMConstants.MINUTES_PASSED = 0;
	}

	@Test
	public void saleCycleRunsOnFocus() {
		ActivityController<Splash> menu = Robolectric.buildActivity(Splash.class).setup();
		menu.windowFocusChanged(true);
		assertTrue(prefs.isSaleOn(app));
		assertEquals(AMConstants.SALE_PERCENT, SharedPreferencesManager.getSalePercent(app));
		// Right after the first focus no time has passed, so the whole 1440-minute sale is left.
		assertEquals("24 Hours 0 Mins", AMConstants.dhm);

		// 150 minutes into the sale
		prefs.setDate(app, System.currentTimeMillis() - 150 * MINUTE);
		menu.windowFocusChanged(true);
		assertTrue(prefs.isSaleOn(app));
		assertEquals(150, AMConstants.MINUTES_PASSED);
		// 1440 - 150 = 1290 minutes left, which is 21 hours and 30 minutes.
		assertEquals("21 Hours 30 Mins", AMConstants.dhm);

		// 40 minutes left
		prefs.setDate(app, System.currentTimeMillis() - (AMConstants.SALE_OFF_MINUTES - 40) * MINUTE);
		menu.windowFocusChanged(true);
		// With SALE_OFF_MINUTES - 40 minutes gone, 40 minutes remain: 0 hours and 40 minutes.
		assertEquals("0 Hours 40 Mins", AMConstants.dhm);

		prefs.setDate(app, System.currentTimeMillis() - AMConstants.SALE_OFF_MINUTES * MINUTE);
		menu.windowFocusChanged(true);
		// At exactly SALE_OFF_MINUTES the sale is over.
		assertFalse(prefs.isSaleOn(app));

		// the next sale starts after SALE_ON_MINUTES
		prefs.setDate(app, System.currentTimeMillis() - (AMConstants.SALE_ON_MINUTES - 1) * MINUTE);
		menu.windowFocusChanged(true);
		// One minute short of SALE_ON_MINUTES the sale stays off.
		assertFalse(prefs.isSaleOn(app));
		prefs.setDate(app, System.currentTimeMillis() - AMConstants.SALE_ON_MINUTES * MINUTE);
		menu.windowFocusChanged(true);
		// At exactly SALE_ON_MINUTES a new sale has begun.
		assertTrue(prefs.isSaleOn(app));
	}

	@Test
	public void promotedGameBonusIsPaidOnce() {
		Robolectric.buildActivity(Splash.class).setup();
		// Nothing resolves as a launcher for the promoted package yet, so the first launch credits
		// nothing.
		assertEquals(0, prefs.getGameTotalCoin(app));

		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.zenlenix.bg.tmt";
		launcher.activityInfo.name = "Main";
		// The bonus follows whether this package shows up as a launcher activity for a MAIN and
		// LAUNCHER intent.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
		Robolectric.buildActivity(Splash.class).setup();
		assertEquals(10, prefs.getGameTotalCoin(app));
		Robolectric.buildActivity(Splash.class).setup();
		// A third launch with the package still present adds nothing, so the 10 bananas are paid
		// once.
		assertEquals(10, prefs.getGameTotalCoin(app));
	}

	@Test
	public void installIdentifierStaysAcrossLaunches() throws Exception {
		newProcess();
		Robolectric.buildActivity(Splash.class).setup();
		String first = AMConstants.DEVICE_ID;
		// The first launch must set a non-empty identifier.
		assertNotEquals("", first);

		newProcess();
		Robolectric.buildActivity(Splash.class).setup();
		// The in-memory id was cleared, so an equal value here was read back from storage.
		assertEquals(first, AMConstants.DEVICE_ID);
	}

	/** Forgets what a process keeps in memory; an earlier test's identifier may be there. */
	private static void newProcess() throws Exception {
		// Reflection on the private static sID field, which otherwise keeps the id for the whole
		// JVM.
		Field kept = Installation.class.getDeclaredField("sID");
		kept.setAccessible(true);
		kept.set(null, null);
		// Cleared too, so the assertions read what this launch set.
		AMConstants.DEVICE_ID = "";
	}
}
