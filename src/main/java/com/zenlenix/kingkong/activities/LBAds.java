/*
 * Shows an ad screen with a skip button. The button background is read from an asset when the
 * screen is created. Tapping the ad opens a web page in the browser and closes this screen, and
 * skip just closes it. An analytics session spans onStart to onStop.
 */
package com.zenlenix.kingkong.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.managers.GameTextureManager;

import java.io.IOException;

public class LBAds extends Activity {

	/**
	 * Asset path read through GameTextureManager.getDrawableFromAsset.
	 */
	private final String BG_BUTTON ="gfx/btn_bg.png";

	private Button mSkipButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.leadboltad);

		mSkipButton = (Button)findViewById(R.id.skipbutton1);

		Drawable drawableBtn = null;
		// If the asset cannot be read, drawableBtn stays null and the button gets no background.
		try {
			drawableBtn = GameTextureManager.getDrawableFromAsset(this, BG_BUTTON);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mSkipButton.setBackgroundDrawable(drawableBtn);
	}

	public void onAdClick(View view) {
		// An ACTION_VIEW intent hands the URL to a browser. finish() then removes this screen, so
		// going back does not return to it.
		Intent launchBrowser = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://ad.leadboltads.net/show_app_wall?section_id=LEADBOLT_SECTION_ID"));
		startActivity(launchBrowser);
		finish();
	}

	public void onSkipClick(View view) {
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Same session setup as the game screen: the key depends on billingType, and a device id
		// failure is ignored.
		if(AMConstants.billingType == 0){
			FlurryAgent.onStartSession(this, "FLURRY_API_KEY_ADMOB");
		} else if(AMConstants.billingType == 1){
			FlurryAgent.onStartSession(this, "FLURRY_API_KEY_PAID");

		}
		try{
			TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			String uniqueId = telephonyManager.getDeviceId();
			FlurryAgent.setUserId(uniqueId); 
		} catch(Throwable t){ }
	}
	@Override
	protected void onStop() {
		super.onStop();

		FlurryAgent.onEndSession(this);
	}
}
