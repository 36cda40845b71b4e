/*
 * Builds the game's main menu: a full-screen window whose button panel swaps with an instructions
 * WebView, with every button routed through one onClick switch to the theme dialog, leaderboard,
 * store, coin purchase or market search. Setup in onCreate branches on AMConstants.billingType: 0
 * sets up AMBillingManager and keeps the ad banner and other-games row, while 1 registers the
 * Amazon purchasing observer and hides both. Each window-focus change runs the sale timer, which
 * keeps sale state and a start time in SharedPreferencesManager and writes the remaining time into
 * AMConstants.dhm for the sale dialog. A Handler re-posts itself each second to flip the store
 * button's text color. A package-install receiver registered in onStart pays bananas for listed
 * games.
 */
package com.zenlenix.kingkong.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.flurry.android.FlurryAgent;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.managers.AMBillingManager;
import com.zenlenix.kingkong.managers.AMKindleBillingObserver;
import com.zenlenix.kingkong.managers.AdmobHandler;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.managers.GameTextureManager;
import com.zenlenix.kingkong.managers.Installation;
import com.zenlenix.kingkong.managers.PHManager;
import com.zenlenix.kingkong.utils.AMLog;
import com.zenlenix.kingkong.utils.AMMathUtils;

import java.io.IOException;
import java.util.HashMap;

public class Splash extends Activity implements OnClickListener {

	/**
	 * Asset path loaded in onCreate only as a check: mAdmobHandler is created right after it in
	 * the same try, so a load that throws IOException leaves mAdmobHandler null.
	 */
	private static final String BG_BUTTON = "gfx/btn_bg.png";
	/**
	 * Assigned only in the billingType 0 branch of onCreate; onActivityResult forwards results to
	 * it.
	 */
	public AMBillingManager mBillingManager;
	private Button btnPlayGame, btnInstructions, btnOtherGames, btnHighScore,
			btnStore;
	private LinearLayout linMenu;
	private RelativeLayout rltWebViewInstructions;
	private AdmobHandler mAdmobHandler;
	private View linAdMob;
	private Button btnBackInstructions;
	/**
	 * Holds the last HTML string built by getInstructionData, which also returns it.
	 */
	private String INSTRUCTIONS_DATA_HTML;
	private Button btnBuyCoin;
	/**
	 * Cached in onCreate; saleChecking and onClick read it, so they rely on onCreate having run
	 * first.
	 */
	SharedPreferencesManager mSharedPref;
	private ImageView ivNoAdd;
	/**
	 * Milliseconds in one minute (60,000); saleChecking divides elapsed milliseconds by it to get
	 * whole minutes.
	 */
	private int minTime = 1000*60;
	/**
	 * Output fields written by getDHM; they carry values across calls instead of being locals.
	 */
	private int mins;
	private int day;
	private int hour;
	
	/**
	 * Created with the activity, so the no-argument Handler binds to the looper of the thread that
	 * builds the activity, and blink messages run there.
	 */
	private final StoreAnimHandler mStoreAnimHandler = new StoreAnimHandler();
	/**
	 * Blink phase read by getColor: 0 means the next color is black, 1 means it is yellow.
	 */
	private int ColorCount=0;
	/**
	 * Toggle that lets the resume placement show on every other focus gain; it starts true so the
	 * first gain shows content.
	 */
	Boolean showOnResumeAd = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

//		Setting Splash Activity to full screen without title bar

		Window win = getWindow();
		win.setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must be called before setContentView, or the platform throws, so
		// both feature requests stay above the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // to set No Title

		requestWindowFeature(Window.FEATURE_PROGRESS); // to show progress

		setContentView(R.layout.splash);
		// The install identifier goes into a global first, before the rest of setup that may read
		// AMConstants.
		AMConstants.DEVICE_ID=Installation.getIdentifier(this);

		// initialize layouts

		// get web view layout
		rltWebViewInstructions = (RelativeLayout) findViewById(R.id.rlt_web_view);

		// set visibility of web view layout to gone
		rltWebViewInstructions.setVisibility(View.GONE);

		// get back button of Web view layout
		btnBackInstructions = (Button) findViewById(R.id.btn_back_instructions);
		btnBackInstructions.setText(getString(R.string.ins_back));
		// set on click to back button
		btnBackInstructions.setOnClickListener(this);

