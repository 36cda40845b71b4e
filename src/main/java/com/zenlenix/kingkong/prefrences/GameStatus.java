/*
 * Global game state shared as static fields. reInitializeGSAttributes clears the tactic count,
 * score and flags for a new run, but leaves level, isGameStarted and activity unchanged.
 */
package com.zenlenix.kingkong.prefrences;

import android.app.Activity;

public class GameStatus {

	public static Activity activity;

	// Game State Variables
	public static boolean isGameStarted = false;
	public static boolean isGameOver = true;
	public static boolean isTacticLaunched = false;
	public static boolean isMenuOnScreen = false;

	public static long score = 0;
	public static int level = 0;

	public static int noOfTactics = 0;

	public static void reInitializeGSAttributes() {
		
		noOfTactics = 0;
		score = 0;
		isGameOver = false;
		isTacticLaunched = false;
		isMenuOnScreen = false;
	}

}
