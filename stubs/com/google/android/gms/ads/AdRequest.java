/*
 * Stand-in for Google Mobile Ads' ad request (com.google.android.gms.ads.AdRequest and its
 * Builder). It carries nothing: there is no ad server here.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest()
	{
	}

	public static class Builder {

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
