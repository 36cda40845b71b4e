/*
 * Shows a dialog listing promoted apps the player can install, built from the offer list that
 * AMMathUtils.getOfferList returns. Offers already marked redeemed in SharedPreferencesManager, or
 * whose package is already installed on the device, are left out. Each remaining offer becomes a
 * row with an image, a message and an install button. Tapping the button records the offer's
 * package name and its getBanans value in AMConstants.gamesToInstall, opens the offer's install
 * URI, hides the button and logs a Flurry event. The close button is wired before the rows are
 * built, so the dialog can still be dismissed if building them fails.
 */
package com.zenlenix.kingkong.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.gameobjects.OfferList;
import com.zenlenix.kingkong.utils.AMMathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OfferWall extends Dialog {

	public OfferWall(Context context) {
		super(context);
	}
	
	public OfferWall(Context context, int theme) {
		super(context, theme);
	}

	public OfferWall(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.offer_list_view);
		
		findViewById(R.id.imb_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OfferWall.this.dismiss();
			}
		});
		
		// Any exception while building rows is printed and swallowed, so the dialog still opens
		// with whatever rows were added before the failure.
		try{
			addItems();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rows are inflated one per visible offer and appended to the olv_root container in list
	 * order.
	 */
	private void addItems() throws Exception {
		RelativeLayout layout = null;
		LayoutInflater inflater =  (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout root = (LinearLayout) findViewById(R.id.olv_root);
		final ArrayList<OfferList> list = AMMathUtils.getOfferList(getContext());
		
		for (int i = 0; i < list.size(); i++) {
			// Redeemed offers are skipped first, so the installed-package check runs only for
			// offers that were not redeemed.
			if(SharedPreferencesManager.getInstance(getContext()).isRedeemed(getContext(), list.get(i).getPackageName())) {
				continue;
			}else {
				// Skip offers whose app is already installed
				try {
					// getPackageInfo throws NameNotFoundException for a package that is not
					// installed; the empty catch turns that into "show the offer".
					if(getContext().getPackageManager().getPackageInfo(list.get(i).getPackageName(), 0) != null) {
						continue;
					}
				} catch (Exception e) {}
			}
			
			// The loop counter changes on each pass, so a final copy is captured for the click
			// listener to look up its own offer.
			final int index = i;
			layout = (RelativeLayout) inflater.inflate(R.layout.offerlist, null);
			((ImageView)layout.findViewById(R.id.ol_iv)).setImageResource(list.get(index).getDrawable());
			((TextView)layout.findViewById(R.id.ol_tv_msg)).setText(list.get(index).getMessage());
			Button btn = (Button) layout.findViewById(R.id.ol_btn_install);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The map is keyed by package name, so tapping the same offer again overwrites
					// its entry instead of adding a second one.
					AMConstants.gamesToInstall.put(list.get(index).getPackageName(), list.get(index).getBanans());
					getContext().startActivity(new Intent(Intent.ACTION_VIEW, list.get(index).getInstallURI()));
					// INVISIBLE hides the button but keeps its space, so the row layout does not
					// shift after a tap.
					view.setVisibility(View.INVISIBLE);
					// Throwable is caught so an analytics failure never undoes the install flow
					// that has already started.
					try{
						Map<String, String> parameters = new HashMap<String,String>();
						parameters.put("Local Offer Wall", list.get(index).getPackageName());
						FlurryAgent.logEvent("STORE_SCREEN_EVENT", parameters);
					}catch(Throwable t){}
				}
			});
			root.addView(layout);
		}
		// Asks for a redraw once every row has been added.
		root.postInvalidate();
		root.refreshDrawableState();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
}
