/*
 * Runs a full-screen store dialog where the player spends coins to raise five powers through
 * levels 0 to 6 and to buy single uses of a resurrect power. The constructor loads the coin total
 * and each level from SharedPreferencesManager into fields. setRequiredCoinForIncPower then
 * repaints backgrounds, prices, descriptions and upgrade labels from those fields. Clicks change
 * the levels and total only in memory and repaint; onFinish writes them back on dismiss and
 * whenever the window loses focus, and regaining focus reloads them. Too few coins opens a prompt
 * that can launch AMIAP, and the banana button starts an offer wall through the host Activity.
 */
package com.zenlenix.kingkong.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.managers.PHManager;
import com.zenlenix.kingkong.utils.AMLog;
import com.zenlenix.kingkong.utils.AMMathUtils;

import java.util.HashMap;
import java.util.Map;

public class Store extends Dialog  implements View.OnClickListener, DialogInterface.OnDismissListener{

	/**
	 * Host Activity; the constructor casts its Context to it, so passing a non-Activity Context
	 * throws ClassCastException. It supplies strings and the startActivityForResult call for the
	 * offer wall.
	 */
	private Activity mContext;
	
	/**
	 * The *_UpGrade layouts are the click targets handled in onClick; the *_bg layouts below only
	 * show level art and are not clickable.
	 */
	private LinearLayout ll_ressurect_power_UpGrade;
	private LinearLayout ll_sd_power_UpGrade;
	private LinearLayout ll_invisible_power_UpGrade;
	private LinearLayout ll_dugdugi_power_UpGrade;
	private LinearLayout ll_blind_power_UpGrade;
	private LinearLayout ll_freez_power_UpGrade;

	private LinearLayout ll_sd_power_bg;
	private LinearLayout ll_invisible_power_bg;
	private LinearLayout ll_dugdugi_power_bg;
	private LinearLayout ll_freez_power_bg;
	private LinearLayout ll_blind_power_bg;
	private Button OfferWall;

	/**
	 * A Button rather than a layout, because its text shows the resurrect count set in
	 * setPowerDiscriptions.
	 */
	private Button ll_ressurect_power_bg;
	
	/**
	 * Level of each power: 0 to 5 can still be bought at power_Coins[level], and 6 means fully
	 * bought. Resurrect instead counts uses and has no cap.
	 */
	private int sd_Power_state = 0;
	private int ressurect_Power_state = 0;
	private int dugdugi_Power_state = 0;
	private int invisible_Power_state = 0;
	private int blind_Power_state = 0;
	private int freez_Power_state = 0;
	/**
	 * In-memory copy of the saved coin total; purchases subtract from it, and it is persisted only
	 * by onFinish.
	 */
	private int total_Game_Coin = 0;
	
	/**
	 * Price per level, filled by initPowerCoins; index 0 is the price to buy level 1.
	 */
	private int [] power_Coins;

	public Store(Context context) {
		 super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		mContext= (Activity) context;
		setContentView(R.layout.store_dialog);
		
		power_Coins= new int[6];
		// Must be set before showPlayHaven, which reads CURRENT_PLACEMENT to pick the content to
		// display.
		AMConstants.CURRENT_PLACEMENT=AMConstants.STORE_OPEN;
		
		
     // For any billingType other than 0, the ll_store_gmb view is hidden but still takes up its
     // layout space.
     if(AMConstants.billingType != 0){
    	findViewById(R.id.ll_store_gmb).setVisibility(View.INVISIBLE);
    }
		
		// Order matters: prices and view fields must exist before setPreviousPowersState repaints,
		// since the repaint indexes power_Coins and calls setBackgroundDrawable on the *_bg
		// fields.
		initPowerCoins();
		setClickListener();
		setPreviousPowersState();
		setOnDismissListener(this);
		// Walks the whole inflated tree once so every TextView and Button gets the game typeface.
		setTypeface(findViewById(R.id.rlt_main));
		showPlayHaven();
	}

