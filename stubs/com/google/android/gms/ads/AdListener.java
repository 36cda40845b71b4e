/*
 * Stand-in for Google Mobile Ads' listener (com.google.android.gms.ads.AdListener). No ad ever
 * loads here, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded()
	{
	}
}
