/*
 * Keeps the camera size in mutable statics. Height is fixed at 720 and width defaults to 480;
 * initalizeScreenConstants recomputes the width from the display's aspect ratio, and any reader
 * before that call sees the defaults.
 */
package com.zenlenix.kingkong.prefrences;

import android.app.Activity;
import android.view.Display;

import com.zenlenix.kingkong.utils.Messages;

public class ScreenConstants {

	// ===========================================================
	// Fields
	// ===========================================================
	public static int CAMERA_WIDTH = (int) (720 * 2d / 3);
	public static int CAMERA_HEIGHT = 720;
	public static int CENTER_X = CAMERA_WIDTH / 2;
	public static int CENTER_Y = CAMERA_HEIGHT / 2;
	/**
	 * Computed from the defaults at class load, so it is about 759 until initialisation runs.
	 */
	public static float HALF_DIAGONAL = (float) Math.sqrt(Math.pow(
			ScreenConstants.CAMERA_HEIGHT, 2)
			+ Math.pow((CAMERA_WIDTH / 2), 2));

	public static void initalizeScreenConstants(final Activity activity) {
		try {
			Display d = activity.getWindowManager().getDefaultDisplay();
			float h = d.getHeight();
			float w = d.getWidth();
			float aspectRatio = h / w;
			// Height stays at 720 and width follows the screen's shape. For example, a 1280 by 800
			// display gives an aspect of 1.6 and a width of 450.
			CAMERA_WIDTH = Math.round(CAMERA_HEIGHT / aspectRatio);
			CENTER_X = CAMERA_WIDTH / 2;
			CENTER_Y = CAMERA_HEIGHT / 2;
			HALF_DIAGONAL = (float) Math
					.sqrt(Math.pow(CAMERA_HEIGHT, 2)
							+ Math.pow((CAMERA_WIDTH / 2), 2));
		} catch (Exception e) {
			Messages.displayFatalErrorDialog(activity,
					"Unable to load window manager");
		}
	}

}
