/*
 * Shows a full-screen dialog on top of the Splash activity where the player picks one of four game
 * themes or cancels. The constructor builds the views and shared backgrounds and starts loading an
 * interstitial ad. Every window focus change repaints the theme buttons to show which paid themes
 * are unlocked. A click either starts KingKongGame with GameStatus.themeChoosed set to the theme's
 * number, or, when AMConstants.billingType is 0 and the theme is not purchased, sends a purchase
 * request through the Splash activity's billing manager and leaves the dialog open. Clicks and
 * back presses are reported to Flurry.
 */
package com.zenlenix.kingkong.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.managers.AdmobHandler;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.managers.GameTextureManager;
import com.zenlenix.kingkong.utils.AMLog;
import com.zenlenix.kingkong.utils.AMMathUtils;
import com.zenlenix.kingkong.utils.IInAppCaller;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/*************************************************************************************
 * OBJECT      : Dialog
 * FILE NAME   : SelectThemeDialog.java
 * DESCRIPTION : This class is used to create Select Theme Dialog
 *************************************************************************************/
public class SelectThemeDialog extends Dialog implements View.OnClickListener, IInAppCaller {

	
	/**
	 * Asset paths are resolved by GameTextureManager against the Splash activity's assets.
	 */
	private final String BG_IMAGE_PATH = "gfx/menu_bg.png";
	private final String BG_BUTTON = "gfx/btn_bg.png";
	private final String OPEN_THEME_BUTTON = "gfx/open_theme.png";
	/**
	 * Locked themes use the same background as the plain buttons, so only the text colour set in
	 * onWindowFocusChanged and the open_theme image on unlocked ones tell them apart.
	 */
	private final String CLOSE_THEME_BUTTON = BG_BUTTON;
	Button btnJungleTheme, btnCancel, btnBeachTheme, btnScientisTheme, btnChineseTheme, btnTitle;
	/**
	 * The host activity serves as the asset context, as the source of the billing manager and as
	 * the launcher of the game activity.
	 */
	Splash mSplashAct;
	AdmobHandler mAdmobHandler;

