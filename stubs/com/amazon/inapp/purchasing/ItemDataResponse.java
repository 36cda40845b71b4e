/*
 * Stand-in for Amazon in-app purchasing v1's item data response
 * (com.amazon.inapp.purchasing.ItemDataResponse). The stand-in makes no item data requests, so
 * none is ever built.
 */
package com.amazon.inapp.purchasing;

import java.util.Map;
import java.util.Set;

public class ItemDataResponse {

	public enum ItemDataRequestStatus {
		SUCCESSFUL, FAILED, SUCCESSFUL_WITH_UNAVAILABLE_SKUS
	}

	private String mRequestId;
	private ItemDataRequestStatus mStatus;
	private Set<String> mUnavailableSkus;
	private Map<String, Item> mItemData;

	private ItemDataResponse()
	{
	}

	public String getRequestId()
	{
		return mRequestId;
	}

	public ItemDataRequestStatus getItemDataRequestStatus()
	{
		return mStatus;
	}

	public Set<String> getUnavailableSkus()
	{
		return mUnavailableSkus;
	}

	public Map<String, Item> getItemData()
	{
		return mItemData;
	}
}
