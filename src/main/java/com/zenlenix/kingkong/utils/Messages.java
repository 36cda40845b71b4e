/*
 * Holds the fixed strings the game shows on screen and one helper that shows a fatal error dialog,
 * which finishes the given activity once the user confirms it. The constants are public static
 * final, so callers read them directly, and the helper uses ERROR as its dialog title.
 */
package com.zenlenix.kingkong.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** 
 * Purpose		: Messages to be shown on the screen
 **/
public class Messages {
	
	/* **************************************************
	 * 					COMMON MESSAGES
	 * **************************************************/
	public static final String INFO_MESSAGE = "Tap Menu to Resume";
	public static final String START_GAME = "Tap to start the game.";
	public static final String FOOD_SNATCHED = "Food Snatched...";
	/**
	 * The "\n" breaks put each instruction on its own line, and the leading " -> " on the later
	 * lines keeps them aligned with the first.
	 */
	public static final String POP_UP_INSTRUCTIONS = "-> TOUCH and SLIDE your banana to move it anywhere!\n"
														+ " -> Dont let the Angry Monkey snatch your banana!\n"
														+ " -> Watch out for Angry Monkey's Super Moves!!!";
	
	public static final String LOADING_BAR_TITLE = "Loading...     Wait!";
	public static final String LOADING_BAR_MSG = "TOUCH and SLIDE your banana to move it anywhere!";
	
	//HTML INSTRUCTIONS
	public static final String INSTRUCTIONS_DATA_HTML = 
		"<html><body>" +
		"<h1><CENTER><font color='#a55136'>Instructions</font></CENTER></h1>" +
		"<font color='green'>" +
			"<h4> <b>*</b> Dont let the angry monkey snatch your banana!</h4>" +
			"<h4> <b>*</b> Touch and Slide your banana to move it anywhere!</h4>" +
			"<h4> <b>*</b> Watch out for Angry Monkeys Super Moves!!!</h4>" +		
		"<font color='sky blue'>" +
		"</body></html>";	
	
	/* **************************************************
	 * 						ERROR MESSAGES
	 * **************************************************/
	public static final String ERROR_MESSAGE = "Sorry unable to load resources please try again.";
	/**
	 * This is the title of every dialog built by displayFatalErrorDialog.
	 */
	public static final String ERROR = "Error!";
	public static final String ERROR_COMING_SOON = "Coming Soon!!";

	public static final String LOADING_ENGINE_ERROR = "Error in Loading Engine...";
	public static final String LOADING_RESOURCES_ERROR = "Error in Loading Resources...";
	public static final String LOADING_SCENE_ERROR = "Error in Loading Scene...";	
	public static final String WINDOW_MANAGER_ERROR = "Unable to load window manager";
	
	
	/**
	 * Purpose		: Displays any fatal error messages to the users.
	 * 
	 * @param activity Activity that is finished when the dialog is confirmed
	 * @param msg Fatal error message
	 **/	
	public static void displayFatalErrorDialog(final Activity activity, final String msg){
		
		// The builder uses the passed activity as its context, so the dialog appears over that
		// activity.
		AlertDialog.Builder errDialog = new AlertDialog.Builder(activity)
	       .setTitle(ERROR)
	       .setMessage(msg)
	       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	   // The Ok button is the only path here that ends the activity, because no cancel
	        	   // listener is set and the builder's default allows back-key dismissal without
	        	   // finishing.
	        	   activity.finish();
	           }
	       });

	       // show() returns at once, so the method returns before the user taps Ok.
	       errDialog.show();
	}
}
