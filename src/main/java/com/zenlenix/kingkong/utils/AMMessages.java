/*
 * Holds fixed user-facing strings, label fields that are left empty and non-final so they can be
 * set at run time, and helpers that build alert and progress dialogs. displayMessage shows its
 * dialog only while the static isLDMessageShown flag is false and sets the flag first, so later
 * calls do nothing until something resets it.
 */
package com.zenlenix.kingkong.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AMMessages {

	public static final String ERROR_MESSAGE = 
		"Sorry unable to load resources please try again.";
	
	public static final String WINDOW_MANAGER_ERROR = 
		"Unable to load window manager";
	
	public static final String ERROR = 
		"Error!";
	
	public static final String LOADING_RESOURCES_ERROR = 
		"Error in Loading Resources...";
	
	public static final String LOADING_ENGINE_ERROR = 
		"Error in Loading Engine...";
		
	public static final String LOADING_SCENE_ERROR = 
		"Error in Loading Scene...";
		
	public static final String FOOD_SNATCHED="Food Snatched...";
	
	public static final String START_GAME="Tap to start the game.";
		
	public static final String INFO_MESSAGE="Tap Menu to Resume";
	
	public static final String ERROR_PARSING_XML="Error occured in parsing xml";
	
	public static final String ERROR_CONNECTING_SERVER="Error occured connecting to server";
	
	public static final String ERROR_LOADING_SCREEN="Error occured in loading Screen!!";
	
	public static final String ERROR_COMING_SOON="Coming Soon!!";
	
	/**
	 * These labels start empty and are not final, so anything that reads them before they are
	 * assigned gets an empty string.
	 */
	public static String YOUR_SCORE="";
	public static String HIGH_SCORE="";
	public static String SUBMIT_SCORE="";
	public static String PLAY_AGAIN="";
	public static String STORE="";
	public static String RATE_US="";
	public static String MAIN_MENU="";
	public static final String LOADING_BAR_TITLE = "Loading...     Wait!";
	public static final String LOADING_BAR_MSG = "TOUCH and SLIDE your banana to move it anywhere!";
	
	public static final String POP_UP_INSTRUCTIONS = "-> TOUCH and SLIDE your banana to move it anywhere!\n"+
														" -> Dont let the Angry Monkey snatch your banana!\n"+
														" -> Watch out for Angry Monkey's Super Moves!!!";
	
	//LB Messages
	public static boolean isLDMessageShown = false;
	
	
	/**
	 * Pressing Ok finishes the given activity, so this dialog ends the screen that showed it.
	 */
	public static void displayFatalErrorDialog(final Activity activity, String message) {
		AlertDialog.Builder errDialog = new AlertDialog.Builder(activity)
				.setTitle(ERROR)
				.setMessage(message)
				.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							activity.finish();
						}
				}
		);

		errDialog.show();
	}
	
	public static void displayMessage(final Activity activity) {
		if(!isLDMessageShown) {
			// The flag is set before the dialog is shown, so a second call that arrives while the
			// dialog is open does nothing.
			isLDMessageShown = true;
			AlertDialog.Builder errDialog = new AlertDialog.Builder(activity)
					.setTitle("  Message! ")
					.setMessage("Unable to connect , Please check your internet connection.")
					.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									activity.finish();
								}
					}
					);

			errDialog.show();
		}
	}
	
	
	
	 public static ProgressDialog showProgressDialog(Context context , String title , String msg)
	 {
		 
		 // Shows an indeterminate dialog; the caller keeps the returned instance in order to
		 // dismiss it.
		 return ProgressDialog.show(context, title, msg, true);
	 }
	
	
}
