package com.zenlenix.kingkong.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {

	// Preferences file name
	private static String PREFS_NAME = "";

	// Keys
	private static String HIGH_SCORE = "HIGH_SCORE";

	// Managers
	private static SharedPreferencesManager sharedPreferencesManagerInstance = null;

	private SharedPreferencesManager() {
		// do nothing
	}

	/**
	 * The file name is the package name of the first context passed; later contexts do not change
	 * it.
	 */
	public static SharedPreferencesManager getInstance(Context context) {
		if (sharedPreferencesManagerInstance == null) {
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
		long highScore = getHighScore(context);
		if (score > highScore) {
			SharedPreferences settings = context.getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong(HIGH_SCORE,score);
			editor.commit();
		}
	}
}
