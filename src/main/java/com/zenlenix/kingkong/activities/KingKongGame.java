/*
 * Runs the game screen on AndEngine: it builds the engine and camera, loads textures and fonts,
 * and builds a play scene with five layers plus a pause scene and a menu scene, all shared through
 * static fields. AndEngine calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in
 * that order. If one of the first three throws, a fatal error dialog is shown, and the engine and
 * scene steps return null. After loading, the first touch starts the game, and later touches drag
 * the food to the finger until it is snatched. pauseGame stops play and sets
 * GameStatus.isMenuOnScreen, which the back key and onPause both check.
 */
package com.zenlenix.kingkong.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.AMFontManager;
import com.zenlenix.kingkong.managers.AdmobHandler;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.managers.GameTextureManager;
import com.zenlenix.kingkong.managers.MenuSceneManager;
import com.zenlenix.kingkong.managers.PHManager;
import com.zenlenix.kingkong.utils.AMLog;
import com.zenlenix.kingkong.utils.AMMessages;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class KingKongGame extends LayoutGameActivity {

	/**
	 * Created in onLoadEngine and used for the engine options, the pause scene and the menu scene.
	 */
	public static Camera mCamera;

	/**
	 * Set to true in onLoadComplete; until then a touch cannot start the game.
	 */
	public static boolean isGameSceneLoaded = false;

	public static Engine mEngine;
	public static Scene mScene;
	public static CameraScene mPauseScene;
	public static MenuScene mMenuScene;
	/**
	 * Handles three cases: the first touch after load starts the game; while the food is not
	 * snatched, a touch moves it; otherwise the touch is left unhandled.
	 */
	public static Scene.IOnSceneTouchListener mSceneTouchListener = new Scene.IOnSceneTouchListener() {

		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			boolean isEventHandled = true;

			if(!GameStatus.isGameStarted && isGameSceneLoaded) {
				// Game has started.
				GameStatus.isGameStarted = true;
				
				// Hide text on touch.
				GameEntities.mTextStartGame.setVisible(false);
				
				// The game is started before the food is shown and the music plays, so the first
				// visible frame already belongs to a running game.
				GameStrategy.getInstance().startGame();

				GameEntities.food.setVisible(true);
				
				GameEntities.playMusic();
				
			} else if(!GameEntities.food.mIsFoodSnatched) {
				// Do not allow the food to be set at the top of the screen.
				if(pSceneTouchEvent.getY() < 50) {
					// Clamp example: with food width 64, a touch at (200, 30) puts the top-left
					// corner of both food and shield at (168, 50). Both use the food's size, so
					// they stay aligned.
					GameEntities.ineffectiveSheild.setPosition(pSceneTouchEvent.getX()
						- GameEntities.food.getWidth() / 2, 50);
					GameEntities.food.setPosition(pSceneTouchEvent.getX()
						- GameEntities.food.getWidth() / 2, 50);
				} else {
					// Centres both on the touch: with food 64x48, a touch at (200, 300) puts the
					// top-left corner at (168, 276).
					GameEntities.ineffectiveSheild.setPosition(pSceneTouchEvent.getX() - 
							GameEntities.food.getWidth() / 2, pSceneTouchEvent.getY() - 
							GameEntities.food.getHeight() / 2);
					GameEntities.food.setPosition(pSceneTouchEvent.getX()
							- GameEntities.food.getWidth() / 2,pSceneTouchEvent
							.getY() - GameEntities.food.getHeight() / 2);}
			} else {
				// Event not handled.
				isEventHandled = false;
			}
			// A false return here means the food was already snatched and the touch was ignored.
			return isEventHandled;
		}
	};

	private MenuSceneManager mMenuSceneManager;

	/**
	 * Created on first use; read it through getAdmobHandler so it is never null.
	 */
	private AdmobHandler mAdmobHanler;
	/**
	 * showPlayHaven flips this on each focus gain, so content shows on every other gain.
	 */
	boolean showOnResumeAd = true;
	public MenuSceneManager getMenuSceneManager() {
		return mMenuSceneManager;
	}

	/**
	 * Looked up only in onResume, for ad builds of users who have not paid; otherwise it stays
	 * null.
	 */
	private View linAdMob;

	@Override
	public Engine onLoadEngine() {
		// Stays null when setup throws; the error dialog is then posted and null is returned.
		Engine engine =null;

		try {
			// Must come first, because the camera and the resolution policy take their size from
			// these screen constants.
			ScreenConstants.initalizeScreenConstants(this);
			mCamera = new Camera(0, 0, ScreenConstants.CAMERA_WIDTH, 
					ScreenConstants.CAMERA_HEIGHT);

			// Full screen, portrait, with a ratio policy that keeps the camera's aspect ratio on
			// any display size.
			EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
					new RatioResolutionPolicy(ScreenConstants.CAMERA_WIDTH, 
							ScreenConstants.CAMERA_HEIGHT),mCamera); 
			engineOptions.setNeedsMusic(true);
			engineOptions.setNeedsSound(true);
			// Touch events are delivered on the engine's update thread, so the scene listener
			// changes entities on the same thread that updates them.
			engineOptions.getTouchOptions().enableRunOnUpdateThread();

			mEngine = new Engine(engineOptions);
			mEngine.enableVibrator(this);
			engine= mEngine;
		} catch(Exception e) {

			AMLog.i("Exception "+e.getMessage());

			// The dialog is posted to the UI thread, so it can be shown whichever thread runs this
			// callback.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					AMMessages.displayFatalErrorDialog(KingKongGame.this,AMMessages.LOADING_ENGINE_ERROR);
				}
			});
		}

		return engine;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	protected void onDestroy() {
		// The banner is hidden only for billingType 0, the only case where onResume loads it.
		if(AMConstants.billingType == 0)
		getAdmobHandler().hideBanner();
		super.onDestroy();
	}
	@Override
	public void onLoadResources() {		
		// Stored before anything else, because onLoadComplete later reads this activity back from
		// GameStatus.
		GameStatus.activity = this;
		
		try {

			// Takes back the engine this activity returned from onLoadEngine.
			mEngine = getEngine();
			// Load all the textures.
			GameTextureManager.getInstance().loadTextures(this, mEngine);

			AMFontManager.init(mEngine);
			AMLog.i("pauseGame ");

		} catch(Exception e) {

			AMLog.i("Exception "+e.getMessage());

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					AMMessages.displayFatalErrorDialog(KingKongGame.this,AMMessages.LOADING_RESOURCES_ERROR);
				}
			});
		}
	}

	@Override
	public Scene onLoadScene() {
		try {
			// Reset so that, on a freshly built scene, the first touch starts play again.
			GameStatus.isGameStarted = false;

			mPauseScene = new CameraScene(mCamera);
			mScene = new Scene();
			// Initialize the playground scene.
			for(int i = 0; i < 5; i++) {
				Entity layer = new Entity();
				mScene.attachChild(layer);
			}
			mScene.setOnSceneTouchListener(mSceneTouchListener);
			GameEntities.initAndAddEntities();
			GameEntities.initSoundAndMusic(this);
			// Initialize Menu Scene
			mMenuSceneManager = new MenuSceneManager();
			mMenuScene = mMenuSceneManager.createMenuScene(mCamera,KingKongGame.this);

			// Non-ad builds hide the ad view but keep it in the layout, so the render surface
			// keeps its place.
			if(AMConstants.billingType != 0)
			findViewById(R.id.game_ad).setVisibility(View.INVISIBLE);
			return mScene;

		} catch(Exception e) {

			AMLog.i("Exception "+e.getMessage());

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					AMMessages.displayFatalErrorDialog(KingKongGame.this,AMMessages.LOADING_SCENE_ERROR);
				}
			});
		}

		// Reached only after an exception, once the error dialog has been posted.
		return null;
	}

	@Override
	public void onLoadComplete() {
		// Each completed load adds one to the stored play count.
		isGameSceneLoaded = true;
		SharedPreferencesManager prefManager = SharedPreferencesManager.getInstance(GameStatus.activity);
		int counter = prefManager.getGamePlayCount(this);
		counter +=1;
		prefManager.setGamePLayCount(this, counter);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		HashMap<String, String> paramsPlayGame = new HashMap<String, String>();
		paramsPlayGame.put("Current Screen Name: ", "Play Game");
		if (keyCode == KeyEvent.KEYCODE_BACK)
			FlurryAgent.logEvent("Back", paramsPlayGame);
		
		AMLog.i("getRepeatCount() value :"+event.getRepeatCount());
		
		// Back during play stops the music and asks for confirmation; control then falls to the
		// final return true, which consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && !GameStatus.isMenuOnScreen) {
			GameEntities.stopMusic();			
			openConfirmationDialog();
			if(event.getRepeatCount() == 0 && AMConstants.billingType == 0)
			{
				
				AMLog.i("Showing SmartWall");
			}
			} else if ((keyCode == KeyEvent.KEYCODE_HOME || keyCode ==KeyEvent.KEYCODE_MENU)  && event.getAction() == KeyEvent.ACTION_DOWN){
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0 ) {
			
			if(AMConstants.billingType == 0)
			{
				
				AMLog.i("Showing SmartWall");
			}
			// Back while the menu is on screen, on its first press, gets the default handling.
			return super.onKeyDown(keyCode, event);
		}else{ 
			
			return super.onKeyDown(keyCode, event);
		}
		// Reached only from the first branch.
		return true;
	}

	/**
	 * Each block has its own try, so a failure to attach the pause scene still lets the engine
	 * stop. In the second block, a failure skips the steps after it.
	 */
	public void pauseGame() {
		AMLog.i("pauseGame ");
		try{
			mScene.setChildScene(mPauseScene, false, true, true);
		}catch(Exception e){}
		try
		{
		mEngine.stop();
		GameEntities.stopMusic();
		GameStatus.isMenuOnScreen = true;
		}catch(Exception e){}
	}

	@Override
	protected void onPause() {
		AMLog.i("onPause");
		AMLog.i("Child Scene visibility = "+GameStatus.isMenuOnScreen);

		// Skipped when the menu is already up, so the pause scene is not attached and the engine
		// not stopped a second time.
		if(!GameStatus.isMenuOnScreen) {
			try {
				pauseGame();
			} catch(Exception e) {
				AMLog.i("Exception "+e.getMessage());
			}
		}

		// The banner view is only looked up for unpaid ad builds.
		if(linAdMob != null && linAdMob.isShown()) {
			AMLog.i("=======> destroying ad from mopub");			
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		AMLog.i("onResume");
		
		// Loads the banner again on every resume, for ad builds of users who have not paid.
		if(AMConstants.billingType == 0) {
			if(!SharedPreferencesManager.getInstance(this).isPaidUser(this)) {
				linAdMob = findViewById(R.id.game_ad);
				if(linAdMob != null) {
					getAdmobHandler().loadAdmobBanner(linAdMob);
					linAdMob.setVisibility(View.VISIBLE);
				} else 
					AMLog.e("kingkongGameActicity : linAdMob admob banner view not found");
			} 
		}

		super.onResume();
	}	

	public void openConfirmationDialog() {
		AlertDialog.Builder dialog =new AlertDialog.Builder(this)
		.setTitle(getString(R.string.exitGame))
		.setMessage(getString(R.string.ed_sure))
		.setPositiveButton(getString(R.string.ed_yes), 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, 
					int which) {
				try {
					// Yes closes the activity; No leaves it open.
					finish();
				} catch (Exception e) {
				}
			}
		}) 
		.setNegativeButton(getString(R.string.ed_no), 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, 
					int which) {
				// Back stopped the music; play goes on with it.
				if (GameStatus.isGameStarted)
					GameEntities.playMusic();
			}
		}); 
		// The icon is set on the built dialog before it is shown.
		AlertDialog alert = dialog.create();
		alert.setIcon(R.drawable.icon);
		alert.show();
	}

	@Override
	protected int getLayoutID() {
		// This layout holds both the render surface, found by getRenderSurfaceViewID, and the ad
		// view game_ad.
		return R.layout.admob;	
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_rendersurfaceview;   
	}
	@Override
	protected void onStart() {
		super.onStart();
		if(AMConstants.billingType == 0){
			// The analytics session key depends on billingType; any other value starts no session
			// here.
			FlurryAgent.onStartSession(this, "FLURRY_API_KEY_ADMOB");
		} else if(AMConstants.billingType == 1){
			FlurryAgent.onStartSession(this, "FLURRY_API_KEY_PAID");

		}
		try{
			// The device id becomes the analytics user id. Any Throwable, such as a
			// SecurityException when the permission is missing, is swallowed so onStart still
			// finishes.
			TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			String uniqueId = telephonyManager.getDeviceId();
			FlurryAgent.setUserId(uniqueId); 
		} catch(Throwable t){ }
		// Logged as a timed event.
		FlurryAgent.logEvent("Play Game, Start Game", true);
	}
	@Override
	protected void onStop() {
		super.onStop();

		// Ends the session begun in onStart.
		FlurryAgent.onEndSession(this);
	}

	public AdmobHandler getAdmobHandler() {
		if(mAdmobHanler == null)
			mAdmobHanler = new AdmobHandler();
		return mAdmobHanler;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Every focus change passes the GAME_RESUME placement on; only focus gains act on it.
		showPlayHaven(AMConstants.GAME_RESUME,hasFocus);
		super.onWindowFocusChanged(hasFocus);
	}
	private void showPlayHaven(String placement,boolean hasFocus)
	{
		// Losing focus changes nothing. Gains alternate: the first shows content and clears the
		// flag, and the next only sets it again.
		if(hasFocus)
		{
			
			if(showOnResumeAd)
			{
				PHManager.getInstance(this).initPlayHeaven();
				PHManager.getInstance(this).displayContent(placement);
				showOnResumeAd = false;
			}
			else
				showOnResumeAd = true;
		}
		
	}
	
}
