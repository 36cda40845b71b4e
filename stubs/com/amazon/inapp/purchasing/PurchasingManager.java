/*
 * Stand-in for Amazon in-app purchasing v1 (com.amazon.inapp.purchasing.PurchasingManager).
 * There is no app store here: each purchase request is answered unpaid (status FAILED, no
 * receipt), on the main thread, to the registered observer. Only a test may make it answer paid
 * (SUCCESSFUL with a consumable receipt for the SKU), by setting the package-private answerPaid
 * from code in this package under src/test; nothing in the app can reach it.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

public final class PurchasingManager {

	private static BasePurchasingObserver sObserver;
	private static int sRequestCount = 0;

	/** Tests only: answer purchase requests paid. */
	static boolean answerPaid = false;

	private PurchasingManager()
	{
	}

	public static void registerObserver(BasePurchasingObserver observer)
	{
		sObserver = observer;
	}

	/**
	 * Returns the request id at once; the response follows on the main thread.
	 */
	public static String initiatePurchaseRequest(String sku)
	{
		final String requestId = String.valueOf(++sRequestCount);
		final BasePurchasingObserver observer = sObserver;
		final PurchaseResponse response;
		if (answerPaid)
		{
			response = new PurchaseResponse(requestId, PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL,
					new Receipt(sku, Item.ItemType.CONSUMABLE));
		}
		else
		{
			response = new PurchaseResponse(requestId, PurchaseResponse.PurchaseRequestStatus.FAILED, null);
		}
		if (observer != null)
		{
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run()
				{
					observer.onPurchaseResponse(response);
				}
			});
		}
		return requestId;
	}
}
