/*
 * Stand-in for the PlayHaven ad SDK's session. There is no ad server here: opening the session
 * only marks it open.
 */
package com.playhaven.android;

import android.content.Context;

public class PHSession {

	private static boolean sOpen = false;

	public static void open(Context context)
	{
		sOpen = true;
	}

	public static boolean isOpen()
	{
		return sOpen;
	}
}
