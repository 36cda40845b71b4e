/*
 * Stand-in for Amazon in-app purchasing v1's purchase response
 * (com.amazon.inapp.purchasing.PurchaseResponse). Only the stand-in PurchasingManager builds one.
 */
package com.amazon.inapp.purchasing;

public class PurchaseResponse {

	public enum PurchaseRequestStatus {
		SUCCESSFUL, ALREADY_ENTITLED, FAILED, INVALID_SKU
	}

	private final String mRequestId;
	private final PurchaseRequestStatus mStatus;
	private final Receipt mReceipt;

	PurchaseResponse(String requestId, PurchaseRequestStatus status, Receipt receipt)
	{
		mRequestId = requestId;
		mStatus = status;
		mReceipt = receipt;
	}

	public String getRequestId()
	{
		return mRequestId;
	}

	public PurchaseRequestStatus getPurchaseRequestStatus()
	{
		return mStatus;
	}

	/** The receipt of a SUCCESSFUL purchase; null otherwise. */
	public Receipt getReceipt()
	{
		return mReceipt;
	}
}
