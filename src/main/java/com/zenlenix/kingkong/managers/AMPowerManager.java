/*
 * Spawns collectible power-up sprites at random spots during play and clears them again.
 * initPowerList reads each power's stored count and enabled flag, fills the pool of eligible ids,
 * and registers a repeating 20-second timer on the game scene. Each tick may call showPower, which
 * picks one id, places the matching sprite and attaches the modifiers from getModifiers that hide
 * it after two seconds. reset empties the pool, unregisters the timer and hides power sprites and
 * effects, so a later initPowerList starts from an empty pool; GameStatus.activity and
 * GameEntities must be set up before initPowerList runs.
 */
package com.zenlenix.kingkong.managers;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.utils.AMLog;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class AMPowerManager {

	// power ids: 0 sd, 1 freeze, 2 invisible, 3 ineffective, 4 blind, 5 dugdugi
	private static ArrayList<Integer> powerIdList = new ArrayList<Integer>();
	/**
	 * While true, the spawn timer skips its ticks so no new power appears; reset sets it back to
	 * false.
	 */
	public static  boolean isPowerApplied = false;
	/**
	 * Stored power counts read in initPowerList; a count above zero makes that power eligible,
	 * though resurrect_power_state is never added to the pool.
	 */
	private static int Ineffectve_Power_state,sd_Power_state,invisible_Power_state,blind_Power_state,freez_Power_state,dugdugi_Power_state, resurrect_power_state;
	private static TimerHandler mTimerHandler =null;

	public static void initPowerList() {
		Ineffectve_Power_state = SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "INEFFECTVE_POWER_STATE");
		sd_Power_state = SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "SD_POWER_STATE");
		invisible_Power_state =  SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "INVISIBLE_POWER_STATE");
		blind_Power_state =  SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "BLIND_POWER_STATE");
		freez_Power_state =  SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "FREEZ_POWER_STATE");
		dugdugi_Power_state = SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "DUGDUGI_POWER_STATE");
		resurrect_power_state = SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "RESSURECT_POWER_STATE");
		AMLog.i("invisible_Power_state "+invisible_Power_state+"Ineffectve_Power_state"+Ineffectve_Power_state);
		// A power joins the pool only when its count is positive and its disabled flag is not set;
		// the order of these checks sets list order only, since showPower picks uniformly.
		if (invisible_Power_state > 0 && !SharedPreferencesManager.getInstance(GameStatus.activity).isPowerDisabled(GameStatus.activity, "INVISBLE_POWER_STATE_ENABLED_DISABLED")) {
			powerIdList.add(2);
		}
		
		if (sd_Power_state > 0 && !SharedPreferencesManager.getInstance(GameStatus.activity).isPowerDisabled(GameStatus.activity, "SD_POWER_STATE_ENABLED_DISABLED")) {
			powerIdList.add(0);
		}
		
		if (dugdugi_Power_state > 0 && !SharedPreferencesManager.getInstance(GameStatus.activity).isPowerDisabled(GameStatus.activity, "DUGDUGI_POWER_STATE_ENABLED_DISABLED")) {
			powerIdList.add(5);
		}
		
		// The ineffective power needs only a positive count; no disabled flag is read for it.
		if (Ineffectve_Power_state > 0 ) {
			powerIdList.add(3);
		}
		
		if (blind_Power_state > 0 && !SharedPreferencesManager.getInstance(GameStatus.activity).isPowerDisabled(GameStatus.activity, "BLIND_POWER_STATE_ENABLED_DISABLED")) {
			powerIdList.add(4);
		}
		
		if (freez_Power_state > 0 && !SharedPreferencesManager.getInstance(GameStatus.activity).isPowerDisabled(GameStatus.activity, "FREEZE_POWER_STATE_ENABLED_DISABLED")) {
			powerIdList.add(1);
		}
		
	
		// Auto-reset is true, so this fires every 20 seconds until reset unregisters it.
		mTimerHandler = new TimerHandler(20,  true, new ITimerCallback()                      
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
					if (powerIdList.size()>0&& !(isPowerApplied)){
						// Roughly even odds per tick of spawning; with an empty pool or a power
						// already applied the tick does nothing.
						if(MathUtils.random(0, 10000)<5000){
							showPower();
						}
				}
			}
		});
		KingKongGame.mScene.registerUpdateHandler(mTimerHandler);
	}

	static void showPower() {
		// The timer calls this only with a non-empty pool, so the index range is valid.
		int randomIndex = MathUtils.random(0, (powerIdList.size()-1));
		int randomPowerId =  powerIdList.get(randomIndex);
		// The spawn area keeps 100 px from the left, right and top edges and 200 px from the
		// bottom.
		int x = MathUtils.random(100, ScreenConstants.CAMERA_WIDTH-100);
		int y = MathUtils.random(100, ScreenConstants.CAMERA_HEIGHT-200);
		int food_x = (int) GameEntities.food.getX();
		int food_y = (int) GameEntities.food.getY();
		int food_x_and_w = (int) GameEntities.food.getX()+(int)GameEntities.food.getWidth();
		int food_y_and_h= (int) GameEntities.food.getY()+(int)GameEntities.food.getHeight();
		// Rejects a spot within 80 px of the food's box: with food at x 300 and width 50, any x
		// from 221 to 429 (with y also inside) is too close. The new spot is drawn once and used
		// without checking it again.
		if(x>food_x-80 && x<food_x_and_w+80 && y>food_y-80 && y<food_y_and_h+80){
			 x = MathUtils.random(100, ScreenConstants.CAMERA_WIDTH-100);
			 y = MathUtils.random(100, ScreenConstants.CAMERA_HEIGHT-200);
		}
		GameEntities.playSound(90);
		// Ids follow the mapping in the field comment; each case shows one sprite with a fresh
		// modifier set, and an id outside 0 to 5 shows nothing.
		switch (randomPowerId) {
		case 2:
			GameEntities.invisiblePower.setPosition(x,y);
			GameEntities.invisiblePower.setVisible(true);
			GameEntities.invisiblePower.registerEntityModifier(getModifiers());	
			break;

		case 0:
			GameEntities.sdPower.setPosition(x,y);
			GameEntities.sdPower.setVisible(true);
			GameEntities.sdPower.registerEntityModifier(getModifiers());	
			
			break;

		case 5:
			GameEntities.dugdugiPower.setPosition(x,y);
			GameEntities.dugdugiPower.setVisible(true);
			GameEntities.dugdugiPower.registerEntityModifier(getModifiers());	
			
			break;

		case 3:
			GameEntities.ineffectivePower.setPosition(x,y);
			GameEntities.ineffectivePower.setVisible(true);
			GameEntities.ineffectivePower.registerEntityModifier(getModifiers());	
			
			break;

		case 4:
			GameEntities.blindPower.setPosition(x,y);
			GameEntities.blindPower.setVisible(true);
			GameEntities.blindPower.registerEntityModifier(getModifiers());	
			
			break;

		case 1:
			GameEntities.freezPower.setPosition(x,y);
			GameEntities.freezPower.setVisible(true);
			GameEntities.freezPower.registerEntityModifier(getModifiers());	
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Returns a new one-shot 2-second timer that hides all six power sprites; it runs only once
	 * the caller registers it.
	 */
	public static TimerHandler getTimeHandler() {
	        return new TimerHandler(2, new ITimerCallback()                      
	        {
	                public void onTimePassed(final TimerHandler pTimerHandler){

	                		GameEntities.invisiblePower.setVisible(false);
	                		GameEntities.sdPower.setVisible(false);
	                		GameEntities.dugdugiPower.setVisible(false);
	                		GameEntities.freezPower.setVisible(false);
	                		GameEntities.blindPower.setVisible(false);
	                		GameEntities.ineffectivePower.setVisible(false);
	               
	                }
	        });
	}
	
	/**
	 * Runs two parts together: a 2-second delay whose finish hides the power sprites, and a pulse
	 * scaling 0.5 to 1.5 and back in 0.5 s each, looped twice, so both end at 2 seconds. A new
	 * instance is built per call, as each entity needs its own.
	 */
	public static ParallelEntityModifier getModifiers()
	{
		return new ParallelEntityModifier(new DelayModifier(2,
		new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{		
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				GameEntities.invisiblePower.setVisible(false);
				GameEntities.sdPower.setVisible(false);
				GameEntities.freezPower.setVisible(false);
				GameEntities.blindPower.setVisible(false);
				GameEntities.ineffectivePower.setVisible(false);
				// A grabbed dugdugi sprite stays visible after the timeout; otherwise it is hidden
				// like the rest.
				if(!GameEntities.dugdugiPower.isDugdugiGrab){
					GameEntities.dugdugiPower.setVisible(false);
				}else{
					GameEntities.dugdugiPower.setVisible(true);
				}
			}
		}),new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f,0.5f,1.5f),new ScaleModifier(0.5f,1.5f,0.5f)),2));
		
	}
	
	public static void reset(){
		// If any step here throws, the rest of this block and the food and sound restore below are
		// skipped, and the exception is only logged.
		try {
			// Clearing the pool and unregistering the timer stop further spawns.
			powerIdList.clear();
			if(mTimerHandler !=null){
				KingKongGame.mScene.unregisterUpdateHandler(mTimerHandler);
			}
			GameStrategy.getInstance().setFreezPowerTimeFactor(1f);
			
			GameEntities.fMonkey.setVisible(false);
			GameEntities.fMonkey.stopAnimation();
			GameEntities.fMonkey.clearEntityModifiers();
			GameEntities.dMonkey.setVisible(false);
			GameEntities.dMonkey.stopAnimation();
			GameEntities.dMonkey.clearEntityModifiers();
			GameEntities.freezBgSprite.setVisible(false);
			GameEntities.invisiblePower.setVisible(false);
			GameEntities.sdPower.setVisible(false);
			GameEntities.dugdugiPower.setVisible(false);
			GameEntities.freezPower.setVisible(false);
			GameEntities.blindPower.setVisible(false);
			GameEntities.ineffectivePower.setVisible(false);
			GameEntities.ineffectiveSheild.setVisible(false);
			GameEntities.monkey.isBlindPower = false;
			GameEntities.monkey.isunderSDPower=false;
			GameEntities.monkey.isDugdugiPower=false;
			GameEntities.monkey.isResurrectPower=false;
			AMPowerManager.isPowerApplied = false;
		} catch (Exception e) {
			AMLog.i("EXCEPTION OCCURED IN POWER MANGER REST "+e.getMessage());
			return;
		}
		// Kept separate so a failure restoring the food's alpha or stopping the sound is ignored
		// without affecting the reset above.
		try {
			GameEntities.food.setAlpha(1f);
			GameEntities.stopSound(110);
		} catch (Exception e) {
		}
		
	}
}
