/*
 * Builds the Splash activity and opens OfferWall dialogs on it, reading the offer rows from
 * olv_root. install() adds a package to the shadow package manager, broadcasts PACKAGE_ADDED and
 * idles the main looper so the receiver runs. Rows for offers that are already redeemed or
 * installed are left out. A click on an offer's install button records its reward in the static
 * AMConstants.gamesToInstall map, which tearDown clears after each test.
 */
package com.zenlenix.kingkong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The local offer list of res/raw/offerlist, shown on the menu, and the bananas that the menu
 * pays when an offered game gets installed.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

	/**
	 * The package names of the three offers in the list.
	 */
	private static final String BLOCKS = "com.example.blockpuzzle";
	private static final String RACER = "com.example.hillracer";
	private static final String STARS = "com.example.starcatcher";

	private Splash splash;

	@Before
	public void setUp() {
		splash = Robolectric.buildActivity(Splash.class).setup().get();
	}

	@After
	public void tearDown() {
		AMConstants.gamesToInstall.clear();
	}

	/** Opens the offer list as the menu's Store button does; returns its rows. */
	private ViewGroup openRows() {
		OfferWall wall = new OfferWall(splash, 1);
		wall.show();
		return (ViewGroup) wall.findViewById(R.id.olv_root);
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(splash.getPackageManager()).installPackage(info);
		// The broadcast carries the package as a package: URI, the same form the system uses.
		splash.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int picture(View row) {
		// Each row's picture is identified by the drawable resource it was created from.
		return shadowOf(((ImageView) row.findViewById(R.id.ol_iv)).getDrawable()).getCreatedFromResId();
	}

	private int bananas() {
		return SharedPreferencesManager.getInstance(splash).getGameTotalCoin(splash);
	}

	@Test
	public void listsOffersNeitherRedeemedNorInstalled() {
		// With nothing redeemed or installed, all three offers are listed.
		assertEquals(3, openRows().getChildCount());

		SharedPreferencesManager.getInstance(splash).setRedeemed(splash, RACER);
		install(STARS);
		ViewGroup rows = openRows();
		// Once one offer is redeemed and another installed, only the blocks offer is left.
		assertEquals(1, rows.getChildCount());
		assertEquals(R.drawable.offer_blocks, picture(rows.getChildAt(0)));
		assertEquals(splash.getString(R.string.offerlist_gfb),
				((TextView) rows.getChildAt(0).findViewById(R.id.ol_tv_msg)).getText().toString());
		// Installing a package that was never clicked pays no bananas.
		assertEquals(0, bananas());
	}

	@Test
	public void installRecordsRewardAndMenuPaysOnceWhenInstalled() {
		ViewGroup rows = openRows();
		View row = rows.getChildAt(0);
		assertEquals(R.drawable.offer_blocks, picture(row));
		int before = bananas();

		row.findViewById(R.id.ol_btn_install).performClick();
		// The click records a reward of 20 for the package and opens its market page.
		assertEquals(Collections.singletonMap(BLOCKS, 20), AMConstants.gamesToInstall);
		Intent market = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=" + BLOCKS), market.getData());
		// The install button hides after the click.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.ol_btn_install).getVisibility());

		install(BLOCKS);
		// The install pays 20 bananas, marks the offer redeemed and removes it from the map.
		assertEquals(before + 20, bananas());
		assertTrue(SharedPreferencesManager.getInstance(splash).isRedeemed(splash, BLOCKS));
		assertTrue(AMConstants.gamesToInstall.isEmpty());
		// A second install of the same package pays nothing more.
		install(BLOCKS);
		assertEquals(before + 20, bananas());

		rows = openRows();
		// The redeemed blocks offer is gone; the racer and stars offers remain, in that order.
		assertEquals(2, rows.getChildCount());
		assertEquals(R.drawable.offer_racer, picture(rows.getChildAt(0)));
		assertEquals(R.drawable.offer_stars, picture(rows.getChildAt(1)));
	}
}
