/*
 * Stand-in for the SponsorPay offer wall SDK (com.sponsorpay.sdk.android.publisher.SponsorPayPublisher).
 * There is no offer server here: the offer wall Intent opens the stand-in OfferWallActivity, and
 * a request for new coins is answered, on the main thread, with a delta of 0 coins.
 */
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

public class SponsorPayPublisher {

	public static Intent getIntentForOfferWallActivity(Context context, String userId)
	{
		return new Intent(context, OfferWallActivity.class);
	}

	public static void requestNewCoins(Context context, String userId, final SPCurrencyServerListener listener,
			String transactionId, String securityToken, String applicationId)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run()
			{
				listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(0));
			}
		});
	}
}
