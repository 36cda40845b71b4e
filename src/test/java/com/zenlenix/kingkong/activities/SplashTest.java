/*
 * Exercises the main menu, built fresh by setUp for each test with READ_PHONE_STATE granted and
 * window focus given, so the sale check has already run. text reads a TextView's label, and click
 * taps a button and names what it started: the component's class for an explicit intent, or the
 * data URI for one without a component. The tests cover the labels, the instructions page and both
 * ways back from it, the dialogs that Store and Play Game show, the back key on the menu, and the
 * sale dialog that replaces the picker.
 */
package com.zenlenix.kingkong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.managers.GameStatus;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main menu: its buttons and where each one leads.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private Splash splash;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		// The menu window gains focus once shown, which checks the sale.
		splash = Robolectric.buildActivity(Splash.class).setup().windowFocusChanged(true).get();
	}

	private String text(int id) {
		// Throws ClassCastException if the id is not a TextView.
		return ((TextView) splash.findViewById(id)).getText().toString();
	}

	private String click(int id) {
		splash.findViewById(id).performClick();
		Intent started = shadowOf(splash).getNextStartedActivity();
		// Throws NullPointerException when the tap started nothing; an implicit intent, such as
		// the market search, has no component, so its URI is returned.
		return started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString();
	}

	@Test
	public void menuShowsItsSixButtons() {
		assertTrue(splash.findViewById(R.id.lin_menu).isShown());
		assertEquals("Play Game", text(R.id.btn_play_game));
		assertEquals("Instructions", text(R.id.btn_instructions));
		assertEquals("Other Games", text(R.id.btn_other_games));
		assertEquals("High Score", text(R.id.btn_high_score));
		assertEquals("Store", text(R.id.btn_Store));
		assertEquals("Get More Bananas", text(R.id.btn_buy_coins));
		for (int id : new int[] { R.id.btn_play_game, R.id.btn_instructions, R.id.btn_other_games,
				R.id.btn_high_score, R.id.btn_Store, R.id.btn_buy_coins }) {
			assertTrue(splash.findViewById(id).isShown());
		}
		// the offer wall's reward check on resume got 0 coins back and credited nothing
		assertEquals(0, SharedPreferencesManager.getInstance(splash).getGameTotalCoin(splash));
	}

	@Test
	public void instructionsShowAndBothBacksReturnToMenu() {
		View page = splash.findViewById(R.id.rlt_web_view);
		View menu = splash.findViewById(R.id.lin_menu);
		WebView web = splash.findViewById(R.id.web_view);
		// The instructions page is loaded during setup, before any button tap, and must contain
		// the ins_dontLet text.
		assertTrue(shadowOf(web).getLastLoadData().data.contains(splash.getString(R.string.ins_dontLet)));

		splash.findViewById(R.id.btn_instructions).performClick();
		assertTrue(page.isShown());
		assertFalse(menu.isShown());
		assertEquals("Back", text(R.id.btn_back_instructions));
		splash.findViewById(R.id.btn_back_instructions).performClick();
		assertFalse(page.isShown());
		assertTrue(menu.isShown());

		splash.findViewById(R.id.btn_instructions).performClick();
		// The back key on the open page returns to the menu instead of finishing the activity.
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(page.isShown());
		assertTrue(menu.isShown());
		assertFalse(splash.isFinishing());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		// Other Games opens an implicit market search intent, named here by its URI.
		assertEquals("market://search?q=\"Example Studio\"", click(R.id.btn_other_games));
		assertEquals(Leaderboard.class.getName(), click(R.id.btn_high_score));
		assertEquals(AMIAP.class.getName(), click(R.id.btn_buy_coins));
	}

	@Test
	public void otherGamesAndFreeAppsNeedAnAppToOpenThem() {
		// no market app or browser, and no game played yet
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		GameStatus.activity = null;

		splash.findViewById(R.id.btn_other_games).performClick();
		assertEquals("Your device does not support this feature.", ShadowToast.getTextOfLatestToast());
		ArrayList<View> freeApps = new ArrayList<>();
		// Free Apps is looked up by its text anywhere in the window.
		splash.getWindow().getDecorView().findViewsWithText(freeApps, "Free Apps", View.FIND_VIEWS_WITH_TEXT);
		freeApps.get(0).performClick();
		// One toast from Other Games and a second from Free Apps.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void storeOpensStoreDialogAndOfferList() {
		splash.findViewById(R.id.btn_Store).performClick();

		// Each flag turns true only if a dialog of that type is still showing; both must be open
		// at the same time.
		boolean store = false, offers = false;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			store |= dialog instanceof Store && dialog.isShowing();
			offers |= dialog instanceof OfferWall && dialog.isShowing();
		}
		assertTrue(store);
		assertTrue(offers);
	}

	@Test
	public void backOnMenuFinishes() {
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// With no page open, back finishes the menu.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void playGameOpensThemePicker() {
		splash.findViewById(R.id.btn_play_game).performClick();

		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof SelectThemeDialog);
		assertTrue(picker.isShowing());
	}

	@Test
	public void saleDialogAfterFivePlaysBuysInShop() {
		// The first run starts a sale of SALE_PERCENT for SALE_OFF_MINUTES (1440: 24 hours).
		SharedPreferencesManager.getInstance(splash).setGamePLayCount(splash, 6);
		assertTrue(SharedPreferencesManager.getInstance(splash).isSaleOn(splash));

		splash.findViewById(R.id.btn_play_game).performClick();

		Dialog sale = ShadowDialog.getLatestDialog();
		assertTrue(sale.isShowing());
		assertEquals("30%", ((TextView) sale.findViewById(R.id.percent)).getText().toString());
		// The sale has just begun, so the full 24 hours remain.
		assertEquals("24 Hours 0 Mins", ((TextView) sale.findViewById(R.id.days)).getText().toString());
		sale.findViewById(R.id.purchase_now).performClick();
		assertFalse(sale.isShowing());
		// Purchase Now closes the dialog and opens the banana shop.
		assertEquals(AMIAP.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
