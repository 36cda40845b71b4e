/*
 * Stand-in for Google Play in-app billing: the store's purchase screen, started for a SKU with
 * startActivityForResult. There is no store here: billing is reported as supported, and the
 * screen answers every purchase unpaid, finishing at once with RESULT_CANCELED. A paid answer
 * (RESULT_OK with the SKU in EXTRA_SKU) can only come from a test, delivering that result in
 * this screen's place.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PurchaseScreen extends Activity {

	/** The SKU to buy, in the request, and the SKU bought, in a paid answer. */
	public static final String EXTRA_SKU = "sku";

	public static boolean isBillingSupported(Context context)
	{
		return true;
	}

	public static Intent getPurchaseIntent(Context context, String sku)
	{
		return new Intent(context, PurchaseScreen.class).putExtra(EXTRA_SKU, sku);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
