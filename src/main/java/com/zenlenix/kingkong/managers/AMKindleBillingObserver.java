package com.zenlenix.kingkong.managers;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.Receipt;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;

import java.util.Map;

public class AMKindleBillingObserver extends BasePurchasingObserver{
	private static final String TAG = "Amazon-IAP";
	private static final String OFFSET = "offset";
	private Activity contActivity;
	
	private static AMKindleBillingObserver amKindleBillingObserverInstance = null; /*instantiating it to null*/

	/**
	 * Registers the observer with the given activity.
	 * */
	private AMKindleBillingObserver(Activity KingKongObj) 
	{		
		super(KingKongObj);
		contActivity = KingKongObj;
		
	}
	
	
	/**
	 * Returns the single instance of this class, creating it on first use.
	 * @param contactObj
	 * */
	public static AMKindleBillingObserver getInstance(Activity contactObj){
		if (amKindleBillingObserverInstance == null){
			amKindleBillingObserverInstance = new AMKindleBillingObserver(contactObj);
		}
		return amKindleBillingObserverInstance;
	}
	
	/**
	 * Whenever a GetUserId response is received, a GetUserIdAsyncTask is started
	 * to read the userId from the response outside the UI thread.
	 */
	@Override
	public void onGetUserIdResponse(GetUserIdResponse getUserIdResponse) {
		Log.v(TAG,"onGetUserIdResponse recieved: Response -" + getUserIdResponse);
		Log.v(TAG,"RequestId:" + getUserIdResponse.getRequestId());
		Log.v(TAG,"IdRequestStatus:" + getUserIdResponse.getUserIdRequestStatus());
		
		new GetUserIdAsyncTask().execute(new GetUserIdResponse[] {getUserIdResponse});
	}
	
	
	/**Task that checks the user Id response
	 * in a background thread.
	 */
	private class GetUserIdAsyncTask extends AsyncTask<GetUserIdResponse, Void, Boolean> {
	
