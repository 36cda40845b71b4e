/*
 * A power-up sprite that, when the visible sprite touches the food, shows the food cover over the
 * food and slides it onto the monkey. AMPowerManager.isPowerApplied stays set for the cover's
 * move. The sprite hides itself so the pickup fires only once.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.managers.AMPowerManager;
import com.zenlenix.kingkong.managers.GameEntities;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class BlindPower extends AnimatedSprite {
	
	public BlindPower(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if(this.isVisible() && this.collidesWith(GameEntities.food)) {
			GameEntities.playSound(100);
			handleBlindPower();
			AMPowerManager.isPowerApplied= true;
			this.setVisible(false);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	private void handleBlindPower() {
		GameEntities.foodCover.setScale(1.2f);
		GameEntities.foodCover.setVisible(true);
		// A single-tile region cannot animate, so the frames play only when there are several
		// tiles. They play once at 100 ms each, then the cover returns to the first frame.
		if ( GameEntities.foodCover.getTextureRegion().getTileCount() > 1 ) {
			GameEntities.foodCover.animate(100, 1, new IAnimationListener(){
				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					GameEntities.foodCover.setCurrentTileIndex(0);
				}
			});
		}
		float monkeyCX = GameEntities.monkey.getX() + (GameEntities.monkey.getWidth()/2);
		float monkeyCY = GameEntities.monkey.getY() + (GameEntities.monkey.getHeight()/2);
		// Over 0.6 seconds, the cover's position moves from the food's position to the monkey's
		// centre point.
		GameEntities.foodCover.registerEntityModifier(new MoveModifier(.6f, GameEntities.food.getX(), monkeyCX, GameEntities.food.getY(), monkeyCY, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// The flag is cleared only if the cover is still showing when the move ends. The
				// cover is hidden either way.
				if (GameEntities.foodCover.isVisible())
					AMPowerManager.isPowerApplied = false;
				
				GameEntities.foodCover.setVisible(false);
			}
		}));
	}
}
