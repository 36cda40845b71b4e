/*
 * Stand-in for the SponsorPay SDK's base currency server answer
 * (com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse).
 */
package com.sponsorpay.sdk.android.publisher.currency;

public abstract class CurrencyServerAbstractResponse {
}