		/**Returns true if the user Id request was successful.*/
		@Override
		protected Boolean doInBackground(GetUserIdResponse... params) {
			GetUserIdResponse getUserIdResponse = params[0];
			
			if (getUserIdResponse.getUserIdRequestStatus() ==	GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL){
				getUserIdResponse.getUserId();
				return true;
				
			} else {
				Log.v(TAG,"onGetUserIdResponse: Unable to get user ID.");
				return false;
			}
		}
	
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			
		}
	}
	
	/**
	 * Whenever an ItemData response is received, an ItemDataAsyncTask is started
	 * to handle it outside the UI thread.
	 */
	@Override
	public void onItemDataResponse(ItemDataResponse  itemDataResponse){
		Log.v(TAG,"onItemDataResponse recieved");
		Log.v(TAG,"ItemDataRequestStatus"+itemDataResponse.getItemDataRequestStatus());
		Log.v(TAG,"ItemDataRequestId"+itemDataResponse.getRequestId());
		
		new ItemDataAsyncTask().execute(new ItemDataResponse[] {itemDataResponse});
		
	}
	
	/**Task that handles an ItemData response
	 * in a background thread.
	 */
	private class ItemDataAsyncTask extends AsyncTask<ItemDataResponse, Void, Void> {
		@Override
		protected Void doInBackground(ItemDataResponse... params) {
			ItemDataResponse ItemDataResponse = params[0];
			
			/**Based on the Item Data Request Status we proceed,
			 * on failure we stop, with unavailable SKUs
			 * we log those SKUs first
			 */
			switch (ItemDataResponse.getItemDataRequestStatus()){
			
				case SUCCESSFUL:
					break;
				
				case FAILED:
					Log.v(TAG,"Item data response failed");
					return null;
					
				case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:
					for (String s : ItemDataResponse.getUnavailableSkus()) {
						Log.v(TAG,"Unavailable SKU:" + s);
				}
				break;
				
				default:
					return null;
					
			}
			
			/**Logs the details of every item in the fetched item data map
			 * (SKU to item).*/
			Map<String, Item> ItemData = ItemDataResponse.getItemData();
				for (String key : ItemData.keySet()){
					Item i = ItemData.get(key);
					Log.v(TAG,String.format("Item: %s\n Type: %s\n SKU: %s\n Price: %s\n Description: %s\n"
									, i.getTitle()
									, i.getItemType()
									, i.getSku()
									, i.getPrice()
									, i.getDescription()
			)
			);
		}

		
		
	return null;
	}
	}

	

	/**
	 * Whenever the application makes a call to the sendPurchaseRequest method this method (when receiving a response)
	 * will be called for any purchase request.
	 */
	@Override
	public void onPurchaseResponse( PurchaseResponse purchaseResponse) {
		Log.v(TAG,"onPurchaseResponse recieved");
		Log.v(TAG,"PurchaseRequestStatus:" + purchaseResponse.getPurchaseRequestStatus());
		purchaseResponse.getRequestId();
			new PurchaseAsyncTask().execute(new PurchaseResponse[] {purchaseResponse});

	}	

	/**
	 * Task that handles a Purchase response
	 * in a background thread.
	 */
	private class PurchaseAsyncTask extends AsyncTask<PurchaseResponse, Void, Boolean> {
		@Override
		protected Boolean doInBackground(PurchaseResponse... params){
			
			PurchaseResponse PurchaseResponse = params[0];
			/**
			 * Based on the purchase status: on success the receipt is read
			 * and consumable items are credited, failures are logged.
			 */
			switch(PurchaseResponse.getPurchaseRequestStatus()) {
		
				case SUCCESSFUL:
					Receipt receipt = PurchaseResponse.getReceipt();
					receipt.getSku();
					
					switch (receipt.getItemType()){	
						case CONSUMABLE:
							checkSKU(receipt);	
							break;
						default:
							break;
						}
					
					return true;
				case ALREADY_ENTITLED:
							return true;
				case FAILED:
					Log.e(TAG,"Failed purchase for request");
					return false;
				
				case INVALID_SKU:
					Log.e(TAG, "Invalid SKU");
					return false;
					
				default:
					return false;
						
			}
		}
	
	}
	
	/**
	 * Credits the coins of the purchased SKU.
	 */
	public void checkSKU(Receipt receipt){
		if (receipt.getSku().equals("am001s")){
			addCoinsToSharedPref("am001s");
		}else if (receipt.getSku().equals("am002s")) {
			addCoinsToSharedPref("am002s");
		}else if (receipt.getSku().equals("am003s")) {
			addCoinsToSharedPref("am003s");
		}else if (receipt.getSku().equals("am004s")) {
			addCoinsToSharedPref("am004s");
		}else if (receipt.getSku().equals("am005s")) {
			addCoinsToSharedPref("am005s");
		}else if (receipt.getSku().equals("am006s")) {
			addCoinsToSharedPref("am006s");
		}else if (receipt.getSku().equals("am007s")) {
			addCoinsToSharedPref("am007s");
		}else if (receipt.getSku().equals("am001")) {
			addCoinsToSharedPref("am001");
		}else if (receipt.getSku().equals("am002")) {
			addCoinsToSharedPref("am002");
			}else if (receipt.getSku().equals("am003")) {
			addCoinsToSharedPref("am003");
			}else if (receipt.getSku().equals("am004")) {
			addCoinsToSharedPref("am004");
			}else if (receipt.getSku().equals("am005")) {
			addCoinsToSharedPref("am005");
			}else if (receipt.getSku().equals("am006")) {
			addCoinsToSharedPref("am006");
			}else if (receipt.getSku().equals("am007")) {
			addCoinsToSharedPref("am007");
			}
	}
	
	/**Adds the coins of the given item, bought using in-app amazon purchase,
	 * to the user's total coins.
	 * */
	public void addCoinsToSharedPref(String itemID){
		SharedPreferencesManager.getInstance(contActivity).setGameTotalCoin(contActivity, (AMConstants.getItemIDGeneric(itemID) + SharedPreferencesManager.getInstance(contActivity).getGameTotalCoin(contActivity)));
	}
	
	
	
	
}
