/*
 * Stand-in for the SponsorPay SDK's offer wall screen. There is no offer server here: the screen
 * only says that no offers are available; Back closes it.
 */
package com.sponsorpay.sdk.android.publisher;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class OfferWallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("No offers available");
		setContentView(text);
	}
}
