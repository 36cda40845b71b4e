/*
 * Runs the hook tactic, in which the hook and a separate thread sprite (GameEntities.hooksThread)
 * always move together, with the thread kept directly above the hook. launch resets both sprites
 * and starts a chain of moves, each started by the previous modifier's finish callback. The hook
 * drops to the food and rises to y 50. It then follows the food sideways for a random time, drops
 * again at a level-dependent speed, and rises off screen before finished is called. Each frame,
 * onManagedUpdate checks for a hit on the food, which ends the game, or with the ineffective power
 * sends the hook sliding down and away instead. Every move except that slide is scaled by the
 * freeze power time factor.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.GameEntities;
import com.zenlenix.kingkong.managers.GameStatus;
import com.zenlenix.kingkong.utils.AMLog;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class Hook extends AnimatedSprite implements ITactic {
	/**
	 * Set once the hook touches a food that has the ineffective power, so later frames of the
	 * slide-down do not count the same overlap again; it is cleared on launch, at the end of the
	 * slide and in finished.
	 */
	private boolean isHookIneffective = false;
	/**
	 * True from the moment the hook reaches y 50 until the random follow delay ends; while it is
	 * set, onManagedUpdate re-centres hook and thread on the food's x every frame.
	 */
	protected boolean isFollowMode;

	public Hook(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion,boolean pVisibility) {
		super(pX, pY, pTiledTextureRegion);
		setVisible(pVisibility);
		this.isFollowMode = false;
	}

	@Override
	public void launch() throws Exception {
		isHookIneffective = false;
	    // Updates must be switched back on because finished turns them off for both sprites.
	    setIgnoreUpdate(false);
	    GameEntities.hooksThread.setIgnoreUpdate(false);
		setVisible(true);
		GameEntities.hooksThread.setVisible(true);
		stopAnimation(1);
		// Modifiers left from an earlier run are removed so their finish callbacks cannot fire
		// into this new run.
		clearEntityModifiers();
		GameEntities.hooksThread.clearEntityModifiers();
		// Both start just above the top edge, with the thread stacked on top of the hook.
		setPosition(0, 0-this.getHeight());
		GameEntities.hooksThread.setPosition(0, 0-this.getHeight()-GameEntities.hooksThread.getHeight());
		doSnatch1();
	}

	public void doSnatch1() {
		// The target is the food's horizontal centre at its bottom edge: with the food at x 100
		// and width 40, toX is 120, and a hook 20 wide moves to x 110.
		final float toX = GameEntities.food.getX() + GameEntities.food.getWidth()/2;
		final float toY = GameEntities.food.getY() + GameEntities.food.getHeight();
		registerEntityModifier(new MoveModifier(GameStrategy.getInstance().getFreezPowerTimeFactor()*GameLevelSettings.Hook.D_SNATCH_DURATION_1, 
				toX-getWidth()/2, toX-getWidth()/2, 0-getHeight(), toY, 
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						onSnatch1Complete();
					}
		}));
		// The thread gets the same duration and the same centre x, and it ends one thread-height
		// above toY, so it stays joined to the hook during the drop.
		GameEntities.hooksThread.registerEntityModifier(new MoveModifier(GameLevelSettings.Hook.D_SNATCH_DURATION_1*GameStrategy.getInstance().getFreezPowerTimeFactor(), 
				toX-GameEntities.hooksThread.getWidth()/2, toX-GameEntities.hooksThread.getWidth()/2,
				0-GameEntities.hooksThread.getHeight()-getHeight(), toY-GameEntities.hooksThread.getHeight()));
	}
	
	public void onSnatch1Complete() {
		// Plays tiles 0 to 1 at 300 ms per frame as the hook closes.
		animate(new long[]{300, 300}, 0, 1, 0);
		GameEntities.playSound(80);
		// Rises straight up to y 50, and the finish callback turns on food tracking and starts the
		// random follow delay.
		registerEntityModifier(new MoveModifier(GameStrategy.getInstance().getFreezPowerTimeFactor()*1.05f, 
    			getX(), getX(), getY(), 50.f, 
    			new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						isFollowMode = true;
						startFollowTimer();
					}
		}));		
		GameEntities.hooksThread.registerEntityModifier(new MoveModifier(GameStrategy.getInstance().getFreezPowerTimeFactor()*1.05f,
				GameEntities.hooksThread.getX(), GameEntities.hooksThread.getX(),
				GameEntities.hooksThread.getY(), 50.f-GameEntities.hooksThread.getHeight()));
	}
	
	public void startFollowTimer() {  	
		// The delay is picked from the LB to UB range and then scaled by the freeze factor.
		final float duration = MathUtils.random(GameLevelSettings.Hook.LB_FOLLOW_DUR, GameLevelSettings.Hook.UB_FOLLOW_DUR);
		registerEntityModifier(new DelayModifier(
				duration*GameStrategy.getInstance().getFreezPowerTimeFactor(),
             new IEntityModifier.IEntityModifierListener() {
                 @Override public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pEntity) { }
                 @Override public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pEntity) {
            		// Tracking is switched off before the second drop, so the drop keeps the x it
            		// chose.
            		isFollowMode = false;
              		doFollowSnatch();
                 }
            }));
	}
	
	public void doFollowSnatch() {  
		final float toX = GameEntities.food.getX() + GameEntities.food.getWidth()/2;
		final float toY = GameEntities.food.getY() + GameEntities.food.getHeight();
	    // The drop time grows with the level: if START were 1.0 and LEVEL_INC 0.1, level 3 would
	    // give 1.3 s before freeze scaling.
	    final float duration = GameLevelSettings.Hook.START_SNATCH_FOLLOW_DURATION
				+ GameLevelSettings.Hook.LEVEL_INC_SNATCH_FOLLOW_DURATION * GameStatus.level;
		// The food's x is read only once here, so the hook drops to where the food was when the
		// drop began.
		registerEntityModifier(new MoveModifier(duration*GameStrategy.getInstance().getFreezPowerTimeFactor(), 
				toX-getWidth()/2, toX-getWidth()/2, 
				        getY(), toY, 
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						GameEntities.playSound(80);
						onFollowSnatchComplete();
					}
		}));
		GameEntities.hooksThread.registerEntityModifier(new MoveModifier(duration*GameStrategy.getInstance().getFreezPowerTimeFactor(),
				toX-GameEntities.hooksThread.getWidth()/2, toX-GameEntities.hooksThread.getWidth()/2,
				GameEntities.hooksThread.getY(), toY-GameEntities.hooksThread.getHeight()));
	}	
	
	public void onFollowSnatchComplete() {
		animate(new long[]{300, 300}, 0, 1, 0);
		// Rises off the top over 1.3 s scaled, and finished runs once it is fully out of view.
		registerEntityModifier(new MoveModifier(GameStrategy.getInstance().getFreezPowerTimeFactor()*1.3f,
				getX(), getX(), getY(), 0.f-getHeight(),
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						finished();
					}
		}));
		GameEntities.hooksThread.registerEntityModifier(new MoveModifier(GameStrategy.getInstance().getFreezPowerTimeFactor()*1.3f,
				GameEntities.hooksThread.getX(), GameEntities.hooksThread.getX(), 
				GameEntities.hooksThread.getY(), 0.f-GameEntities.hooksThread.getHeight()-getHeight()));
	}

	@Override
	public void finished() {
		isFollowMode = false;
	    // Ignoring updates also stops onManagedUpdate, so the power check there cannot call this
	    // method again on later frames.
	    setIgnoreUpdate(true);
	    GameEntities.hooksThread.setIgnoreUpdate(true);
		setVisible(false);
		GameEntities.hooksThread.setVisible(false);
		AMLog.i("HOOK_TACTIC finished - tn = "+GameStatus.noOfTactics);
		isHookIneffective = false;
	    // GameStrategy is told that the tactic ended; this runs on the normal rise, at the end of
	    // the slide-down and on the power abort.
	    GameStrategy.getInstance().tacticFinished();
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The hook leaves the game area while the SD or blind power is active
		if(GameEntities.food.isSDPower() || GameEntities.food.isBlindPower()) {
			setVisible(false);
			// Both sprites are parked at the origin before finished hides them and stops their
			// updates.
			setPosition(0, 0);
			GameEntities.hooksThread.setPosition(0, 0);
			finished();
		}
		
		// A hit needs the hook to be visible, which excludes a hook already hidden by finished or
		// by game over. It also needs isHookIneffective to be false, so the slide-down does not
		// hit the food again as it passes.
		if(isVisible() && collidesWith(GameEntities.food) && !isHookIneffective){
			// If food is invisible, the hook will not get it
			if(!GameEntities.food.isInvisiblePower()) {
				// With the ineffective power the hook is destroyed instead
				if(GameEntities.food.isInEffectPower())	{
					isHookIneffective = true;
					destroyHook();
				}else {
					GameEntities.playSound(AMConstants.Sounds.MONKEY_ROAR_SOUND);
				    // Both sprites are hidden before gameOver, so the hook cannot collide again in
				    // later frames.
				    setVisible(false);
				    GameEntities.hooksThread.setVisible(false);
				    GameStrategy.getInstance().gameOver();
				}
			}
		} else if(isFollowMode) {
			float toX = GameEntities.food.getX() + GameEntities.food.getWidth()/2;
			setPosition(toX-getWidth()/2, getY());
			GameEntities.hooksThread.setPosition(toX-GameEntities.hooksThread.getWidth()/2, GameEntities.hooksThread.getY());
		}
		// Modifiers and animation advance only after the checks above, in the call to the
		// superclass.
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	void destroyHook(){
		// The snatch and follow moves stop, so only the slide moves the hook.
		isFollowMode = false;
		clearEntityModifiers();
		GameEntities.hooksThread.clearEntityModifiers();
		// Slides straight down to the bottom edge over a fixed 2 s that ignores the freeze factor;
		// at its end the hook is parked and finished is called.
		registerEntityModifier(new MoveModifier(2f, 
                getX(), getX(), getY(), ScreenConstants.CAMERA_HEIGHT,
                  new IEntityModifier.IEntityModifierListener() {
                         @Override
                         public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
                         @Override
                         public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                             isHookIneffective = false;
                             setVisible(false);
                             setPosition(0, 0);
                     		 GameEntities.hooksThread.setPosition(0,0);
                     		 finished();
                         }
                 }));
		GameEntities.hooksThread.registerEntityModifier(new MoveModifier(2f,
				GameEntities.hooksThread.getX(), GameEntities.hooksThread.getX(),
				GameEntities.hooksThread.getY(), GameEntities.hooksThread.getY()+ScreenConstants.CAMERA_HEIGHT-getY()));
	}

	@Override
	public void setMonkeyAnimation(Monkey pMonkey) {
	   	// A blind monkey keeps its current animation.
	   	if(!pMonkey.isBlindPower)
	   		pMonkey.setAnimation(8,9,1);	
	}

}
