/*
 * Holds an overlay sprite attached to the food and runs the resurrection power's timeline. The
 * food must already exist when the constructor runs, since the overlay is attached to it there.
 * applyResurrectPower sets the food's flag and shows the overlay. After 25 s a 5 s delay starts
 * with a warning sound, and at its end the flag and overlay are cleared. If the stored power state
 * is above zero, the pickup sprite GameEntities.resurrentSprite comes back 1 s plus 30 s later, 61
 * s after the power was applied, provided the state is still above zero then.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.managers.GameTextureManager;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class ResurrentPower extends Sprite {
	
	private Sprite resurrect=null;
	
	public ResurrentPower(float pX, float pY,TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		// Created once and hidden, then shown and hidden again on each use of the power.
		resurrect=new Sprite(0, 0, GameTextureManager.getInstance().mResurrectTextureRegion);
		GameEntities.food.attachChild(resurrect);
		resurrect.setVisible(false);
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public synchronized void applyResurrectPower(){
		GameEntities.food.setResurrctionPower(true);
		resurrect.setVisible(true);
		// As a child of the food, the overlay is positioned relative to it, so its top-left corner
		// sits at the food's centre.
		resurrect.setPosition(GameEntities.food.getWidth()/2, GameEntities.food.getHeight()/2);
		// The false argument makes the 25 s timer fire once. It is registered on the scene, so it
		// keeps running whatever happens to this sprite.
		KingKongGame.mScene.registerUpdateHandler(new TimerHandler(25, false, new ITimerCallback() 
		{				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				KingKongGame.mScene.registerEntityModifier(new DelayModifier(5, new IEntityModifier.IEntityModifierListener() 
				{
					@Override public void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pEntity) 
					{
						// The sound plays as the 5 s delay starts, as a warning before the power
						// ends.
						GameEntities.playSound(110);
					}
					@Override public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pEntity) 
					{
						GameEntities.food.setResurrctionPower(false);
						resurrect.setVisible(false);
						// The stored state is read first here and again 31 s later, so the pickup
						// returns only if the state is still above zero at both moments.
						if(SharedPreferencesManager.getInstance(GameStatus.activity).
								getPowerState(GameStatus.activity, "RESSURECT_POWER_STATE") > 0) 
						{
							KingKongGame.mScene.registerEntityModifier(new DelayModifier(1, new IEntityModifier.IEntityModifierListener() 
							{
								@Override public void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pEntity) {}
								@Override public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pEntity) 
								{
									// This 30 s timer is registered on the pickup sprite itself
									// and does not repeat.
									GameEntities.resurrentSprite.registerUpdateHandler(new TimerHandler(30, false, new ITimerCallback() 
									{				
										@Override
										public void onTimePassed(TimerHandler pTimerHandler)
										{
											if(SharedPreferencesManager.getInstance(GameStatus.activity).
													getPowerState(GameStatus.activity, "RESSURECT_POWER_STATE") > 0) 
											{
												GameEntities.playSound(90);
												GameEntities.resurrentSprite.setVisible(true);
											}
										}
									}));
								}
							}));
						}
					}
				}));
			}
		}));
	}
	
}
