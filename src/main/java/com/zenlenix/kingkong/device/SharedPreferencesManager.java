/*
 * Stores the game's persistent player data (high score, coin total, play count, power levels,
 * purchase and dialog flags, sale timing) in one private SharedPreferences file through a lazily
 * created singleton. getInstance fixes the file name, and every accessor then opens that file
 * through getSettings, so getInstance must run before any read or write. The two static
 * sale-percent methods call getInstance themselves. Fixed values use the key constants below,
 * while many methods take a caller-supplied key. All keys therefore share one namespace, and a
 * name stored with one value type makes a getter of another type fail.
 */
package com.zenlenix.kingkong.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlenix.kingkong.constants.AMConstants;

public class SharedPreferencesManager {

	// Preferences file name
	private static String PREFS_NAME = "";

	// Keys
	private static String HIGH_SCORE = "HIGH_SCORE";
	/**
	 * Like the other key constants, this string is the name saved on disk, so renaming it loses
	 * any value already stored under the old name.
	 */
	private static String GAME_TOTAL_COIN = "GAME_TOTAL_COIN";
	private static String GAME_PLAY_COUNT = "GAME_PLAY_COUNT";
	private static String PROMOTIONAL_DIALOG = "PROMOTIONAL_DIALOG";
	private static String INIT_COIN_STATE = "INIT_COIN_STATE";
	private static String PAID_USER = "PAID_USER";
	private static String SALE_ON = "SALE_ON";
	private static String DATE_SET = "DATE_SET";
	private static String PREVIOUS_DATE = "PREVIOUS_DATE";
	private static String SALE_ON_TIME = "SALE_ON_TIME";
	private static String SALE_PERCENT = "SALE_PERCENT";
	private static String FIRST_TIME = "FIRST_TIME";
	private static String NEW_PLAYER = "NEW_PLAYER";

	// Managers
	private static SharedPreferencesManager sharedPreferencesManagerInstance = null;

	/**
	 * Private so the only instance comes from getInstance, which sets the file name before
	 * returning it.
	 */
	private SharedPreferencesManager() {
		// do nothing
	}

	/**
	 * The file name is the package name of the first context passed; later contexts do not change
	 * it.
	 */
	public static SharedPreferencesManager getInstance(Context context) {
		if (sharedPreferencesManagerInstance == null) {
			// Every instance method is reached through the object returned here, so the name is
			// always set before an instance method reads or writes.
			PREFS_NAME = context.getPackageName();
			sharedPreferencesManagerInstance = new SharedPreferencesManager();
		}
		return sharedPreferencesManagerInstance;
	}

	/**
	 * Returns 0 when no score has been saved.
	 */
	public long getHighScore(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		return settings.getLong(HIGH_SCORE, 0);
	}

	/**
	 * Writes only a strictly higher score; equal or lower scores leave the stored value untouched.
	 * commit writes synchronously.
	 */
	public void setHighScrore(Context context, long score) {
		// Example: with 500 stored, a score of 500 writes nothing and 501 replaces it. Because the
		// default is 0, a score of 0 or less is never stored.
		long highScore = getHighScore(context);
		if (score > highScore) {
			SharedPreferences settings = context.getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong(HIGH_SCORE,score);
			editor.commit();
		}
	}