	/**
	 * @param pSplachAct The Activity Class Reference for Dialog View.
	 */
	public SelectThemeDialog(Splash pSplachAct) {
		// The translucent, title-less, full-screen theme lets the dialog cover the whole screen.
		super(pSplachAct, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		mSplashAct = pSplachAct;
		// Setup errors are logged and swallowed, so the dialog can exist with some buttons still
		// null; onWindowFocusChanged catches NullPointerException for that case.
		try {
			setBasicContents();
		} catch (Exception e){
			AMLog.e(e);
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Sets basic Dialog Contents And Views
	 * 
	 * @throws IOException
	 */
	public void setBasicContents() throws IOException {
		// The content view must be set before findViewById can find any of the buttons below.
		setContentView(R.layout.dialog_select_theme);
		btnTitle = (Button) findViewById(R.id.btn_title);
		
		btnJungleTheme = (Button) findViewById(R.id.btn_jungle_theme);
		btnBeachTheme = (Button) findViewById(R.id.btn_beach_theme);
		btnScientisTheme = (Button) findViewById(R.id.btn_scientist_theme);
		btnChineseTheme = (Button) findViewById(R.id.btn_chinese_theme);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		
		// All five buttons share this dialog as their listener, and onClick tells them apart by
		// view id.
		btnJungleTheme.setOnClickListener(this);
		btnBeachTheme.setOnClickListener(this);
		btnScientisTheme.setOnClickListener(this);
		btnChineseTheme.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		
		// If loading an asset fails, the rest of this method is skipped, leaving later buttons
		// without backgrounds, typefaces or the ad load.
		Drawable drawableMainBg = GameTextureManager.getDrawableFromAsset(mSplashAct,BG_IMAGE_PATH);
		findViewById(R.id.rlt_main).setBackgroundDrawable(drawableMainBg);
		
		Drawable drawableBtn = GameTextureManager.getDrawableFromAsset(mSplashAct,BG_BUTTON);
		btnTitle.setBackgroundDrawable(drawableBtn);
		btnJungleTheme.setBackgroundDrawable(drawableBtn);
		btnBeachTheme.setBackgroundDrawable(drawableBtn);
		btnScientisTheme.setBackgroundDrawable(drawableBtn);
		btnChineseTheme.setBackgroundDrawable(drawableBtn);
		btnCancel.setBackgroundDrawable(drawableBtn);
		
		btnTitle.setTypeface(AMMathUtils.getTypeFace(getContext()));
		btnCancel.setTypeface(AMMathUtils.getTypeFace(getContext()));
		btnJungleTheme.setTypeface(AMMathUtils.getTypeFace(getContext()));
		btnBeachTheme.setTypeface(AMMathUtils.getTypeFace(getContext()));
		btnScientisTheme.setTypeface(AMMathUtils.getTypeFace(getContext()));
		btnChineseTheme.setTypeface(AMMathUtils.getTypeFace(getContext()));
		
		// Interstitial loading starts as soon as the dialog is built, using the Splash activity.
		mAdmobHandler = new AdmobHandler();
		mAdmobHandler.loadInterstitial(mSplashAct);

	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// A paid user switches the global HIDE_AD flag on; nothing here switches it back off.
		if (SharedPreferencesManager.getInstance(getContext()).isPaidUser(getContext())) AMConstants.HIDE_AD = true;
		
		// This runs on every focus change, gaining or losing, so the lock look is refreshed after
		// returning from a purchase screen. Unlocked buttons get the open_theme image and light
		// text rgb(231,198,126); locked ones get the plain background and darker text
		// rgb(165,81,54). Jungle and Cancel are always drawn as unlocked.
		try {
			Drawable openThemeBtn = GameTextureManager.getDrawableFromAsset(mSplashAct,OPEN_THEME_BUTTON);
			Drawable closeThemeBtn = GameTextureManager.getDrawableFromAsset(mSplashAct,CLOSE_THEME_BUTTON);
			
			btnJungleTheme.setBackgroundDrawable(openThemeBtn);
			btnJungleTheme.setTextColor(Color.rgb(231, 198, 126));
			
			btnCancel.setBackgroundDrawable(openThemeBtn);
			btnCancel.setTextColor(Color.rgb(231, 198, 126));
			
			if (AMMathUtils.isPurchased(getContext(), "beach.theme")) {
				btnBeachTheme.setBackgroundDrawable(openThemeBtn);
				btnBeachTheme.setTextColor(Color.rgb(231, 198, 126));
			} else {
				btnBeachTheme.setBackgroundDrawable(closeThemeBtn);
				btnBeachTheme.setTextColor(Color.rgb(165, 81, 54));
			}
			
			if (AMMathUtils.isPurchased(getContext(), "china.theme")) {
				btnChineseTheme.setBackgroundDrawable(openThemeBtn);
				btnChineseTheme.setTextColor(Color.rgb(231, 198, 126));
			} else {
				btnChineseTheme.setBackgroundDrawable(closeThemeBtn);
				btnChineseTheme.setTextColor(Color.rgb(165, 81, 54));
			}
			
			if (AMMathUtils.isPurchased(getContext(), "science.theme")) {
				btnScientisTheme.setBackgroundDrawable(openThemeBtn);
				btnScientisTheme.setTextColor(Color.rgb(231, 198, 126));
			} else {
				btnScientisTheme.setBackgroundDrawable(closeThemeBtn);
				btnScientisTheme.setTextColor(Color.rgb(165, 81, 54));
			}
		} catch (NullPointerException e){
		} catch (Exception e) {
		}
		
		// The base handler is called only after restyling, and it also runs when restyling throws,
		// since both catches are empty.
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * These Buttons options are provided in Theme Selection Dialog.
	 * 1. Jungle Theme
	 * 2. Beach Theme
	 * 3. Scientist Theme
	 * 4. Chinese Theme
	 * 
	 */
	@Override
	public void onClick(View v) {
		// Theme numbers written to GameStatus.themeChoosed: jungle 0, beach 1, scientist 2,
		// chinese 3. Each is set before KingKongGame starts and the dialog is dismissed.
		switch (v.getId()) {
		case R.id.btn_jungle_theme:
		{
			try {	
				Map<String, String> params = new HashMap<String, String>();
				params.put("Theme Name : ", "Jungle_Theme");
				FlurryAgent.logEvent("Choose battlefield , Theme Selected", params,false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Jungle needs no purchase check, so it starts the game for every billingType.
			GameStatus.themeChoosed = 0;
			btnJungleTheme.setTypeface(AMMathUtils.getTypeFace(getContext()));
			mSplashAct.startActivity(new Intent(mSplashAct, KingKongGame.class));
			dismiss();
			
		}
			break;

		case R.id.btn_beach_theme:
		{
			try {
				// billingType 0 gates the theme on purchase and billingType 1 opens it directly;
				// for any other value the tap does nothing. For example, with billingType 0 and
				// beach.theme not bought, a purchase request is sent, a "Buy" event is logged and
				// the dialog stays open.
				if (AMConstants.billingType == 0) {
					if (!AMMathUtils.isPurchased(getContext(), "beach.theme")) {
						// This dialog is passed as the IInAppCaller for the purchase result. The
						// outer catch is empty, so a failure in the billing call silently drops
						// the tap.
						mSplashAct.mBillingManager.sendPurchaseRequest("beach.theme", this);
						Map<String, String> params = new HashMap<String, String>();
						params.put("Item_ID : ", "beach.theme");
						FlurryAgent.logEvent("Choose battlefield , Buy", params,false);
					}
					else
					{
						try {	
							Map<String, String> params = new HashMap<String, String>();
							params.put("Theme Name : ", "Beach_Theme");
							FlurryAgent.logEvent("Choose battlefield , Theme Selected", params,false);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						GameStatus.themeChoosed = 1;
						btnBeachTheme.setTypeface(AMMathUtils.getTypeFace(getContext()));
						mSplashAct.startActivity(new Intent(mSplashAct, KingKongGame.class));
						dismiss();
						
					}
				} else if (AMConstants.billingType == 1) {
					try {	
						Map<String, String> params = new HashMap<String, String>();
						params.put("Theme Name : ", "Beach_Theme");
						FlurryAgent.logEvent("Choose battlefield , Theme Selected", params,false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					GameStatus.themeChoosed = 1;
					btnBeachTheme.setTypeface(AMMathUtils.getTypeFace(getContext()));
					mSplashAct.startActivity(new Intent(mSplashAct, KingKongGame.class));
					dismiss();
				}
		} catch (Exception e) {
		}
		}
			break;

		case R.id.btn_scientist_theme:
		{
			// Here the billingType check sits outside the try, so only the billingType 0 path has
			// its exceptions swallowed.
			if (AMConstants.billingType == 0) {
				try {
					if (!AMMathUtils.isPurchased(getContext(), "science.theme")) {
						mSplashAct.mBillingManager.sendPurchaseRequest("science.theme", this);
						Map<String, String> parameters = new HashMap<String, String>();
						parameters = new HashMap<String, String>();
						parameters.put("Item_ID : ", "science.theme");
						FlurryAgent.logEvent("Choose battlefield , Buy", parameters,false);
					}
					else
					{
						try {	
							Map<String, String> params = new HashMap<String, String>();
							params.put("Theme Name : ", "Scientist_Theme");
							FlurryAgent.logEvent("Choose battlefield , Theme Selected", params,false);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						GameStatus.themeChoosed = 2;
						btnScientisTheme.setTypeface(AMMathUtils.getTypeFace(getContext()));
						mSplashAct.startActivity(new Intent(mSplashAct, KingKongGame.class));
						dismiss();
						
					}
				} catch (Exception e) {
				}
				
			} else if (AMConstants.billingType == 1) {
				try {	
					Map<String, String> params = new HashMap<String, String>();
					params.put("Theme Name : ", "Scientist_Theme");
					FlurryAgent.logEvent("Choose battlefield , Theme Selected", params,false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				GameStatus.themeChoosed = 2;
				btnScientisTheme.setTypeface(AMMathUtils.getTypeFace(getContext()));
				mSplashAct.startActivity(new Intent(mSplashAct, KingKongGame.class));
				dismiss();

			}
		}
			break;

		case R.id.btn_chinese_theme:
			try {
				// Unlike the other paid themes, this case does not set the button's typeface
				// before starting the game.
				if (AMConstants.billingType == 0) {
					if (!AMMathUtils.isPurchased(getContext(), "china.theme")) {
						mSplashAct.mBillingManager.sendPurchaseRequest("china.theme", this);
						Map<String, String> parameters = new HashMap<String, String>();
						parameters.put("Item_ID : ", "china.theme");
						FlurryAgent.logEvent("Choose battlefield , Buy", parameters,false);
					}
					else
					{
						try {	
							Map<String, String> params = new HashMap<String, String>();
							params.put("Theme Name : ", "Chinese_Theme");
							FlurryAgent.logEvent("Choose battlefield , Theme Selected", params,false);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						GameStatus.themeChoosed = 3;

						mSplashAct.startActivity(new Intent(mSplashAct, KingKongGame.class));
						dismiss();
						
					}
				} else if (AMConstants.billingType == 1) {
					try {	
						Map<String, String> params = new HashMap<String, String>();
						params.put("Theme Name : ", "Chinese_Theme");
						FlurryAgent.logEvent("Choose battlefield , Theme Selected", params,false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					GameStatus.themeChoosed = 3;

					mSplashAct.startActivity(new Intent(mSplashAct, KingKongGame.class));
					dismiss();
				}
			} catch (Exception e) {
			}
			break;

		case R.id.btn_cancel:
			// The text turns black just before the dialog closes. Only billingType 0 adds a log
			// line, and every billingType dismisses.
			btnCancel.setTextColor(Color.parseColor("#000000"));
			FlurryAgent.logEvent("Choose battlefield , Cancel");
			if (AMConstants.billingType == 0) {
				AMLog.i("Showing SmartWall");
			}
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Every key press, not only Back, is logged as a "Back" event from this screen.
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("Current Screen Name: ", "Choose Theme");
		FlurryAgent.logEvent("Back", parameters);
		
		// On the first Back press, billingType 0 only adds a log line. Both paths hand the key to
		// the Dialog's default handling.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getRepeatCount() == 0) {
			if (AMConstants.billingType == 0) {
				AMLog.i("Showing SmartWall");
			}
			return super.onKeyDown(pKeyCode, pEvent);
		}

		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public void OnPurchaseSuccess(String sku) {
		
	}

	@Override
	public void OnPurchaseFail(String sku) {
		
	}

	

}
