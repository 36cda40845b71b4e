/*
 * Stand-in for Google Mobile Ads' full-screen ad (com.google.android.gms.ads.InterstitialAd).
 * There is no ad server here: nothing loads, isLoaded() stays false and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest adRequest)
	{
	}

	public void setAdListener(AdListener adListener)
	{
	}

	public boolean isLoaded()
	{
		return false;
	}

	public void show()
	{
	}
}
