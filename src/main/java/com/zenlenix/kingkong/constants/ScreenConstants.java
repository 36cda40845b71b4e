package com.zenlenix.kingkong.constants;

import android.app.Activity;
import android.view.Display;

import com.zenlenix.kingkong.utils.AMMessages;

/**
 * All the screen/UI constants
 * 
 */
public class ScreenConstants {
	
	public static int CAMERA_WIDTH = 480;
	public static int CAMERA_HEIGHT = 720;
	public static int CENTER_X = CAMERA_WIDTH / 2;
	public static int CENTER_Y = CAMERA_HEIGHT / 2;
	/**
	 * By default this is sqrt(720^2 + 240^2), about 758.9, the distance from the middle of a
	 * horizontal edge to an opposite corner.
	 */
	public static float HALF_DIAGONAL = (float) Math.sqrt(Math
			.pow(CAMERA_HEIGHT, 2) + Math.pow((CAMERA_WIDTH / 2), 2));

	/**
	 * Reads the display height and width and derives the camera width from the
	 * device aspect ratio, keeping the camera height fixed.
	 * 
	 * @param activity
	 */
	public static void initalizeScreenConstants(final Activity activity) {
		try {
			// Get the default display from the WindowManager
			Display d = activity.getWindowManager().getDefaultDisplay();

			float h = d.getHeight();
			float w = d.getWidth();

			float actualRatio = h / w;

			// Height stays 720 and width follows the device ratio, so a 720x1280 portrait display
			// gives round(720 / 1.778) = 405.
			CAMERA_WIDTH = Math.round((float) CAMERA_HEIGHT / actualRatio);
			// These are recomputed because their initializers used the default width.
			CENTER_X = CAMERA_WIDTH / 2;
			CENTER_Y = CAMERA_HEIGHT / 2;
			HALF_DIAGONAL = (float) Math.sqrt(Math.pow(CAMERA_HEIGHT, 2)
					+ Math.pow((CAMERA_WIDTH / 2), 2));

		} catch (Exception e) {
			// On failure the earlier values remain, and the dialog is posted to the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AMMessages.displayFatalErrorDialog(activity,
							AMMessages.WINDOW_MANAGER_ERROR);
				}
			});
		}
	}
}
