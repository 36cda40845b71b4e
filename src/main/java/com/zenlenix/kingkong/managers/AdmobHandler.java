/*
 * Loads Google Mobile Ads banner and interstitial ads and toggles the banner's visibility.
 * showBanner and hideBanner act only after loadAdmobBanner, and displayInterstitial needs a prior
 * loadInterstitial.
 */
package com.zenlenix.kingkong.managers;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobHandler {
	private InterstitialAd interstitial ;
	
	public String AdMob_BannerAd = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public String AdMob_AllInterstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	private View bannerView = null;
	
	
	/** Admob advertising methods:
	 * loadInterstitial(), loadAdmobBanner(), displayInterstitial(), showBanner(), hideBanner()
	*/
	
	public void loadInterstitial(Context ctx){
		// Create the interstitial.
		interstitial = new InterstitialAd(ctx);
		interstitial.setAdUnitId(AdMob_AllInterstitial);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// The listener shows the interstitial as soon as it loads; each call builds a new
		// InterstitialAd, replacing the previous one.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.i("admobtest2", "Interstitial Loaded");
				displayInterstitial();
			}
		});
	}

	
	
	public void loadAdmobBanner(View banner) {
		bannerView = banner;
		// The passed view must be an AdView, or the cast throws ClassCastException.
		AdView adView = (AdView)banner;
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	// Invoke displayInterstitial() when you are ready to display an interstitial.
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	public void showBanner(){
		if(bannerView!=null){
		bannerView.setVisibility(View.VISIBLE);
		}
		
	}

	public void hideBanner(){
		if(bannerView!=null){
			// GONE also frees the banner's layout space, unlike INVISIBLE.
			bannerView.setVisibility(View.GONE);
		}
		
	}
	
}