		// get web view layout reference
		WebView webViewInstructions = (WebView) findViewById(R.id.web_view);

		// load the instructions from a String variable
		// instead of an .html file

		String webViewStr = getInstructionData();

		// The instructions are passed inline as an HTML string, so no asset file is needed.
		webViewInstructions.loadData(webViewStr, "text/html", "utf-8");

		// get linear layout having all buttons
		linMenu = (LinearLayout) findViewById(R.id.lin_menu);

		// set visibilty to visible
		linMenu.setVisibility(View.VISIBLE);

		btnPlayGame = (Button) findViewById(R.id.btn_play_game);
		btnInstructions = (Button) findViewById(R.id.btn_instructions);
		btnOtherGames = (Button) findViewById(R.id.btn_other_games);
		btnHighScore = (Button) findViewById(R.id.btn_high_score);
		btnStore = (Button) findViewById(R.id.btn_Store);
		btnBuyCoin = (Button) findViewById(R.id.btn_buy_coins);
		// set Text of button
		btnPlayGame.setText(getString(R.string.mm_playGame));
		btnInstructions.setText(getString(R.string.mm_instructions));
		btnOtherGames.setText(getString(R.string.mm_otherGames));
		btnHighScore.setText(getString(R.string.mm_highScore));
		btnPlayGame.setTextColor(Color.parseColor("#000000"));
		btnInstructions.setTextColor(Color.parseColor("#000000"));
		btnOtherGames.setTextColor(Color.parseColor("#000000"));
		btnHighScore.setTextColor(Color.parseColor("#000000"));
		btnStore.setTextColor(Color.parseColor("#000000"));
		btnBuyCoin.setTextColor(Color.parseColor("#000000"));

		// set on Click listener on buttons
		btnPlayGame.setOnClickListener(this);
		btnInstructions.setOnClickListener(this);
		btnOtherGames.setOnClickListener(this);
		btnHighScore.setOnClickListener(this);
		btnStore.setOnClickListener(this);
		btnBuyCoin.setOnClickListener(this);

		// Any billing type other than 0 removes the other-games row and the ad container from the
		// layout.
		if(AMConstants.billingType!=0){
			findViewById(R.id.ll_mm_otherGames).setVisibility(View.GONE);
			findViewById(R.id.lin_admob).setVisibility(View.GONE);
		}

		// store the device identifier
		initializeApp();

