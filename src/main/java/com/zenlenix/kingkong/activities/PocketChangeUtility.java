/*
 * Keeps the Activity handed to its constructor in a private field.
 */
package com.zenlenix.kingkong.activities;

import android.app.Activity;

public class PocketChangeUtility {

	private Activity mActivity;
	
	public PocketChangeUtility(Activity pActivity) {
		this.mActivity = pActivity;
	}
	
	public void initializePocketChange() {
	}
}
