/*
 * Shows a store screen with seven banana packs and a button that opens the SponsorPay offer wall,
 * and starts a purchase for the pack the user taps. onCreate builds the views through
 * setBasicContent, which labels each pack with its AMConstants value; while a sale is on, it also
 * shows the sale value beside the regular one. onStart opens a Flurry session chosen by
 * AMConstants.billingType and, for type 0, sets up the shared AMBillingManager; onStop ends the
 * session. Each click logs a Flurry event and then passes an item id to handleInAppClicks, which
 * routes it to AMBillingManager for type 0 or to Amazon's PurchasingManager for type 1.
 */
package com.zenlenix.kingkong.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.flurry.android.FlurryAgent;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.managers.AMBillingManager;
import com.zenlenix.kingkong.utils.AMLog;
import com.zenlenix.kingkong.utils.AMMathUtils;
import com.zenlenix.kingkong.utils.IInAppCaller;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for buying bananas through in-app billing or the SponsorPay offer wall.
 */
public class AMIAP extends Activity implements View.OnClickListener, IInAppCaller
{
	/**
	 * One row per pack, indexes 0 to 6 matching rl_buy_1 to rl_buy_7, filled in setBasicContent.
	 */
	RelativeLayout[] buy_case;
	Button btn_back;
	Button OfferWall;
	Context mContext;
	/**
	 * The shared billing manager, fetched and initialized in onStart when billingType is 0.
	 */
	private AMBillingManager mBillingManager;