	private void showPlayHaven() {
		PHManager.getInstance(mContext).initPlayHeaven();
		PHManager.getInstance(mContext).displayContent(AMConstants.CURRENT_PLACEMENT);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		AMLog.i("onWindowFocusChanged Has Focus" + hasFocus);
		// Runs on every focus change, both gain and loss, before the reload or save below.
		AMMathUtils.awardOfferWallReward(getContext());
		// Gaining focus reloads from preferences so values changed by another screen while the
		// store was covered appear. Losing focus saves first, so in-memory purchases survive that
		// reload.
		if (hasFocus) {
			setPreviousPowersState();
		}
		else onFinish();
		super.onWindowFocusChanged(hasFocus);
	}
	/**
	 * Overwrites every in-memory field with stored values, discarding any purchase not yet written
	 * by onFinish, then repaints.
	 */
	void setPreviousPowersState()
	{
		total_Game_Coin=SharedPreferencesManager.getInstance(getContext()).getGameTotalCoin(getContext());
		dugdugi_Power_state=SharedPreferencesManager.getInstance(getContext()).getPowerState(getContext(), "DUGDUGI_POWER_STATE");
		ressurect_Power_state=SharedPreferencesManager.getInstance(getContext()).getPowerState(getContext(), "RESSURECT_POWER_STATE");
		sd_Power_state=SharedPreferencesManager.getInstance(getContext()).getPowerState(getContext(), "SD_POWER_STATE");
		invisible_Power_state=SharedPreferencesManager.getInstance(getContext()).getPowerState(getContext(), "INVISIBLE_POWER_STATE");
		blind_Power_state=SharedPreferencesManager.getInstance(getContext()).getPowerState(getContext(), "BLIND_POWER_STATE");
		freez_Power_state=SharedPreferencesManager.getInstance(getContext()).getPowerState(getContext(), "FREEZ_POWER_STATE");
		setRequiredCoinForIncPower();
	}
	/**
	 * Repaints everything derived from the level fields; each purchase calls it again after
	 * changing a level.
	 */
	void setRequiredCoinForIncPower()
	{
		((TextView) findViewById(R.id.txt_Total_Game_Coins)).setText("" +total_Game_Coin);
		// For a level of 6 this block calls getDrawableId(6), which falls to the default and
		// returns bg0; the >5 block below then replaces it with bg5. Levels 0 to 5 keep the art
		// matching their level.
		if (sd_Power_state<=6)
		{
		if (sd_Power_state==5) {
			ll_sd_power_bg.setBackgroundDrawable(getContext().getResources()
					.getDrawable(getDrawableId(5)));
		}
		else {
		 ll_sd_power_bg.setBackgroundDrawable(getContext().getResources()
					.getDrawable(getDrawableId(sd_Power_state)));
		}
		}
		if (sd_Power_state>5)
		{
			ll_sd_power_bg.setBackgroundDrawable(getContext().getResources()
					.getDrawable(getDrawableId(5)));
		}
		if (dugdugi_Power_state<=6)
		{
		if (dugdugi_Power_state==5) {
			ll_dugdugi_power_bg.setBackgroundDrawable(getContext().getResources()
					.getDrawable(getDrawableId(5)));
		}
		else {
			ll_dugdugi_power_bg.setBackgroundDrawable(getContext().getResources()
					.getDrawable(getDrawableId(dugdugi_Power_state)));
		}
		}
		if (dugdugi_Power_state>5)
		{
			ll_dugdugi_power_bg.setBackgroundDrawable(getContext().getResources()
					.getDrawable(getDrawableId(5)));
		}
		if (invisible_Power_state<=6)
		{
			if (invisible_Power_state==5) {
				ll_invisible_power_bg.setBackgroundDrawable(getContext().getResources()
						.getDrawable(getDrawableId(5)));
			}
			else {
		ll_invisible_power_bg.setBackgroundDrawable(getContext().getResources()
			.getDrawable(getDrawableId(invisible_Power_state)));
			}
		}
		if (invisible_Power_state>5)
		{
			ll_invisible_power_bg.setBackgroundDrawable(getContext().getResources()
					.getDrawable(getDrawableId(5)));
		}
		
		if (blind_Power_state<=6)
		{
			if (blind_Power_state==5) {
				ll_blind_power_bg.setBackgroundDrawable(getContext().getResources()
						.getDrawable(getDrawableId(5)));
			}
			else {
		ll_blind_power_bg.setBackgroundDrawable(getContext().getResources()
			.getDrawable(getDrawableId(blind_Power_state)));
			}
		}
		if (blind_Power_state>5)
		{
			ll_blind_power_bg.setBackgroundDrawable(getContext().getResources()
					.getDrawable(getDrawableId(5)));
		}
		if (freez_Power_state<=6)
		{
			if (freez_Power_state==5) {
				ll_freez_power_bg.setBackgroundDrawable(getContext().getResources()
						.getDrawable(getDrawableId(5)));
			}
			else {
		ll_freez_power_bg.setBackgroundDrawable(getContext().getResources()
			.getDrawable(getDrawableId(freez_Power_state)));
			}
		}
		if (freez_Power_state>5)
		{
			ll_freez_power_bg.setBackgroundDrawable(getContext().getResources()
					.getDrawable(getDrawableId(5)));
		}
		
		((TextView) findViewById(R.id.txt_ressurect_coins)).setText("20");
		
		// Shows the price of the next level, e.g. level 2 shows power_Coins[2] = 175. At level 6
		// the label is blanked, because index 6 is past the array.
		if(dugdugi_Power_state<6)
		{
		((TextView) findViewById(R.id.txt_dugdugi_coins)).setText(""+power_Coins[dugdugi_Power_state]);
	}
		else
		{
		((TextView) findViewById(R.id.txt_dugdugi_coins)).setText("");
		}
		
		if(sd_Power_state<6)
		{
		((TextView) findViewById(R.id.txt_sd_power_coins)).setText(""+power_Coins[sd_Power_state]);
		}
		else
		{
		((TextView) findViewById(R.id.txt_sd_power_coins)).setText("");
		}
		
		if(invisible_Power_state<6)
		{
		((TextView) findViewById(R.id.txt_invisible_coins)).setText(""+power_Coins[invisible_Power_state]);
		}
		else
		{
		((TextView) findViewById(R.id.txt_invisible_coins)).setText("");
		}
		
		if(blind_Power_state<6)
		{
		((TextView) findViewById(R.id.txt_blind_coins)).setText(""+power_Coins[blind_Power_state]);
		}
		else
		{
		((TextView) findViewById(R.id.txt_blind_coins)).setText("");
		}
		
		if(freez_Power_state<6)
		{
		((TextView) findViewById(R.id.txt_freez_coins)).setText(""+power_Coins[freez_Power_state]);
		}
		else
		{
		((TextView) findViewById(R.id.txt_freez_coins)).setText("");
		}
		
		setPowerDiscriptions();
		setUpgradeStateText();
	}
	/**
	 * Chooses each description by level: below 5 it shows the power's duration at the next level,
	 * at 5 the disable text, and at 6 enable or disable according to the stored flag.
	 */
	void setPowerDiscriptions()
	{
		
		((TextView) findViewById(R.id.txt_ressurect_description)).setText(mContext.getString(R.string.ressurect_description));
		((Button) findViewById(R.id.ll_resurrect_power_bg)).setText(""+ressurect_Power_state);

		
		
		// getDugdugiStoreTime(state + 1) describes the level that would be bought, e.g. level 0
		// shows the duration for level 1.
		if(dugdugi_Power_state<6)
		{
			if(dugdugi_Power_state==5)
			{
				((TextView) findViewById(R.id.txt_dugdugi_description)).setText(mContext.getString(R.string.disable));
				
			}
			else
			{
			((TextView) findViewById(R.id.txt_dugdugi_description)).setText(mContext.getString(R.string.s_powerDugDugi) +" "+AMConstants.getDugdugiStoreTime(dugdugi_Power_state+1)+" Sec");
			}
		}
		
		else
		{
			
			// At level 6 the text depends on the flag written by setPowerDisabled in onClick; the
			// key string must match that call exactly.
			boolean powerDisabled = SharedPreferencesManager.getInstance(mContext).isPowerDisabled(mContext, "DUGDUGI_POWER_STATE_ENABLED_DISABLED");
			if (powerDisabled)
			{
				((TextView) findViewById(R.id.txt_dugdugi_description)).setText(mContext.getString(R.string.enable));

			}
			else
			{
				((TextView) findViewById(R.id.txt_dugdugi_description)).setText(mContext.getString(R.string.disable));

			}
		
		}
		
		
		
		if(sd_Power_state<6)
		{
			if(sd_Power_state==5)
			{
				((TextView) findViewById(R.id.txt_sd_discription)).setText(mContext.getString(R.string.disable));

			}
			else
			{
			((TextView) findViewById(R.id.txt_sd_discription)).setText(mContext.getString(R.string.s_powerSeduction) +" "+AMConstants.getSDStoreTime(sd_Power_state+1)+" Sec");
			}
		}

		else
		{
			
			boolean powerDisabled = SharedPreferencesManager.getInstance(mContext).isPowerDisabled(mContext, "SD_POWER_STATE_ENABLED_DISABLED");
			if (powerDisabled)
			{
				((TextView) findViewById(R.id.txt_sd_discription)).setText(mContext.getString(R.string.enable));

			}
			else
			{
				((TextView) findViewById(R.id.txt_sd_discription)).setText(mContext.getString(R.string.disable));

			}
		}
		
		
		
		if(invisible_Power_state<6)
		{
			if(invisible_Power_state==5)
			{
				((TextView) findViewById(R.id.txt_inv_discription)).setText(mContext.getString(R.string.disable));
			}
			else
			{
			((TextView) findViewById(R.id.txt_inv_discription)).setText(mContext.getString(R.string.s_powerInvisibility) +" "+AMConstants.getInvisibleStoreTime(invisible_Power_state+1)+" Sec");
			}
		}
		
		else
		{

			// The flag key is spelled INVISBLE here and in onClick, while the level key is
			// INVISIBLE_POWER_STATE; both spellings must stay as they are to keep reading stored
			// values.
			boolean powerDisabled = SharedPreferencesManager.getInstance(mContext).isPowerDisabled(mContext, "INVISBLE_POWER_STATE_ENABLED_DISABLED");
			if (powerDisabled)
			{
				((TextView) findViewById(R.id.txt_inv_discription)).setText(mContext.getString(R.string.enable));

			}
			else
			{
				((TextView) findViewById(R.id.txt_inv_discription)).setText(mContext.getString(R.string.disable));

			}
		
		}
		
		
		
		if(blind_Power_state<6)
		{
			if(blind_Power_state==5)
			{
				((TextView) findViewById(R.id.txt_blind_discription)).setText(mContext.getString(R.string.disable));

			}
			else
			{
			((TextView) findViewById(R.id.txt_blind_discription)).setText(mContext.getString(R.string.s_powerPeeldrop) +" "+AMConstants.getBlindStoreTime(blind_Power_state+1)+" Sec");
			}
		}
		
		else
		{

			boolean powerDisabled = SharedPreferencesManager.getInstance(mContext).isPowerDisabled(mContext, "BLIND_POWER_STATE_ENABLED_DISABLED");
			if (powerDisabled)
			{
				((TextView) findViewById(R.id.txt_blind_discription)).setText(mContext.getString(R.string.enable));

			}
			else
			{
				((TextView) findViewById(R.id.txt_blind_discription)).setText(mContext.getString(R.string.disable));

			}
		
		}
		
		
		
		if(freez_Power_state<6)
		{
			if(freez_Power_state==5)
			{
				((TextView) findViewById(R.id.txt_freez_discription)).setText(mContext.getString(R.string.disable));

			}
			else
			{
			((TextView) findViewById(R.id.txt_freez_discription)).setText(mContext.getString(R.string.s_powerFreeze) +" "+AMConstants.getFreezStoreTime(freez_Power_state+1)+" Sec");
			}
		}

		else
		{
			
			// Flag keys for this power use FREEZE, while its level key uses FREEZ.
			boolean powerDisabled = SharedPreferencesManager.getInstance(mContext).isPowerDisabled(mContext, "FREEZE_POWER_STATE_ENABLED_DISABLED");
			if (powerDisabled)
			{
				((TextView) findViewById(R.id.txt_freez_discription)).setText(mContext.getString(R.string.enable));

			}
			else
			{
				((TextView) findViewById(R.id.txt_freez_discription)).setText(mContext.getString(R.string.disable));

			}
		}

	}
	/**
	 * Prices grow per level; buying all six levels of one power costs 50+100+175+300+550+1000 =
	 * 2175 coins.
	 */
	void initPowerCoins()
	{
		power_Coins[0]=50;
		power_Coins[1]=100;
		power_Coins[2]=175;
		power_Coins[3]=300;
		power_Coins[4]=550;
		power_Coins[5]=1000;
	}
	/**
	 * Upgrade labels come from getText; resurrect always shows the single-use text because it has
	 * no levels.
	 */
	void setUpgradeStateText()
	{
		((TextView) findViewById(R.id.txt_ressurect_upgrade)).setText(mContext.getString(R.string.single_use));
		((TextView) findViewById(R.id.txt_dugdugi_upgrade)).setText(getText(dugdugi_Power_state));
		((TextView) findViewById(R.id.txt_sd_upgrade)).setText(getText(sd_Power_state));
		((TextView) findViewById(R.id.txt_blind_upgrade)).setText(getText(blind_Power_state));
		((TextView) findViewById(R.id.txt_fz_upgrade)).setText(getText(freez_Power_state));
		((TextView) findViewById(R.id.txt_inv_upgrade)).setText(getText(invisible_Power_state));
	}
	/**
	 * Binds the view fields and registers this dialog as the listener for the six upgrade layouts
	 * and the offer-wall button; onClick tells them apart by view id.
	 */
	void setClickListener()
	{
		ll_ressurect_power_bg=(Button) findViewById(R.id.ll_resurrect_power_bg);
		ll_ressurect_power_UpGrade=(LinearLayout) findViewById(R.id.ll_resurrect_power_upgrade);
		ll_sd_power_bg=(LinearLayout) findViewById(R.id.ll_sd_power_bg);
		ll_sd_power_UpGrade=(LinearLayout) findViewById(R.id.ll_sd_power_upgrade);
		ll_dugdugi_power_bg=(LinearLayout) findViewById(R.id.ll_dugdugi_power_bg);
		ll_dugdugi_power_UpGrade=(LinearLayout) findViewById(R.id.ll_dugdugi_power_upgrade);
		ll_invisible_power_bg=(LinearLayout) findViewById(R.id.ll_invisible_power_bg);
		ll_invisible_power_UpGrade=(LinearLayout) findViewById(R.id.ll_invisible_power_upgrade);
		ll_blind_power_bg=(LinearLayout) findViewById(R.id.ll_blind_power_bg);
		ll_blind_power_UpGrade=(LinearLayout) findViewById(R.id.ll_blind_power_upgrade);
		ll_freez_power_bg=(LinearLayout) findViewById(R.id.ll_freez_power_bg);
		ll_freez_power_UpGrade=(LinearLayout) findViewById(R.id.ll_freez_power_upgrade);
		ll_ressurect_power_UpGrade.setOnClickListener(this);
		ll_dugdugi_power_UpGrade.setOnClickListener(this);
		ll_sd_power_UpGrade.setOnClickListener(this);
		ll_invisible_power_UpGrade.setOnClickListener(this);
		ll_blind_power_UpGrade.setOnClickListener(this);
		ll_freez_power_UpGrade.setOnClickListener(this);
	
		
		OfferWall= (Button) findViewById(R.id.btn_more_banana);
		OfferWall.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the offer wall and logs the event to Flurry; any coins come back through
		// awardOfferWallReward when focus returns.
		case R.id.btn_more_banana:
			initSponsorPayOfferWall();
			Map<String, String> sponsorPayOfferWallParams = new HashMap<String, String>();
    	    sponsorPayOfferWallParams.put("SponsorPay OfferWall","More Bananas");
    	    FlurryAgent.logEvent("Get more  Bananas, Get Free Bananas");
			break;

		case R.id.ll_resurrect_power_upgrade:
			
			
			// Resurrect has a flat price of 20 and no cap; e.g. 45 coins allow two buys, leaving
			// 5, and the third click opens the confirmation prompt.
			if(total_Game_Coin>=20 )
			{
			   {
				total_Game_Coin-=20;
				ressurect_Power_state++;
				setRequiredCoinForIncPower();
				Map<String, String> params = new HashMap<String, String>();
	    	    params.put("Lure angry monkey", String.valueOf(ressurect_Power_state));
	    	    FlurryAgent.logEvent("Power up, success", params, false);
			   }
			}
			
			else
			{
				openConfirmationDialog();
				Map<String, String> params = new HashMap<String, String>();
	    	    params.put("Lure angry monkey", String.valueOf(ressurect_Power_state));
	    	    FlurryAgent.logEvent("Power up, try", params, false);
			}
			break;

		case R.id.ll_sd_power_upgrade:
			
			// The level < 6 test runs first and short-circuits, so power_Coins is never indexed
			// with 6. Example: level 2 with 400 coins pays 175, leaving 225, and becomes level 3.
			if(sd_Power_state<6 && total_Game_Coin>=power_Coins[sd_Power_state])
			{
			   {
					// The last level is paid only once; afterwards it toggles the power
					if (sd_Power_state==5) {
						
						// The level 5 to 6 purchase deducts 1000 coins only if the
						// SD_MONEY_DEDUCTED flag is not already set. The flag is set here and
						// stays stored, so a later reset of the level cannot charge again.
						if(!SharedPreferencesManager.getInstance(mContext).isMoneyDeducted(mContext, "SD_MONEY_DEDUCTED"))
						{
							SharedPreferencesManager.getInstance(mContext).setMoneyDeducted(mContext, "SD_MONEY_DEDUCTED");
							total_Game_Coin-=power_Coins[sd_Power_state];
						}
						// Buying the last level also calls setPowerDisabled on the flag that
						// setPowerDiscriptions reads to choose the enable or disable text.
						SharedPreferencesManager.getInstance(mContext).setPowerDisabled(mContext, "SD_POWER_STATE_ENABLED_DISABLED");
					}
					else
					{
						total_Game_Coin-=power_Coins[sd_Power_state];
					}
						// The level rises even when no coins were deducted in the one-time branch
						// above.
						sd_Power_state++;
						setRequiredCoinForIncPower();
						Map<String, String> params = new HashMap<String, String>();
			    	    params.put("Slow Down time", String.valueOf(sd_Power_state));
			    	    FlurryAgent.logEvent("Power up, success", params, false);
				   }
			}
			
			else
			{
				// At level 6, every click calls setPowerDisabled again without any coin check,
				// repaints so the description follows the stored flag, and logs it as a success.
				if(sd_Power_state>=6)
				{
					SharedPreferencesManager.getInstance(mContext).setPowerDisabled(mContext, "SD_POWER_STATE_ENABLED_DISABLED");
					setRequiredCoinForIncPower();
					Map<String, String> params = new HashMap<String, String>();
		    	    params.put("Slow Down time", "Power up, disabled");
		    	    FlurryAgent.logEvent("Power up, success", params, false);
				}
				
				else if(sd_Power_state<6)
				{
				// Reached only when the level is below 6 and the coins fall short of
				// power_Coins[level].
				openConfirmationDialog();
				Map<String, String> params = new HashMap<String, String>();
	    	    params.put("Slow Down time", String.valueOf(sd_Power_state));
	    	    FlurryAgent.logEvent("Power up, try", params, false);
				}
			}
			break;

		case R.id.ll_invisible_power_upgrade:
			
			// Same purchase rules as the SD power, using the INVISBLE_* flag keys.
			if(invisible_Power_state<6 && total_Game_Coin>=power_Coins[invisible_Power_state])
			{
			   {
					if (invisible_Power_state==5) {
						
						if(!SharedPreferencesManager.getInstance(mContext).isMoneyDeducted(mContext, "INVISBLE_MONEY_DEDUCTED"))
						{
							SharedPreferencesManager.getInstance(mContext).setMoneyDeducted(mContext, "INVISBLE_MONEY_DEDUCTED");
							total_Game_Coin-=power_Coins[invisible_Power_state];
						}
						SharedPreferencesManager.getInstance(mContext).setPowerDisabled(mContext, "INVISBLE_POWER_STATE_ENABLED_DISABLED");
					}
					else
					{
						total_Game_Coin-=power_Coins[invisible_Power_state];
					}
						invisible_Power_state++;
						setRequiredCoinForIncPower();
						Map<String, String> params = new HashMap<String, String>();
			    	    params.put("Make banana invisible", String.valueOf(invisible_Power_state));
			    	    FlurryAgent.logEvent("Power up, success", params, false);
				   }
			}
			
			else
			{
				if(invisible_Power_state>=6)
				{
					SharedPreferencesManager.getInstance(mContext).setPowerDisabled(mContext, "INVISBLE_POWER_STATE_ENABLED_DISABLED");
					setRequiredCoinForIncPower();
					Map<String, String> params = new HashMap<String, String>();
		    	    params.put("Make banana invisible", "Power up, disabled");
		    	    FlurryAgent.logEvent("Power up, success", params, false);
				}
				else if(invisible_Power_state<6)
				{
				openConfirmationDialog();
				Map<String, String> params = new HashMap<String, String>();
	    	    params.put("Make banana invisible", String.valueOf(invisible_Power_state));
	    	    FlurryAgent.logEvent("Power up, try", params, false);
				}
			}

			
			break;

		case R.id.ll_blind_power_upgrade:
			
			// The else below has no braces, so it covers the whole following if / else-if chain;
			// behaviour matches the other powers.
			if(blind_Power_state<6 && total_Game_Coin>=power_Coins[blind_Power_state])
			{
			   {
					if (blind_Power_state==5) {
						
						if(!SharedPreferencesManager.getInstance(mContext).isMoneyDeducted(mContext, "BLIND_MONEY_DEDUCTED"))
						{
							SharedPreferencesManager.getInstance(mContext).setMoneyDeducted(mContext, "BLIND_MONEY_DEDUCTED");
							total_Game_Coin-=power_Coins[blind_Power_state];
						}
						SharedPreferencesManager.getInstance(mContext).setPowerDisabled(mContext, "BLIND_POWER_STATE_ENABLED_DISABLED");
					}
					else
					{
						total_Game_Coin-=power_Coins[blind_Power_state];
					}
						blind_Power_state++;
						setRequiredCoinForIncPower();
						Map<String, String> params = new HashMap<String, String>();
			    	    params.put("Drop banana peel", String.valueOf(blind_Power_state));
			    	    FlurryAgent.logEvent("Power up, success", params, false);
				   }
			}
			
			else
			

				if(blind_Power_state>=6)
				{
					SharedPreferencesManager.getInstance(mContext).setPowerDisabled(mContext, "BLIND_POWER_STATE_ENABLED_DISABLED");
					setRequiredCoinForIncPower();
					Map<String, String> params = new HashMap<String, String>();
		    	    params.put("Drop banana peel", "Power up, disabled");
		    	    FlurryAgent.logEvent("Power up, success", params, false);
				}
				else if(blind_Power_state<6)
				{
				openConfirmationDialog();
				Map<String, String> params = new HashMap<String, String>();
	    	    params.put("Drop banana peel", String.valueOf(blind_Power_state));
	    	    FlurryAgent.logEvent("Power up, try", params, false);
				}
			
			break;

		case R.id.ll_freez_power_upgrade:
			
			// Same purchase rules, using the FREEZE_* flag keys.
			if(freez_Power_state<6 && total_Game_Coin>=power_Coins[freez_Power_state])
			{
			   {
					if (freez_Power_state==5) {
						
						if(!SharedPreferencesManager.getInstance(mContext).isMoneyDeducted(mContext, "FREEZE_MONEY_DEDUCTED"))
						{
							SharedPreferencesManager.getInstance(mContext).setMoneyDeducted(mContext, "FREEZE_MONEY_DEDUCTED");
							total_Game_Coin-=power_Coins[freez_Power_state];
						}
						SharedPreferencesManager.getInstance(mContext).setPowerDisabled(mContext, "FREEZE_POWER_STATE_ENABLED_DISABLED");
					}
					else
					{
						total_Game_Coin-=power_Coins[freez_Power_state];
					}
						freez_Power_state++;
						setRequiredCoinForIncPower();
						Map<String, String> params = new HashMap<String, String>();
			    	    params.put("Make monkey dance", String.valueOf(freez_Power_state));
			    	    FlurryAgent.logEvent("Power up, success", params, false);
				   }
			}
			
			else
			{
				if(freez_Power_state>=6)
				{
					SharedPreferencesManager.getInstance(mContext).setPowerDisabled(mContext, "FREEZE_POWER_STATE_ENABLED_DISABLED");
					setRequiredCoinForIncPower();
					Map<String, String> params = new HashMap<String, String>();
		    	    params.put("Make monkey dance", "Power up, disabled");
		    	    FlurryAgent.logEvent("Power up, success", params, false);
				}
				else if(freez_Power_state<6)
				{
				openConfirmationDialog();
				Map<String, String> params = new HashMap<String, String>();
	    	    params.put("Make monkey dance", String.valueOf(freez_Power_state));
	    	    FlurryAgent.logEvent("Power up, try", params, false);
				}
			}
			
			
			break;

		case R.id.ll_dugdugi_power_upgrade:
			
			// Same purchase rules, using the DUGDUGI_* flag keys.
			if(dugdugi_Power_state<6 && total_Game_Coin>=power_Coins[dugdugi_Power_state])
			{
			   {
					if (dugdugi_Power_state==5) {
						
						if(!SharedPreferencesManager.getInstance(mContext).isMoneyDeducted(mContext, "DUGDUGI_MONEY_DEDUCTED"))
						{
							SharedPreferencesManager.getInstance(mContext).setMoneyDeducted(mContext, "DUGDUGI_MONEY_DEDUCTED");
							total_Game_Coin-=power_Coins[dugdugi_Power_state];
						}
						SharedPreferencesManager.getInstance(mContext).setPowerDisabled(mContext, "DUGDUGI_POWER_STATE_ENABLED_DISABLED");
					}
					else
					{
						total_Game_Coin-=power_Coins[dugdugi_Power_state];
					}
			   
				dugdugi_Power_state++;
				setRequiredCoinForIncPower();
				Map<String, String> params = new HashMap<String, String>();
    	    params.put("New banana instantly", String.valueOf(dugdugi_Power_state));
    	    FlurryAgent.logEvent("Power up, success", params, false);
			   }}
			
			else
			{
				if(dugdugi_Power_state>=6)
				{
					SharedPreferencesManager.getInstance(mContext).setPowerDisabled(mContext, "DUGDUGI_POWER_STATE_ENABLED_DISABLED");
					setRequiredCoinForIncPower();
					Map<String, String> params = new HashMap<String, String>();
		    	    params.put("New banana instantly", "Power up, disabled");
		    	    FlurryAgent.logEvent("Power up, success", params, false);
				}
				else if(dugdugi_Power_state<6)
				{
				openConfirmationDialog();
				Map<String, String> params = new HashMap<String, String>();
	    	    params.put("New banana instantly", String.valueOf(dugdugi_Power_state));
	    	    FlurryAgent.logEvent("Power up, try", params, false);
				}
			}
			
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Maps a level to its background art; default shares the case 0 body, so any value outside 0
	 * to 5, including 6, returns bg0.
	 */
	int getDrawableId(int power)
	{
		
		switch (power) {
		default:
		case 0:
			return R.drawable.img_power_bg0;
		case 1:
			return R.drawable.img_power_bg1;
		case 2:
			return R.drawable.img_power_bg2;
		case 3:
			return R.drawable.img_power_bg3;
		case 4:
			return R.drawable.img_power_bg4;
		case 5:
			return R.drawable.img_power_bg5;
		}
	} 

	/**
	 * Saves on every dismissal, including the back key, so in-memory purchases reach preferences.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		onFinish();
		Map<String, String> params = new HashMap<String, String>();
	    params.put("Current Screen Name: ", "Power Up");
	    FlurryAgent.logEvent("Back", params);

	}
	
	/**
	 * Writes the in-memory coin total and all six levels, overwriting whatever preferences hold at
	 * that moment.
	 */
	void onFinish()
	{
		SharedPreferencesManager.getInstance(getContext()).setGameTotalCoin(getContext(), total_Game_Coin);
		SharedPreferencesManager.getInstance(getContext()).setPowerState(getContext(), dugdugi_Power_state,"DUGDUGI_POWER_STATE");
		SharedPreferencesManager.getInstance(getContext()).setPowerState(getContext(), ressurect_Power_state,"RESSURECT_POWER_STATE");
		SharedPreferencesManager.getInstance(getContext()).setPowerState(getContext(), sd_Power_state,"SD_POWER_STATE");
		SharedPreferencesManager.getInstance(getContext()).setPowerState(getContext(), invisible_Power_state,"INVISIBLE_POWER_STATE");
		SharedPreferencesManager.getInstance(getContext()).setPowerState(getContext(), blind_Power_state,"BLIND_POWER_STATE");
		SharedPreferencesManager.getInstance(getContext()).setPowerState(getContext(), freez_Power_state,"FREEZ_POWER_STATE");

	}	
	
	
	
	
	/**
	 * Shown when coins are short; Yes starts the AMIAP activity, and No only logs.
	 */
	public void openConfirmationDialog() {
		
		AlertDialog.Builder dialog=new AlertDialog.Builder(getContext())
		.setTitle(getContext().getString(R.string.notEnoughB))
		.setMessage(getContext().getString(R.string.buyMoreB))
		.setPositiveButton(getContext().getString(R.string.ed_yes), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				try {
				
					// Exceptions from starting the activity or logging are caught and ignored, so
					// a failure just leaves the store open.
					getContext().startActivity(new Intent(getContext(), AMIAP.class));
					FlurryAgent.logEvent("Yes");

				} catch (Exception e) {
				}

				
			}
			
		
		}).setNegativeButton(getContext().getString(R.string.ed_no), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					FlurryAgent.logEvent("NO");

					
				} catch (Exception e) {
				}
				
			}
		});
		dialog.show();
	}
	/**
	 * Recurses depth-first: each TextView or Button gets the typeface, and each ViewGroup passes
	 * every child back into this method; any other view ends the recursion.
	 */
	public void setTypeface (View view){
		if (view != null && view instanceof TextView) {
			((TextView) view).setTypeface(AMMathUtils.getTypeFace(getContext()));
		}
		
		if (view != null && view instanceof Button ) {
			((Button) view).setTypeface(AMMathUtils.getTypeFace(getContext()));
		}
		
		if(view instanceof ViewGroup){
			for(int i=0 ;i<((ViewGroup)view).getChildCount();i++)
				setTypeface(((ViewGroup) view).getChildAt(i));
		}else {
			return;
		}
			
	}
	/**
	 * Builds the offer-wall Intent from AMConstants.DEVICE_ID; any Throwable from building or
	 * starting it is swallowed, and the button then does nothing.
	 */
	private void initSponsorPayOfferWall() {
		try {
			Intent offerWallIntent = SponsorPayPublisher.getIntentForOfferWallActivity(getContext(),AMConstants.DEVICE_ID);
			// The result with request code 255 is delivered to the host Activity, not to this
			// dialog.
			mContext.startActivityForResult(offerWallIntent, 255);
			
		} catch (Throwable e) {
		}
	}
	/**
	 * Maps a level to its upgrade label: below 1 activate, 1 to 5 upgrade, and 6 or more full.
	 */
	String getText(int state)
	{
		if(state<1)
		{
			return mContext.getString(R.string.s_activate);
		}
		else if(state>=1 && state<6)
		{
		return	mContext.getString(R.string.s_upgrade);
		}
		else
		{
			return mContext.getString(R.string.s_full);
		}
	}
}
