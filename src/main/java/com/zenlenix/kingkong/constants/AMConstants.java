package com.zenlenix.kingkong.constants;

import java.util.HashMap;

public class AMConstants {
	public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	public static final long PROGRESS_DIALOG_TIME = 3500;
	public static final String MARKET_URL = "market://search?q=\"Sample Studio\"";

	// Scene Constants
	// To draw on the canvas, we first need to define layers. The entites will
	// be added to these layers.
	public static final int NO_OF_LAYERS = 4;

	/**
	 * Layers are drawn in index order, so food sits above weapons and the child scene layer is on
	 * top. Each index must stay below NO_OF_LAYERS.
	 */
	public static final int MONKEY_LAYER = 0;
	public static final int WEAPONS_LAYER = 1;
	public static final int FOOD_LAYER = 2;
	public static final int CHILD_SCENE_LAYER = 3;

	// Entity Constants
	public static final int NO_OF_TACTICS = 3;

	/**
	 * Tactic ids run from 0 to NO_OF_TACTICS - 1.
	 */
	public static final int ROCKET_TACTIC = 0;
	public static final int SWEEPER_TACTIC = 1;
	public static final int BOMB_TACTIC = 2;

	/**
	 * These ids are only keys for GameEntities.playSound. They must stay distinct, and an id it
	 * does not list plays nothing.
	 */
	public class Sounds {
		public static final int BLAST_SOUND = 10;
		public static final int JUMP_SOUND = 20;
		public static final int MONKEY_ROAR_SOUND = 30;
		public static final int ROCKET_CHASE_SOUND = 40;
		public static final int ROCKET_REMOTE_SOUND = 50;
		public static final int WINE_ATTACK_SOUND = 60;
	}

	/**
	 * 0 = the Google Play build (AMBillingManager, AdMob, SponsorPay), 1 = the Amazon build
	 * (PurchasingManager, AMKindleBillingObserver). Not final, so both paths can be run.
	 */
	public static int billingType = 0;
	// Set by the billing manager once Google billing is usable.
	public static boolean isMarketBillingAvailable = false;

	// Installation id from Installation.getIdentifier; also the SponsorPay user id.
	public static String DEVICE_ID = "";
	// Device id from the telephony service.
	public static String DEVICE_IDENTIFIER = "";

	// Font asset of the menus, read with Typeface.createFromAsset.
	public static final String FONT_PATH = "fonts/menu_font.ttf";

	// True when the deluxe edition is installed; every theme counts as purchased then.
	public static boolean ALREADY_HAVE_DELUX = false;
	public static boolean HIDE_AD = false;

	// PlayHaven placements
	public static final String MAIN_MENU_PH = "main_menu";
	public static final String STORE_OPEN = "store_open";
	public static final String PLACEMENT_LEVEL_COMPLETE = "level_complete";
	public static final String GAME_RESUME = "game_resume";
	public static String CURRENT_PLACEMENT = MAIN_MENU_PH;

	// Sale cycle: wait SALE_ON_MINUTES, then the sale lasts SALE_OFF_MINUTES and gives
	// SALE_PERCENT more bananas per pack.
	public static final int SALE_ON_MINUTES = 2880;
	public static final int SALE_OFF_MINUTES = 1440;
	public static final int SALE_PERCENT = 30;
	public static int MINUTES_PASSED = 0;
	// Text of the sale time left
	public static String dhm = "";

	// Package name of an offered game -> bananas paid when it is installed.
	public static HashMap<String, Integer> gamesToInstall = new HashMap<String, Integer>();

	// Base URL of the score server (network.LeaderBoardCalls), ending in "/". Not final: the start
	// and the tests point it at the stand-in server's port.
	public static String SERVER_URL = "http://127.0.0.1:8080/";

	public static class Tactics {
		/**
		 * Opening order of the tactics between monkey tactics: one row per tactic, either column at
		 * random. Ids: 1 sweeper, 2 bomb, 3 rocks, 4 hook, 0 rocket.
		 */
		public static final int[][] INITIAL_TACTICS_SEQUENCE_PATTERN = { { 1, 2 }, { 2, 3 }, { 3, 4 }, { 4, 1 } };
	}

	/**
	 * Bananas of the packs am001..am007; the sale packs give SALE_PERCENT more.
	 */
	private static final int[] BANANAS = { 100, 250, 500, 1000, 2500, 5000, 10000 };

	// "AM00n" -> bananas of pack n; 0 for an unknown id.
	public static int getItemIdsBananas(String pItemId) {
		return getItemIDGeneric(pItemId.toLowerCase());
	}

	// "AM00nS" -> bananas of sale pack n
	public static int getItemIdsBananasSale(String pItemId) {
		return getItemIDGeneric(pItemId.toLowerCase());
	}

	/**
	 * Bananas bought with the SKU "am00n" or, on sale, "am00ns"; 0 for any other SKU.
	 */
	public static int getItemIDGeneric(String pItemId) {
		for (int i = 0; i < BANANAS.length; i++) {
			if (pItemId.equals("am00" + (i + 1)))
				return BANANAS[i];
			if (pItemId.equals("am00" + (i + 1) + "s"))
				return BANANAS[i] + BANANAS[i] * SALE_PERCENT / 100;
		}
		return 0;
	}

	// Power levels run from 1 to 6. The store times below are the seconds the powers last.

	// SD power rounds: each round takes 4 s after a 1 s delay, so 3 rounds last 13 s.
	public static int getFMonkeyRound(int pLevel) {
		return pLevel;
	}

	public static int getSDStoreTime(int pLevel) {
		return 1 + 4 * getFMonkeyRound(pLevel);
	}

	// Invisibility lasts 5 s per level plus 3 s after the warning sound.
	public static int getInvisibleStoreTime(int pLevel) {
		return 5 * pLevel + 3;
	}

	// Freeze lasts 5 s per level plus 3 s after the warning sound.
	public static int getFreezStoreTime(int pLevel) {
		return 5 * pLevel + 3;
	}

	// Loops of the dugdugi dance (6 frames of 100 ms each).
	public static int getDMonkeyRound(int pLevel) {
		return 5 * pLevel;
	}

	public static int getDugdugiStoreTime(int pLevel) {
		return getDMonkeyRound(pLevel) * 6 / 10;
	}

	// Loops of the blind animation (5 frames of 100 ms each).
	public static int getBlindMonkeyLoopC(int pLevel) {
		return 6 * pLevel;
	}

	public static int getBlindStoreTime(int pLevel) {
		return getBlindMonkeyLoopC(pLevel) * 5 / 10;
	}
}
