/*
 * Fixed English button labels for the menu and the score screen, held as compile-time constants.
 */
package com.zenlenix.kingkong.utils;

public class ButtonsText {

	public static final String PLAY_GAME = "Play Game";
	public static final String INSTRUCTIONS = "Instructions";
	public static final String HIGH_SCORES = "High Scores";
	public static final String STORE = "Store";
	public static final String OTHER_GAMES = "Other Games";
	
	/**
	 * These are the score-screen labels; AMMessages has fields with the same names that start
	 * empty.
	 */
	public static final String YOUR_SCORE = "Your Score";
	public static final String HIGH_SCORE = "High Score";
	public static final String SUBMIT_SCORE = "Submit Score";
	public static final String PLAY_AGAIN = "Play Again";
	public static final String RATE_US = "Rate Us";
	public static final String MAIN_MENU = "Main Menu";
	public static final String GET_FULL_VERSION = "Get Full Version";
	
}
