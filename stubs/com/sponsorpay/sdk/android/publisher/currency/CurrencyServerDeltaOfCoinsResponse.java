/*
 * Stand-in for the SponsorPay SDK's answer with the coins earned since the last check
 * (com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse).
 */
package com.sponsorpay.sdk.android.publisher.currency;

public class CurrencyServerDeltaOfCoinsResponse extends CurrencyServerAbstractResponse {

	private final double mDeltaOfCoins;

	public CurrencyServerDeltaOfCoinsResponse(double deltaOfCoins)
	{
		mDeltaOfCoins = deltaOfCoins;
	}

	public double getDeltaOfCoins()
	{
		return mDeltaOfCoins;
	}
}
