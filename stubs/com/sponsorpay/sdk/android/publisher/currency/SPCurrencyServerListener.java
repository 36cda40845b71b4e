/*
 * Stand-in for the SponsorPay SDK's currency server listener
 * (com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener).
 */
package com.sponsorpay.sdk.android.publisher.currency;

public interface SPCurrencyServerListener {

	public void onSPCurrencyServerError(CurrencyServerAbstractResponse error);

	public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response);
}
