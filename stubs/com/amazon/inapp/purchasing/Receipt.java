/*
 * Stand-in for Amazon in-app purchasing v1's receipt (com.amazon.inapp.purchasing.Receipt).
 * Only the stand-in PurchasingManager builds one, and only when a test made it answer paid.
 */
package com.amazon.inapp.purchasing;

public class Receipt {

	private final String mSku;
	private final Item.ItemType mItemType;

	Receipt(String sku, Item.ItemType itemType)
	{
		mSku = sku;
		mItemType = itemType;
	}

	public String getSku()
	{
		return mSku;
	}

	public Item.ItemType getItemType()
	{
		return mItemType;
	}
}