		// The drawable result is discarded; only whether the call throws matters, because an
		// IOException skips creating mAdmobHandler.
		try {
			GameTextureManager.getDrawableFromAsset(this, BG_BUTTON);
			mAdmobHandler = new AdmobHandler();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mSharedPref = SharedPreferencesManager.getInstance(this);

		// One-time bonus: when the "TMT" flag is unset and checkGameInstallation returns true, the
		// flag is saved first, then 10 coins are added, e.g. 40 becomes 50; the flag stops the
		// bonus repeating on later launches.
		if (!(SharedPreferencesManager.getInstance(this)
				.getTMTCoins(this,"TMT")) && AMMathUtils.checkGameInstallation(this)) {
			SharedPreferencesManager.getInstance(this).setTMTCoins(this, true,
					"TMT");
			int total_Game_Coin = SharedPreferencesManager.getInstance(this)
					.getGameTotalCoin(this);
			total_Game_Coin = total_Game_Coin + 10;
			SharedPreferencesManager.getInstance(this).setGameTotalCoin(this,
					total_Game_Coin);
		}

		if (AMConstants.billingType == 0) {
			initializeChartboost();
		}

		if (AMConstants.billingType == 1) {
			initializeChartboostAmazon();
		}

		// Billing setup differs by type. Exceptions are logged and Errors are caught too, so a
		// failure in either branch does not stop the menu from opening.
		try {
			if (AMConstants.billingType == 0) {
				mBillingManager = AMBillingManager.getInstence(this);
				mBillingManager.initialize(this);
				AMLog.i("IN mBillingManager");
			} else if (AMConstants.billingType == 1) {
				AMKindleBillingObserver kindleBillingObserver = AMKindleBillingObserver.getInstance(this);
				PurchasingManager.registerObserver(kindleBillingObserver);
			}
		} 
		catch (Exception e) {
			AMLog.i("IN PURCHASED" + e.getMessage());
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		// Starts the store blink loop: the first call paints black and schedules the next change
		// one second later. Exceptions are ignored.
		try{
		 runStoreBlinkAnimation();
		}catch (Exception e) {
		}
		// The placement must be set before showPlayHaven reads it just below.
		AMConstants.CURRENT_PLACEMENT = AMConstants.MAIN_MENU_PH; 
		
		initilizeMoboqo();
		
		setMOboQoLisntener();
		
		// Shows main-menu placement content once for each onCreate, separate from the focus-driven
		// resume placement.
		showPlayHaven();
	}

	/**
	 * Initializes the PHManager singleton before each display and uses whatever
	 * AMConstants.CURRENT_PLACEMENT holds at call time.
	 */
	private void showPlayHaven() {
		PHManager.getInstance(this).initPlayHeaven();		
		PHManager.getInstance(this).displayContent(AMConstants.CURRENT_PLACEMENT);
		
	}

	private void setMOboQoLisntener() {
	}

	private void initilizeMoboqo() {
	}

	private void initializeChartboost() {
	}

	private void initializeChartboostAmazon() {
	}

	/**
	 * Wraps each localized instruction string in heading tags and marks it with a bullet; the
	 * strings are inserted as-is without HTML escaping.
	 */
	private String getInstructionData() {

		INSTRUCTIONS_DATA_HTML = "<html><head><meta http-equiv=Content-type content=text/html; charset=utf-8/></head><body>"
				+ "<h1><CENTER><font color='#a55136'>"
				+ getString(R.string.ins_Instructions)
				+ "</font></CENTER>"
				+ "</h1><font color='green'>"
				+ "<h4> <b>*</b>"
				+ getString(R.string.ins_dontLet)
				+ "</h4>"
				+ "<h4> <b>*</b>"
				+ getString(R.string.ins_touchAndSlide)
				+ "</h4>"
				+ "<h4> <b>*</b>"
				+ getString(R.string.ins_watchOut)
				+ "</h4>"
				+ "<h3> <CENTER><font color='#a55187'><b></b>"
				+ getString(R.string.ins_specialPowerOS)
				+ "</h3>"
				+ "<h4> <b>*</b>"
				+ getString(R.string.ins_seduction)
				+ "</h4>"
				+ "<h4> <b>*</b>"
				+ getString(R.string.ins_invisibility)
				+ "</h4>"
				+ "<h4> <b>*</b>"
				+ getString(R.string.ins_peelDrop)
				+ "</h4>"
				+ "<h4> <b>*</b>"
				+ getString(R.string.ins_freeze) + "</h4>"
				+ "<font color='sky blue'>"
				+ "</body>" + "</html>";	

		return INSTRUCTIONS_DATA_HTML;
	}

	/**
	 * Runs on both focus gain and loss. The sale check is not gated by focus, so it runs on every
	 * change, before the ad logic and before super.
	 */
	@Override
	public void onWindowFocusChanged(boolean focus ){		
		saleChecking();
		showPlayHaven(AMConstants.GAME_RESUME,focus);
		super.onWindowFocusChanged(focus);
	}

	/**
	 * Acts only on focus gain and alternates: the first gain shows content and clears the flag,
	 * the second only sets it back, and the third shows again.
	 */
	private void showPlayHaven(String placement,boolean focus) {
		if (focus) {
		if (showOnResumeAd) {		
			PHManager.getInstance(this).initPlayHeaven();		
			PHManager.getInstance(this).displayContent(placement);
			showOnResumeAd = false;
		}else {
			showOnResumeAd = true;
		}
		}
		
	}

	/**
	 * Splits minutes into hours and minutes for the sale countdown. For example, 150 gives hour 2
	 * and mins 30, shown as "2 <Hour> 30 <Mins>"; 60 or less gives hour 0. hour, mins and day are
	 * fields, so each call writes into shared state.
	 */
	private String getDHM(int pMIns) {
		if(pMIns <= 60) 
		{
			hour = 0;
			mins = pMIns;
		}
		if(pMIns > 60)
		{
			hour = pMIns/60;
			mins = pMIns%60;
		}
		if(hour > 24) {
			hour = hour/60;
			day = hour%60;
		}
		return hour+" "+getString(R.string.time_Hour)+" "+mins+" "+getString( R.string.time_Mins);
	}
	
	/**
	 * The first call ever only records now as the sale clock start. Later calls turn elapsed time
	 * into minutes and either start a sale, end one, or leave state alone. While a sale is on,
	 * they refresh the countdown text.
	 */
	private void saleChecking() {
		if(!mSharedPref.isDateSet(this)) {
			mSharedPref.dateSetted(this);
			mSharedPref.setDate(this,System.currentTimeMillis());			
		} else if(mSharedPref.isDateSet(this))
		{
			long preTime = mSharedPref.getPreviousDate(this);
			long curTime = System.currentTimeMillis();
			long difference = curTime - preTime;
			// Whole minutes, truncated: 150,000 ms elapsed gives 2.
			int min = (int) (difference/minTime);
			AMLog.i("sale on time "+mSharedPref.getSaleOnTime(this));
			AMLog.i("sale on time "+AMConstants.SALE_ON_MINUTES);
			// A sale starts once the stored wait in minutes has passed and no sale is on. It
			// restarts the clock and stores AMConstants.SALE_PERCENT.
			if(min>=mSharedPref.getSaleOnTime(this) && (!mSharedPref.isSaleOn(this)))
			{
				mSharedPref.setSaleOn(this);
				mSharedPref.setDate(this, System.currentTimeMillis());
				SharedPreferencesManager.setSalePercent(this, AMConstants.SALE_PERCENT);
				// Resetting min makes the countdown below start from the full SALE_OFF_MINUTES.
				min = 0;
			}
			else if(min>=AMConstants.SALE_OFF_MINUTES&&mSharedPref.isSaleOn(this))
			{
				mSharedPref.setSaleOff(this);
				mSharedPref.setSaleOnTime(this, AMConstants.SALE_ON_MINUTES);
				AMLog.i("sale on time andar "+mSharedPref.getSaleOnTime(this));
				mSharedPref.setDate(this, System.currentTimeMillis());
			}
			if(mSharedPref.isSaleOn(this)) {
				AMConstants.MINUTES_PASSED = min;
				// Remaining minutes feed the countdown text; with 30 minutes elapsed, getDHM
				// receives SALE_OFF_MINUTES minus 30.
				AMConstants.dhm = getDHM(AMConstants.SALE_OFF_MINUTES-min);
			}
		}
		// On the very first run this comes after the date was just recorded. It forces a sale on
		// at once with the full duration and skips the normal wait.
		if(mSharedPref.isFirstTime(this)){
			mSharedPref.setFirstTimeFalse(this);
			mSharedPref.setSaleOn(this);
			mSharedPref.setDate(this, System.currentTimeMillis());
			SharedPreferencesManager.setSalePercent(this, AMConstants.SALE_PERCENT);
			AMConstants.dhm = getDHM(AMConstants.SALE_OFF_MINUTES);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The session key depends on billing type. Other types open no session, though onStop
		// always ends one.
		if (AMConstants.billingType == 0) {
			FlurryAgent.onStartSession(this, AMConstants.FLURRY_API_KEY);
		} else if (AMConstants.billingType == 1) {
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_AMAZON_API_KEY");
		}
		// getDeviceId can throw, for example without phone-state permission. Throwable is caught,
		// so the analytics user id is simply left unset.
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			 String imei = tm.getDeviceId();
			FlurryAgent.setUserId(imei);
		} catch(Throwable e) {
			
		}
		
	    // Package added/install broadcasts carry a "package:" data URI, so the filter needs the
	    // "package" data scheme or it matches nothing.
	    IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addDataScheme("package");
        // Registered on every onStart but unregistered only in onDestroy.
        registerReceiver(receiver, filter);	
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Reads the telephony device id with no try, unlike onStart. The value may be null on devices
	 * without telephony.
	 */
	public void initializeApp() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceID = tm.getDeviceId();
		AMConstants.DEVICE_IDENTIFIER = deviceID;
	}

	/**
	 * Static helper usable from any context; the null listener on OK just dismisses the dialog.
	 */
	public static void ShowAlertBox(Context context, String msg,
			String dialogTitle) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context)
				.setTitle(dialogTitle).setMessage(msg)
				.setPositiveButton("OK", null);
		dialog.show();
	}

	/**
	 * Returns true only when the package manager knows the package. An unknown name throws, and
	 * the catch turns that into false.
	 */
	private boolean isCallable(String packageName)  
	{  
		boolean isCallable = true;  
		try {  
			PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);  

			if(packageInfo==null)  
			{  
				isCallable=false;  
			}  
		} catch (Exception e) {  
			isCallable=false;  
		}  
		return isCallable;  
	}  

	/**
	 * Full-screen translucent dialog showing the stored sale percent and AMConstants.dhm from the
	 * last saleChecking run. "Purchase now" opens AMIAP and then dismisses; both views start their
	 * animations before show().
	 */
	private void showSaleDialog() {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.saledialog);

		final TextView percent=(TextView) dialog.findViewById(R.id.percent);
		percent.setText(SharedPreferencesManager.getSalePercent(this)+"%");        
		final TextView days=(TextView) dialog.findViewById(R.id.days);
		days.setText(AMConstants.dhm+"");
		Button close=(Button) dialog.findViewById(R.id.close_sale);
		close.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				FlurryAgent.logEvent("Discount , May Be Later");
				dialog.dismiss();
			}
		});
		final TextView purchasenow=(TextView) dialog.findViewById(R.id.purchase_now);
		purchasenow.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				FlurryAgent.logEvent("Discount , Purchase Now");
				Intent intent = new Intent(Splash.this,AMIAP.class);   
				startActivity(intent);
				dialog.dismiss();
			}
		});
		LinearLayout view=(LinearLayout) dialog.findViewById(R.id.rlt_main1);
		Animation viewAnim = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.slidefrombottomtotop);
		view.startAnimation(viewAnim);
		Animation percentAnim = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.slidefromleft);
		percent.startAnimation(percentAnim);
		dialog.show();
	}



	/**
	 * Single click handler for all menu buttons and the instructions back button, dispatched by
	 * view id.
	 */
	public void onClick(View v) {

		Intent intent = null;

		switch (v.getId()) {

		case R.id.btn_play_game:

			try {
				// Only ever sets ALREADY_HAVE_DELUX to true when the deluxe package is installed.
				// Nothing here clears it.
				if (isCallable("com.zenlenix.kingkong.deluxe")) {
					AMConstants.ALREADY_HAVE_DELUX = true;
				}
			} catch (Exception exc) {
			}

			// The theme dialog is shown first, so a sale dialog opened below appears over it.
			SelectThemeDialog dialogSelectTheme = new SelectThemeDialog(this);

			dialogSelectTheme.show();

			try {
				// After more than 5 plays with a sale on, the sale dialog appears. Otherwise the
				// player is marked as not new. Preference errors are ignored.
				if (mSharedPref.getGamePlayCount(this) > 5 && mSharedPref.isSaleOn(this)) 
				{
					showSaleDialog();
				}else {
					mSharedPref.setNewPlayerFalse(this);
				}
			} catch (Exception e) {
			}

			FlurryAgent.logEvent("Main Menu, Play Game");

			break;
		case R.id.btn_instructions:

			// set text color of button when clicked
			btnInstructions.setTextColor(Color.parseColor("#000000"));

			// now set visibility of web Layout to visible
			rltWebViewInstructions.setVisibility(View.VISIBLE);

			// set visibility of linear Menu layout containing Buttons to GONE
			linMenu.setVisibility(View.GONE);

			// linAdMob stays null until onResume has looked it up, so it is null-checked before
			// hiding.
			if (AMConstants.billingType == 0 && linAdMob != null) {
				// set visibilty of AdMob to gone
				linAdMob.setVisibility(View.GONE);
			}

			FlurryAgent.logEvent("Main Menu, Instructions");
			break;
		case R.id.btn_other_games:

			// set text color of button when clicked
			btnOtherGames.setTextColor(Color.parseColor("#000000"));

			try{ 
				// A market: URI needs an installed store app. Without one, startActivity throws
				// and the catch shows a toast instead.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=\"Example Studio\""));
				this.startActivity(intent);

			}catch(Exception e){
			
			Toast.makeText(Splash.this, "Your device does not support this feature.", Toast.LENGTH_SHORT).show();
			AMLog.e(e);
			}
			FlurryAgent.logEvent("Main Menu, Other Games");
			break;
		case R.id.btn_high_score:

			// set text color of button when clicked
			btnHighScore.setTextColor(Color.parseColor("#000000"));

			intent = new Intent(this, Leaderboard.class);
			startActivity(intent);
			FlurryAgent.logEvent("Main Menu, High Score");
			break;
			
		case R.id.btn_buy_coins:
	
			intent = new Intent(this, AMIAP.class);   
			
			startActivity(intent);
			FlurryAgent.logEvent("Main Menu, Get more bananas");
			
			break;
		case R.id.btn_Store:

			Store dialogStore = new Store(this);
			dialogStore.show();
			
			// For billing type 0 the offer wall opens right after the store dialog, stacked on top
			// of it.
			if((AMConstants.billingType == 0)){
				OfferWall dialogOfferWall = new OfferWall(this,1);
				 dialogOfferWall.show();
			 }
			
			FlurryAgent.logEvent("Main Menu, Power Up");
			
			break;
		case R.id.btn_back_instructions:
			// set text color of button to black color
			btnInstructions.setTextColor(Color.parseColor("#000000"));
			btnInstructions.setTextColor(Color.parseColor("#000000"));

			// set visibility of webviw to gone
			rltWebViewInstructions.setVisibility(View.GONE);

			// set visibilty of linear main Menu to visible
			linMenu.setVisibility(View.VISIBLE);

			if (AMConstants.billingType == 0 && linAdMob != null) {
				// set visibilty of AdMob to visible
				linAdMob.setVisibility(View.VISIBLE);
			}

			// The params map tags the "Back" event with the screen being left.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Current Screen Name: ", "Instructions");
			FlurryAgent.logEvent("Back", params);
			break;

		}

	}

	/**
	 * Logs a "Back" event for every key press, including keys other than back. Back (or home)
	 * closes the instructions view if it is open, otherwise finishes the activity, and the key is
	 * consumed.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Current Screen Name: ", "Main Menu");
		FlurryAgent.logEvent("Back", params);

		switch (pKeyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_BACK:

			if (rltWebViewInstructions.getVisibility() == View.VISIBLE) {
				// set text color of button to black color
				btnInstructions.setTextColor(Color.parseColor("#000000"));
				// set visibility of webviw to gone
				rltWebViewInstructions.setVisibility(View.GONE);

				// set visibilty of linear main Menu to visible
				linMenu.setVisibility(View.VISIBLE);

				if (AMConstants.billingType == 0 && linAdMob != null) {
					// set visibilty of AdMob to visible
					linAdMob.setVisibility(View.VISIBLE);
				}

			} else {
				this.finish();
			}
			return true;
		default:
			return super.onKeyDown(pKeyCode, pEvent);
		}

	}

	/**
	 * The process is killed right after super.onDestroy, so static state such as AMConstants does
	 * not outlive this activity.
	 */
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	/**
	 * Restores button colors and fonts on each resume. For billing type 0 and non-paid users, it
	 * looks up the banner again and loads it.
	 */
	@Override
	protected void onResume() {
		AMLog.i("onResume");
		super.onResume();
		btnPlayGame.setTextColor(Color.parseColor("#000000"));
		btnInstructions.setTextColor(Color.parseColor("#000000"));
		btnOtherGames.setTextColor(Color.parseColor("#000000"));
		btnHighScore.setTextColor(Color.parseColor("#000000"));
		btnStore.setTextColor(Color.parseColor("#000000"));

		// Adds 0, so the total is unchanged; only the init-coin flag is saved, and this block runs
		// once.
		if (!(SharedPreferencesManager.getInstance(this).getInitCoinState(this))) {
			int total_Game_Coin = SharedPreferencesManager.getInstance(this)
					.getGameTotalCoin(this);
			total_Game_Coin = total_Game_Coin + 0;
			SharedPreferencesManager.getInstance(this).setGameTotalCoin(this,
					total_Game_Coin);
			SharedPreferencesManager.getInstance(this).setInitCoinState(this,
					true);
		}
		
		btnPlayGame.setTypeface(AMMathUtils.getTypeFace(this));
		btnInstructions.setTypeface(AMMathUtils.getTypeFace(this));
		btnOtherGames.setTypeface(AMMathUtils.getTypeFace(this));
		btnHighScore.setTypeface(AMMathUtils.getTypeFace(this));
		btnStore.setTypeface(AMMathUtils.getTypeFace(this));
		btnBuyCoin.setTypeface(AMMathUtils.getTypeFace(this));

		// Offer-wall rewards are checked on every resume, so rewards earned elsewhere are credited
		// on return.
		AMMathUtils.awardOfferWallReward(this);
		    try{

		    	if (AMConstants.billingType == 0 && !SharedPreferencesManager.getInstance(this).isPaidUser(this)) {

		    		AMLog.i("=======> loading ad from mopub");
		    		linAdMob = findViewById(R.id.lin_admob);
		    		AMLog.i("=======> loading ad from mopub");
					// Load AdMob Banner
		    		if (linAdMob != null) {
						// If mAdmobHandler is null because of the asset check in onCreate, this
						// call throws, and the catch below logs it.
						mAdmobHandler.loadAdmobBanner(linAdMob);

						// set visibility of adMob view to visible
						linAdMob.setVisibility(View.VISIBLE);

					} else {
						AMLog.e("Splash : linAdMob admob banner view not found");
					}

		    	}
    		} catch(Exception e){
    			AMLog.i("=======> getting exception while loading ad");
    			AMLog.e(e);
    		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

    /**
     * Opens an app-wall URL in a viewer activity, showing a toast if no activity can handle it; it
     * logs the same event name as the high-score button.
     */
    public void onLBClick(View v) {
        
        FlurryAgent.logEvent("Main Menu, High Score");

        Intent intent;

        try{ 
           intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_LEADBOLT_SECTION_ID"));
           this.startActivity(intent);

        }catch(Exception e){
        
        Toast.makeText(Splash.this, "Your device does not support this feature.", Toast.LENGTH_SHORT).show();
        AMLog.e(e);
        }
    }
	
	/**
	 * "Yes" logs the choice, pays 10 coins once under the "RATE US" flag, then opens this app's
	 * market page. "Later" logs and cancels. The dialog cannot be dismissed by back.
	 */
	private void showRateUsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.ru_getB))
				.setCancelable(false)
				.setTitle(getString(R.string.ru_rateUs))
				.setPositiveButton(getString(R.string.ru_absolutely),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								try {
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("Rate_US", "Yes");
									FlurryAgent.onEvent("Rate_US", params);
								} catch (Exception e) {
								}
								
								try {
									if(!SharedPreferencesManager.getInstance(Splash.this).getRateUsState(Splash.this,"RATE US")) {
										int total_Game_Coin = SharedPreferencesManager
												.getInstance(Splash.this)
												.getGameTotalCoin(Splash.this);
										total_Game_Coin = total_Game_Coin + 10;
										SharedPreferencesManager
												.getInstance(Splash.this)
												.setGameTotalCoin(Splash.this,
														total_Game_Coin);
										SharedPreferencesManager
												.getInstance(Splash.this)
												.setRateUsState(Splash.this,
														true, "RATE US");
									}
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id="
													+ getPackageName())));
								} catch (Exception e) {
								}
							}
						})
				.setNegativeButton(getText(R.string.ru_mlater),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								try {
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("Rate_US", "Later");
									FlurryAgent.onEvent("Rate_US", params);
								} catch (Exception e) {
								}
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.icon);
		alert.show();
	}

	/**
	 * Same flow as the rate dialog, but it pays 5 coins once under the "FACEBOOK_LIKE" key in the
	 * same state store, then opens a web page.
	 */
	private void showFaceBookLikeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.ru_fb))
				.setCancelable(false)
				.setTitle(getString(R.string.ru_likeUs))
				.setPositiveButton(getString(R.string.ru_absolutely),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								try {
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("FB_Like", "Yes");
									FlurryAgent.onEvent("FB_Like_Hits", params);
								} catch (Exception e) {
								}
								
								try {
									if(!SharedPreferencesManager.getInstance(Splash.this).getRateUsState(Splash.this,"FACEBOOK_LIKE")) {
										int total_Game_Coin = SharedPreferencesManager
												.getInstance(Splash.this)
												.getGameTotalCoin(Splash.this);
										total_Game_Coin = total_Game_Coin + 5;
										SharedPreferencesManager
												.getInstance(Splash.this)
												.setGameTotalCoin(Splash.this,
														total_Game_Coin);
										SharedPreferencesManager
												.getInstance(Splash.this)
												.setRateUsState(Splash.this,
														true, "FACEBOOK_LIKE");
									}
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://www.facebook.com/pages/Example-Page/000000000000000")));
								} catch (Exception e) {
								}
							}
						})
				.setNegativeButton(getString(R.string.ru_mlater),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								try {
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("FB_Like", "Later");
									FlurryAgent.onEvent("FB_Like_Hits", params);
								} catch (Exception e) {
								}

								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.icon);
		alert.show();
	}
	
	// blinks the store button text by alternating its color
	public void runStoreBlinkAnimation(){
		btnStore.setTextColor(getColor());
	}
	class StoreAnimHandler extends Handler {

		@Override
		public void handleMessage(final Message msg) {
			// Each delivered message runs one blink step, which posts the next, keeping the loop
			// going.
			runStoreBlinkAnimation();
		}
		/**
		 * Removing pending message 0 first keeps at most one blink queued, so repeated calls do
		 * not speed up the blinking.
		 */
		public void sleep(final long pDelayInMilliseconds) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), pDelayInMilliseconds);
		}
	}
	
	/**
	 * Alternates black and yellow, scheduling the next switch one second ahead each time.
	 * ColorCount only ever holds 0 or 1 here, so the default branch, which schedules nothing, is
	 * not reached.
	 */
	public int getColor()
	{
		int col = 0;
		switch(ColorCount)
		{
		case 0: ColorCount++;
				col=Color.parseColor("#000000");
				
				mStoreAnimHandler.sleep(1000);
				break;
		case 1:	ColorCount=0;
				col=Color.parseColor("#F2D601");
				mStoreAnimHandler.sleep(1000);
				break;
		default:
				col=Color.parseColor("#F2D601");
				break;
		}
		return col;
	}
	
	/**
	 * "Absolutely" clears the promotional flag, opens a market page and finishes this activity.
	 * "Dont Show Again" only clears the flag. "Maybe Later" just cancels.
	 */
	private void showTMTDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Download Our latest game Track My Train and get 10 bananas FREE! Care to try our latest game?")
				.setCancelable(false).setTitle("Free Bananas !")
				.setPositiveButton("Absolutely!", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								try {
									
									SharedPreferencesManager.getInstance(Splash.this)
									.setPromotionalDialoge(Splash.this, false);
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id="
													+ "com.zenlenix.bg.tmt")));
									Splash.this.finish();
								} catch (Exception e) {
								}
							}
						})
				.setNegativeButton("Maybe Later", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.cancel();
							}
						})
						.setNeutralButton("Dont Show Again", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								SharedPreferencesManager.getInstance(Splash.this)
								.setPromotionalDialoge(Splash.this, false);
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.tmt_icon);
		alert.show();
	}
	

	/**
	 * Forwards every activity result to mBillingManager after the superclass handles it.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mBillingManager.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Takes the package name from the URI's scheme-specific part ("package:a.b" gives "a.b"). If
     * gamesToInstall lists it, the mapped coins are added and a toast is shown. The package is
     * then marked redeemed and removed, so a repeat broadcast pays nothing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
           @Override
           public void onReceive(Context context, Intent intent) {
        	   String packageName =intent.getData().getSchemeSpecificPart();
        	   if(AMConstants.gamesToInstall.containsKey(packageName)){
        		   int coins = AMConstants.gamesToInstall.get(packageName);
        		   AMMathUtils.addBananas(coins, Splash.this);
        		   Toast.makeText(Splash.this,getString(R.string.txt_hurray)+"  "+coins+getString(R.string.txt_bAdded), Toast.LENGTH_LONG).show();
        		   SharedPreferencesManager.getInstance(Splash.this).setRedeemed(Splash.this, intent.getData().getSchemeSpecificPart());
        		   AMConstants.gamesToInstall.remove(intent.getData().getSchemeSpecificPart());
        	   }
           }
    };
}
