/*
 * Writes messages to the Android log under one fixed tag, but only after setDebuggingMode(true);
 * the static flag starts false, so every call is silent until it is set.
 */
package com.zenlenix.kingkong.utils;

import android.util.Log;

public class AMLog{

	private static final String TAG = "AM";
	
	private static boolean isDebuggingMode = false;
	
	public static void setDebuggingMode(boolean status)
	{
		isDebuggingMode = status;
	}
	
	public static void e(String msg)
	{
		if(isDebuggingMode)
			Log.e(TAG,msg);
	}
	
	public static void e(Exception e)
	{
		if(isDebuggingMode)
			try
			{
				Log.e(TAG, e.getMessage());
			}catch(Exception ex)
			{
				// If logging the message throws, this falls back to a fixed line plus the cause,
				// and then to a single fixed line.
				try
				{
					Log.e(TAG, "Some Exception occured and unable to print Exception Message");
					Log.e(TAG, "Cause = "+ex.getCause());
				}
				catch(Exception ep)
				{
					Log.e(TAG, "Some Exception occured and unable to print Exception Cause");
				}
			}
	}
	
	public static void i(String msg)
	{
		if(isDebuggingMode)
			Log.i(TAG,msg);
	}
}
