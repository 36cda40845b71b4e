/*
 * Holds global game state in static fields, with one reset for a new game and one for a
 * resurrection.
 */
package com.zenlenix.kingkong.managers;

import com.zenlenix.kingkong.activities.KingKongGame;

public class GameStatus {

	public static int themeChoosed = 0;
	public static  boolean isGameStarted = false, isGameOver= true,isTacticLaunched = false,isMenuOnScreen=false;
	public static long score=0;// score of current game
	public static int level=0, noOfTactics=0;
	public static KingKongGame activity=null;
	
	public static void reInitializeGSAttributes() {
		noOfTactics = 0;
		score = 0;
		isGameOver = false;
		isTacticLaunched = false;
		isMenuOnScreen = false;
	}
	
	/**
	 * Unlike the full reset, score is kept so a resurrected game continues its total.
	 */
	public static void reInitializeGSAttributesResurrection() {
		noOfTactics = 0;
		isGameOver = false;
		isTacticLaunched = false;
		isMenuOnScreen = false;
	}

}