	/**
	 * Every accessor goes through this with PREFS_NAME, so all values, fixed-key or caller-keyed,
	 * live in the same file.
	 */
	private static SharedPreferences getSettings(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Each put opens its own editor and commits a single value, so several setter calls are
	 * separate writes, not one atomic change.
	 */
	private static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = getSettings(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private static void putInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = getSettings(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	// Power levels, 0 (not bought) to 6 (full); the key names the power.
	public int getPowerState(Context context, String key) {
		// A key never written returns 0, the not-bought level.
		return getSettings(context).getInt(key, 0);
	}

	public void setPowerState(Context context, int value, String key) {
		putInt(context, key, value);
	}

	public boolean isPowerDisabled(Context context, String key) {
		return getSettings(context).getBoolean(key, false);
	}

	/**
	 * Toggles the disabled flag of a full power.
	 */
	public void setPowerDisabled(Context context, String key) {
		// Reads the current flag and writes its inverse, so two calls restore it. A missing key
		// counts as false, so the first call stores true and the second stores false again.
		putBoolean(context, key, !isPowerDisabled(context, key));
	}

	public boolean isMoneyDeducted(Context context, String key) {
		return getSettings(context).getBoolean(key, false);
	}

	public void setMoneyDeducted(Context context, String key) {
		// Only ever writes true; this class offers no way to clear the flag once it is set.
		putBoolean(context, key, true);
	}

	public int getGameTotalCoin(Context context) {
		return getSettings(context).getInt(GAME_TOTAL_COIN, 0);
	}

	public void setGameTotalCoin(Context context, int coins) {
		putInt(context, GAME_TOTAL_COIN, coins);
	}

	public int getGamePlayCount(Context context) {
		return getSettings(context).getInt(GAME_PLAY_COUNT, 0);
	}

	public void setGamePLayCount(Context context, int count) {
		putInt(context, GAME_PLAY_COUNT, count);
	}

	// Rate-us, Facebook-like and store dialog flags; the key names the dialog.
	public boolean getRateUsState(Context context, String key) {
		return getSettings(context).getBoolean(key, false);
	}

	public void setRateUsState(Context context, boolean state, String key) {
		putBoolean(context, key, state);
	}

	public void setPromotionalDialoge(Context context, boolean state) {
		putBoolean(context, PROMOTIONAL_DIALOG, state);
	}

	public boolean getTMTCoins(Context context, String key) {
		return getSettings(context).getBoolean(key, false);
	}

	public void setTMTCoins(Context context, boolean state, String key) {
		putBoolean(context, key, state);
	}

	public boolean getInitCoinState(Context context) {
		return getSettings(context).getBoolean(INIT_COIN_STATE, false);
	}

	public void setInitCoinState(Context context, boolean state) {
		putBoolean(context, INIT_COIN_STATE, state);
	}

	public boolean isPaidUser(Context context) {
		return getSettings(context).getBoolean(PAID_USER, false);
	}

	// Non-consumable purchases (themes), keyed by SKU.
	public boolean getNonConsumableInAppStatus(Context context, String sku) {
		return getSettings(context).getBoolean(sku, false);
	}

	public void setNonConsumableInAppStatus(Context context, String sku, boolean purchased) {
		putBoolean(context, sku, purchased);
	}

	public boolean isSaleOn(Context context) {
		return getSettings(context).getBoolean(SALE_ON, false);
	}

	public void setSaleOn(Context context) {
		putBoolean(context, SALE_ON, true);
	}

	public void setSaleOff(Context context) {
		putBoolean(context, SALE_ON, false);
	}

	public boolean isDateSet(Context context) {
		return getSettings(context).getBoolean(DATE_SET, false);
	}

	public void dateSetted(Context context) {
		putBoolean(context, DATE_SET, true);
	}

	// Start time of the current sale phase, in milliseconds.
	public void setDate(Context context, long millis) {
		// Written through its own editor because the putInt and putBoolean helpers cover only ints
		// and booleans, not longs.
		SharedPreferences.Editor editor = getSettings(context).edit();
		editor.putLong(PREVIOUS_DATE, millis);
		editor.commit();
	}

	public long getPreviousDate(Context context) {
		// Returns 0 until setDate runs, so time measured from it would reach back to the epoch.
		return getSettings(context).getLong(PREVIOUS_DATE, 0);
	}

	// Minutes to wait before the next sale.
	public int getSaleOnTime(Context context) {
		// Until setSaleOnTime stores a value, this returns AMConstants.SALE_ON_MINUTES.
		return getSettings(context).getInt(SALE_ON_TIME, AMConstants.SALE_ON_MINUTES);
	}

	public void setSaleOnTime(Context context, int minutes) {
		putInt(context, SALE_ON_TIME, minutes);
	}

	// Static: getInstance is called first so that the file name is set.
	public static void setSalePercent(Context context, int percent) {
		getInstance(context);
		putInt(context, SALE_PERCENT, percent);
	}

	public static int getSalePercent(Context context) {
		getInstance(context);
		return getSettings(context).getInt(SALE_PERCENT, 0);
	}

	public boolean isFirstTime(Context context) {
		// Defaults to true, unlike the other flags, so a fresh install reads as first time until
		// setFirstTimeFalse runs.
		return getSettings(context).getBoolean(FIRST_TIME, true);
	}

	public void setFirstTimeFalse(Context context) {
		putBoolean(context, FIRST_TIME, false);
	}

	public void setNewPlayerFalse(Context context) {
		putBoolean(context, NEW_PLAYER, false);
	}

	// Offer-wall games whose install reward has been paid, keyed by package name.
	public boolean isRedeemed(Context context, String pkg) {
		return getSettings(context).getBoolean(pkg, false);
	}

	public void setRedeemed(Context context, String pkg) {
		// Only ever writes true, so a redeemed package stays redeemed until the app's data is
		// cleared.
		putBoolean(context, pkg, true);
	}
}
