package com.zenlenix.kingkong.managers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.android.vending.billing.PurchaseScreen;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.utils.AMLog;
import com.zenlenix.kingkong.utils.IInAppCaller;

/**
 * Google Play billing (billingType 0). Starts the store's purchase screen for a SKU and records a
 * paid purchase itself, since the callers' IInAppCaller bodies are empty: a theme SKU becomes
 * owned, a banana pack adds its bananas to the total.
 */
public class AMBillingManager {

	/**
	 * Request code of the purchase screen. 255 is the offer wall's, whose results reach
	 * onActivityResult as well.
	 */
	private static final int PURCHASE_REQUEST_CODE = 1001;

	private static final String[] THEME_SKUS = { "beach.theme", "science.theme", "china.theme" };

	private static AMBillingManager amBillingManagerInstance = null;

	private Activity mActivity;
	private String mPendingSku;
	private IInAppCaller mPendingCaller;

	private AMBillingManager() {
	}

	/**
	 * Returns the single instance, which keeps the latest activity given.
	 */
	public static AMBillingManager getInstence(Activity pActivity) {
		if (amBillingManagerInstance == null) {
			amBillingManagerInstance = new AMBillingManager();
		}
		amBillingManagerInstance.mActivity = pActivity;
		return amBillingManagerInstance;
	}

	public void initialize(Activity pActivity) {
		mActivity = pActivity;
		AMConstants.isMarketBillingAvailable = PurchaseScreen.isBillingSupported(pActivity);
		AMLog.i("Market billing available " + AMConstants.isMarketBillingAvailable);
	}

	/**
	 * Starts the purchase screen for the SKU; the answer comes to onActivityResult of the activity
	 * that started it. A dialog's purchase is started from the activity that shows the dialog,
	 * since the latest activity may be a screen that has closed since.
	 */
	public void sendPurchaseRequest(String pSku, IInAppCaller pCaller) {
		Activity host = mActivity;
		if (pCaller instanceof Dialog) {
			Context context = ((Dialog) pCaller).getContext();
			while (!(context instanceof Activity)) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			host = (Activity) context;
		}
		mPendingSku = pSku;
		mPendingCaller = pCaller;
		host.startActivityForResult(PurchaseScreen.getPurchaseIntent(host, pSku), PURCHASE_REQUEST_CODE);
	}

	/**
	 * Results of other request codes are not purchases and are ignored. A paid answer (RESULT_OK
	 * with the SKU asked for) is recorded before the caller hears of it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PURCHASE_REQUEST_CODE || mPendingSku == null) {
			return;
		}
		String sku = mPendingSku;
		IInAppCaller caller = mPendingCaller;
		mPendingSku = null;
		mPendingCaller = null;
		if (resultCode == Activity.RESULT_OK && data != null
				&& sku.equals(data.getStringExtra(PurchaseScreen.EXTRA_SKU)) && recordPurchase(sku)) {
			AMLog.i("Purchased " + sku);
			caller.OnPurchaseSuccess(sku);
		} else {
			AMLog.i("Purchase not made " + sku);
			caller.OnPurchaseFail(sku);
		}
	}

	/**
	 * Returns false for a SKU that is neither a theme nor a banana pack.
	 */
	private boolean recordPurchase(String pSku) {
		SharedPreferencesManager prefs = SharedPreferencesManager.getInstance(mActivity);
		for (String theme : THEME_SKUS) {
			if (theme.equals(pSku)) {
				prefs.setNonConsumableInAppStatus(mActivity, pSku, true);
				return true;
			}
		}
		int bananas = AMConstants.getItemIDGeneric(pSku);
		if (bananas <= 0) {
			return false;
		}
		prefs.setGameTotalCoin(mActivity, prefs.getGameTotalCoin(mActivity) + bananas);
		return true;
	}
}