	private String currentUser;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The array is created before setBasicContent, because that method writes all seven slots.
		buy_case=new RelativeLayout[7];
		// The layout must be set first, since setBasicContent looks up every view by id.
		setContentView(R.layout.buy_coins);
		setBasicContent();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The Flurry key is chosen by billing type: 0 and 1 each have their own key, and any other
		// value starts no session here.
		if (AMConstants.billingType == 0)
		{
			FlurryAgent.onStartSession(this, "FLURRY_API_KEY_GOOGLE");
		}
		else if (AMConstants.billingType == 1)
		{
			FlurryAgent.onStartSession(this, "FLURRY_API_KEY_AMAZON");
		}
		// The device id lookup can throw, or the service can be absent. Any Throwable is swallowed
		// so the screen still starts, and Flurry then has no user id.
		try
		{
			TelephonyManager tm = (TelephonyManager) getSystemService(Activity.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			FlurryAgent.setUserId(imei);
		}
		catch(Throwable e)
		{
			// Device doesn't have IMEI.
		}
		// This runs on every start, so for type 0 the billing manager is initialized again each
		// time the screen comes back to the foreground.
		if (AMConstants.billingType == 0)
		{
			mBillingManager = AMBillingManager.getInstence(this);
			mBillingManager.initialize(this);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// stop Flurry session
		FlurryAgent.onEndSession(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Runs for every key, not only Back. The event is logged and the key is then passed to the
		// default handling unchanged.
		Map<String, String> params = new HashMap<String, String>();
		params.put("Current Screen Name: ", "Buy Bannana");

		FlurryAgent.logEvent("Back", params);

		return super.onKeyDown(keyCode, event);
	}

	void setBasicContent()
	{
		// ///////////////////Buy Banana///////////////////
		
		buy_case[0] = (RelativeLayout) findViewById(R.id.rl_buy_1);
		buy_case[1] = (RelativeLayout) findViewById(R.id.rl_buy_2);
		buy_case[2] = (RelativeLayout) findViewById(R.id.rl_buy_3);
		buy_case[3] = (RelativeLayout) findViewById(R.id.rl_buy_4);
		buy_case[4] = (RelativeLayout) findViewById(R.id.rl_buy_5);
		buy_case[5] = (RelativeLayout) findViewById(R.id.rl_buy_6);
		buy_case[6] = (RelativeLayout) findViewById(R.id.rl_buy_7);
		
		// Display ids are built from the index. For example, i = 2 gives AM003, and AM003S for the
		// sale value.
		for(int i=0;i<7;i++)
		{
			buy_case[i].setOnClickListener(this);
			TextView txt = (TextView) buy_case[i].findViewById(R.id.txt_banana);
			TextView tvn = (TextView) buy_case[i].findViewById(R.id.tvn);
			
			// The sale state is read for each row. When the sale is on, tvn shows the sale value
			// in yellow and txt shows the regular value struck through in black.
			if(com.zenlenix.kingkong.device.SharedPreferencesManager.getInstance(this).isSaleOn(this))
			{
				tvn.setVisibility(View.VISIBLE);
				tvn.setText(""+AMConstants.getItemIdsBananasSale("AM00"+(i+1)+"S"));
				tvn.setTextColor(Color.parseColor("#ffd502"));
				txt.setText(""+AMConstants.getItemIdsBananas("AM00"+(i+1)));
				txt.setTextColor(Color.parseColor("#000000"));
				txt.setPaintFlags(txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
			else
			{
				// GONE removes the sale label from the row's layout entirely, instead of just
				// hiding it.
				tvn.setVisibility(View.GONE);
				txt.setText(""+AMConstants.getItemIdsBananas("AM00"+(i+1)));
				txt.setTextColor(Color.parseColor("#000000"));
			}
			txt.setTypeface(AMMathUtils.getTypeFace(this));

			// txt is reused for the buy-now label so both labels in the row get the same typeface.
			txt = (TextView) buy_case[i].findViewById(R.id.txt_buy_now);
			txt.setTypeface(AMMathUtils.getTypeFace(this));
			
		}
		// //////////////////////////////////////////////////////

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setTextColor(Color.parseColor("#000000"));
		btn_back.setOnClickListener(this);
		btn_back.setTypeface(AMMathUtils.getTypeFace(this));

		// /////////////Get more banana/////////////////
		((Button) findViewById(R.id.btn_more_banana)).setTypeface(AMMathUtils.getTypeFace(this));
		((Button) findViewById(R.id.btn_more_banana)).setTextColor(Color.parseColor("#000000"));

		// This is the same view styled above; its clicks reach the btn_more_banana case in
		// onClick.
		OfferWall = (Button)findViewById(R.id.btn_more_banana);
		OfferWall.setOnClickListener(this);

		//////////////AndroidAmazon////////////////
		if (AMConstants.billingType!=0)
		{
			// For any billing type other than 0, the offer wall row and its button are hidden.
			// INVISIBLE keeps their space in the layout.
			findViewById(R.id.ll_bc_gmb).setVisibility(View.INVISIBLE);
			findViewById(R.id.btn_more_banana).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Each pack case checks the sale state again at click time. It sends a lowercase id with
		// an s suffix during a sale (am003s) or without one (am003). A logging failure is
		// swallowed so the purchase still starts.
		switch (v.getId())
		{
		case R.id.btn_back:
			finish();
			break;

		case R.id.rl_buy_1:
			
			if(com.zenlenix.kingkong.device.SharedPreferencesManager.getInstance(this).isSaleOn(this))
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					// Sale purchases are logged under the key Sale Item_ID and regular ones under
					// Item_ID, both with the same event name.
					itemParams.put("Sale Item_ID", "am001s");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				handleInAppClicks("am001s");
			}
			else
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Item_ID", "am001");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				handleInAppClicks("am001");
			}

			break;

		case R.id.rl_buy_2:
			if(com.zenlenix.kingkong.device.SharedPreferencesManager.getInstance(this).isSaleOn(this))
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Sale Item_ID", "am002s");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				handleInAppClicks("am002s");
			}
			else
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Item_ID", "am002");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				handleInAppClicks("am002");
			}
			break;

		case R.id.rl_buy_3:

			if(com.zenlenix.kingkong.device.SharedPreferencesManager.getInstance(this).isSaleOn(this))
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Sale Item_ID", "am003s");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				
				handleInAppClicks("am003s");
			}
			else
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Item_ID", "am003");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				
				handleInAppClicks("am003");
			}
			
			break;

		case R.id.rl_buy_4:
			if(com.zenlenix.kingkong.device.SharedPreferencesManager.getInstance(this).isSaleOn(this))
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Sale Item_ID", "am004s");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				
				handleInAppClicks("am004s");
			}
			else
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Item_ID", "am004");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				
				handleInAppClicks("am004");
			}
			
			break;

		case R.id.rl_buy_5:

			if(com.zenlenix.kingkong.device.SharedPreferencesManager.getInstance(this).isSaleOn(this))
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Sale Item_ID", "am005s");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				
				handleInAppClicks("am005s");
			}
			else
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Item_ID", "am005");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				
				handleInAppClicks("am005");
			}

			break;

		// The cases for rl_buy_7 and rl_buy_6 are written out of order; each still sends its own
		// id, am007 or am006.
		case R.id.rl_buy_7:
			
			if(com.zenlenix.kingkong.device.SharedPreferencesManager.getInstance(this).isSaleOn(this))
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Sale Item_ID", "am007s");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				
				handleInAppClicks("am007s");
			}
			else
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Item_ID", "am007");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				
				handleInAppClicks("am007");
			}
			
			break;
		case R.id.rl_buy_6:
			
			if(com.zenlenix.kingkong.device.SharedPreferencesManager.getInstance(this).isSaleOn(this))
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Sale Item_ID", "am006s");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				
				handleInAppClicks("am006s");
			}
			else
			{
				try
				{
					Map<String, String> itemParams = new HashMap<String, String>();
					itemParams.put("Item_ID", "am006");
					FlurryAgent.logEvent("Get more bananas, BUY Now", itemParams, false);
				}
				catch (Exception ex)
				{
	
				}
				
				handleInAppClicks("am006");
			}

			break;

		case R.id.btn_more_banana:
			try
			{
				// The event is logged before the offer wall opens; a logging failure does not stop
				// the wall from opening.
				FlurryAgent.logEvent("Get more  Bananas, Get Free Bananas");
			}
			catch (Exception ex)
			{

			}
			initSponsorPayOfferWall();
			break;
		}

	}

	/**
	 * This method is empty, so a completed purchase changes nothing on this screen.
	 */
	@Override
	public void OnPurchaseSuccess(String aSKU)
	{
	}

	@Override
	public void OnPurchaseFail(String sku)
	{
		// Do Nothing
	}

	/**
	 * Starts a purchase of the given item with the active billing type
	 */
	void handleInAppClicks(String pItemID)
	{
		
		// Type 0 goes through AMBillingManager only when AMConstants.isMarketBillingAvailable is
		// true; otherwise a toast is shown. Type 1 sends the id to PurchasingManager. Any other
		// type does nothing.
		if (AMConstants.billingType == 0)
		{
			AMLog.i("IN AP id "+pItemID);
			if (AMConstants.isMarketBillingAvailable)
			{
				try
				{
					// Any exception or error from the request is swallowed, so a request that
					// fails to start leaves the screen unchanged and shows no message.
					AMBillingManager.getInstence(this).sendPurchaseRequest(pItemID, this);
				}
				catch(Exception e)
				{
				}
				catch(Throwable e)
				{
				}
			}
			else if (!AMConstants.isMarketBillingAvailable)
			{
				Toast.makeText(this, "Purchase is Not available ", Toast.LENGTH_SHORT).show();
			}
		}
		else if(AMConstants.billingType == 1)
		{
			PurchasingManager.initiatePurchaseRequest(pItemID);
		}
	}

	/**
	 * SponsorPay entry
	 */
	private void initSponsorPayOfferWall()
	{
		try
		{
			// The offer wall is keyed to AMConstants.DEVICE_ID and started with request code 0xFF
			// (255). Any failure to build or start the intent is swallowed, so the button then
			// does nothing.
			final Intent offerWallIntent = SponsorPayPublisher.getIntentForOfferWallActivity(this, AMConstants.DEVICE_ID);
			startActivityForResult(offerWallIntent, 0xFF);
		}
		catch (Throwable e)
		{
		}

	}

	public String getCurrentUser()
	{
		return currentUser;
	}

	public void setCurrentUser(String currentUser)
	{
		this.currentUser = currentUser;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Pass on the activity result to the helper for handling
		super.onActivityResult(requestCode, resultCode, data);
			// Every result, including the one for the offer wall's 0xFF request, is forwarded to
			// the billing manager after the default handling.
			mBillingManager.onActivityResult(requestCode, resultCode, data);
	}
}
