/*
 * Stand-in for Amazon in-app purchasing v1's observer base class
 * (com.amazon.inapp.purchasing.BasePurchasingObserver): the three responses an app observes.
 * The stand-in PurchasingManager only ever sends purchase responses.
 */
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class BasePurchasingObserver {

	public BasePurchasingObserver(Context context)
	{
	}

	public abstract void onGetUserIdResponse(GetUserIdResponse getUserIdResponse);

	public abstract void onItemDataResponse(ItemDataResponse itemDataResponse);

	public abstract void onPurchaseResponse(PurchaseResponse purchaseResponse);
}
