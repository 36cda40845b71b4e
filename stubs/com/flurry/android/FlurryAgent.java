/*
 * Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent). There is no analytics
 * server here: each call only writes the event to android.util.Log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	/**
	 * The apiKey is ignored and no session is opened, whereas the real Flurry SDK starts an
	 * analytics session under that key.
	 */
	public static void onStartSession(Context context, String apiKey)
	{
		Log.d(TAG, "session start: " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context)
	{
		Log.d(TAG, "session end: " + context.getClass().getSimpleName());
	}

	public static void setUserId(String userId)
	{
		Log.d(TAG, "user id set");
	}

	public static void logEvent(String eventId)
	{
		Log.d(TAG, "event: " + eventId);
	}

	public static void logEvent(String eventId, boolean timed)
	{
		Log.d(TAG, "event: " + eventId + (timed ? " (timed)" : ""));
	}

	public static void logEvent(String eventId, Map<String, String> parameters)
	{
		Log.d(TAG, "event: " + eventId + " " + parameters);
	}

	public static void logEvent(String eventId, Map<String, String> parameters, boolean timed)
	{
		Log.d(TAG, "event: " + eventId + " " + parameters + (timed ? " (timed)" : ""));
	}

	public static void endTimedEvent(String eventId)
	{
		Log.d(TAG, "timed event end: " + eventId);
	}

	public static void onEvent(String eventId, Map<String, String> parameters)
	{
		Log.d(TAG, "event: " + eventId + " " + parameters);
	}
}
