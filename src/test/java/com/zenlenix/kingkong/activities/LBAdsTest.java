/*
 * Launches the ad activity and checks its two actions: Skip finishes it, and a click on the ad
 * starts a view intent for the ad page and then finishes.
 */
package com.zenlenix.kingkong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.zenlenix.kingkong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad screen shown between games.
 */
@RunWith(RobolectricTestRunner.class)
public class LBAdsTest {

	@Test
	public void skipCloses() {
		LBAds ads = Robolectric.buildActivity(LBAds.class).setup().get();
		ads.findViewById(R.id.skipbutton1).performClick();
		assertTrue(ads.isFinishing());
	}

	@Test
	public void adOpensItsPage() {
		LBAds ads = Robolectric.buildActivity(LBAds.class).setup().get();
		// The ad is the first view of the screen, above Skip.
		ViewGroup screen = (ViewGroup) ((ViewGroup) ads.findViewById(android.R.id.content)).getChildAt(0);
		screen.getChildAt(0).performClick();

		// The intent is taken from the activities that Robolectric recorded as started, so no page
		// is actually opened.
		Intent page = shadowOf(ads).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().startsWith("http://ad.leadboltads.net/show_app_wall"));
		assertTrue(ads.isFinishing());
	}
}
