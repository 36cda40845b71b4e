/*
 * Stand-in for Amazon in-app purchasing v1's catalogue item (com.amazon.inapp.purchasing.Item).
 * The stand-in sends no item data, so no Item is ever built; the item type is used by receipts.
 */
package com.amazon.inapp.purchasing;

public class Item {

	public enum ItemType {
		CONSUMABLE
	}

	private String mTitle;
	private ItemType mItemType;
	private String mSku;
	private String mPrice;
	private String mDescription;

	private Item()
	{
	}

	public String getTitle()
	{
		return mTitle;
	}

	public ItemType getItemType()
	{
		return mItemType;
	}

	public String getSku()
	{
		return mSku;
	}

	public String getPrice()
	{
		return mPrice;
	}

	public String getDescription()
	{
		return mDescription;
	}
}
