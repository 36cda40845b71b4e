package com.zenlenix.kingkong.gameobjects.chinesetheme;

import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.gameobjects.Hook;
import com.zenlenix.kingkong.gameobjects.Monkey;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.utils.AMLog;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Hook that drops in above the food, fires its thread downward, tracks the food for a random time,
 * then fires again. Touching the food with either part ends the game.
 */
public class ChineseHook extends Hook {
	
	public ChineseHook(float _x, float _y, TiledTextureRegion pTextureRegion,boolean pVisibility) {
		super(_x, _y, pTextureRegion,pVisibility);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.zenlenix.kingkong.gameobjects.Hook#launch()
	 */
	@Override
	public void launch() throws Exception {
	    
	    // finished() sets ignore-update, and onManagedUpdate would not run while it is set. It
	    // must be cleared here, or no collision or follow logic runs.
	    setIgnoreUpdate(false);
	    	    
	    setVisible(true);
	    
	    comeOut();
	}

	/*
	 * Moves the hook down from above the screen to the top, centered over the food
	 */
	public void comeOut() {
		// Centers the hook on the food's horizontal center. For example, food x 100 and width 60
		// give 130; a 40-wide hook then sits at 110. It slides from just above the screen to y 0
		// in 0.375 s.
		float x = GameEntities.food.getX()+(GameEntities.food.getWidth()/2f);
		registerEntityModifier(new MoveModifier(0.375f,x-getWidth()/2f,x-getWidth()/2f,-getHeight(), 0f,
				new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					}
	
					public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						fire1();
					}
					
				}));
				
	}
	
	/*
	 * Shoots the hook thread down the screen, then starts following the food
	 */
	public void fire1() {
		// Each step checks isGameOver so a chain already running stops once the game ends.
		if(!GameStatus.isGameOver) {
			GameEntities.hooksThread.setIgnoreUpdate(false);		
			GameEntities.hooksThread.setVisible(true);
			// The thread starts at the hook's bottom, 40 px in from its left, and travels a full
			// screen height down in 1.5 s.
			GameEntities.hooksThread.registerEntityModifier(new MoveModifier(1.5f,super.mX + 40, super.mX + 40, super.mY + super.mHeight, super.mY + super.mHeight + ScreenConstants.CAMERA_HEIGHT,
					new IEntityModifier.IEntityModifierListener() {
						public void onModifierStarted(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						}
	
						public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
							if(!GameStatus.isGameOver) {
								startFollowTimer();
							}
						}
				
					}));
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.zenlenix.kingkong.gameobjects.Hook#startFollowTimer()
	 */
	@Override
	public void startFollowTimer() {
		// Starts up the follow mode, which follows food to the left/right sides
		
		isFollowMode = true;
		// For 1 to 3 s, onManagedUpdate keeps the hook over the food's center, changing only x.
		float duration = MathUtils.random(GameLevelSettings.Hook.LB_FOLLOW_DUR, GameLevelSettings.Hook.UB_FOLLOW_DUR);
		registerEntityModifier(new DelayModifier(duration,
				new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					}

					public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						doFollowFire();
					}
			
				}));
	}
	
	/*
	 * Stops following the food and shoots the hook thread down once more
	 */
	public void doFollowFire(){
		// Follow mode is turned off first so the hook stops moving. The thread then fires from the
		// hook's x at this moment.
		isFollowMode = false;
		GameEntities.hooksThread.registerEntityModifier(new MoveModifier(1.5f,super.mX + 40, super.mX + 40, super.mY + super.mHeight, super.mY + super.mHeight + ScreenConstants.CAMERA_HEIGHT,
				new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					}
		
					public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {		
						if(!GameStatus.isGameOver) {
							finished();
						}
						
					}
			
				}));
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.zenlenix.kingkong.gameobjects.Hook#finished()
	 */
	@Override
	public void finished() {
	    // Both the hook and the thread must be hidden and set to ignore updates. If either stays
	    // visible, its collision check can still end the game.
	    setIgnoreUpdate(true);
	    GameEntities.hooksThread.setIgnoreUpdate(true);
	    setVisible(false);
	    GameEntities.hooksThread.setVisible(false);
	    AMLog.i("HOOK_TACTIC finished - tn = "+GameStatus.noOfTactics);
		GameStrategy.getInstance().tacticFinished();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.zenlenix.kingkong.gameobjects.Hook#onManagedUpdate(float)
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The visibility checks keep hidden parts from counting as hits. Hiding both below means
		// gameOver() is called only once, not on every later frame. Invisible or shielded food is
		// left to Hook's own check in super.onManagedUpdate.
		if(!GameEntities.food.isInvisiblePower() && !GameEntities.food.isInEffectPower() && ((isVisible() && collidesWith(GameEntities.food)) || (GameEntities.hooksThread.isVisible() && GameEntities.hooksThread.collidesWith(GameEntities.food)))){
			GameEntities.playSound(AMConstants.Sounds.MONKEY_ROAR_SOUND);
			setVisible(false);
			GameEntities.hooksThread.setVisible(false);
			GameStrategy.getInstance().gameOver();
		}
		else if(isFollowMode) {
			// Gets the center point of food
			float x = GameEntities.food.getX()+(GameEntities.food.getWidth()/2f);
			// Change the position of hook
			setPosition(x - (super.getWidth()/2f), this.getY());
		}
		// Must run every frame so registered modifiers keep advancing.
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.zenlenix.kingkong.gameobjects.Hook#setMonkeyAnimation(com.zenlenix.kingkong.gameobjects.Monkey)
	 */
	@Override
	public void setMonkeyAnimation(Monkey _monkey) {
		_monkey.setAnimation(8, 9, 1);
	}
}
