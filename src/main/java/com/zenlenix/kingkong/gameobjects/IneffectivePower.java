/*
 * A pickup that, when visible and touching the food, gives the food the ineffective power, which
 * makes hooks and rocks harmless. It then marks a power as applied, hides itself and shows the
 * shield. Hiding makes its collision check fail afterwards, so it fires once each time it is
 * shown.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.managers.AMPowerManager;
import com.zenlenix.kingkong.managers.GameEntities;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class IneffectivePower extends AnimatedSprite {
	public IneffectivePower(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(isVisible() && collidesWith(GameEntities.food)){
			GameEntities.food.setInEffectPower(true);
			handleInEffectivePower();
			AMPowerManager.isPowerApplied = true;
			setVisible(false);
			GameEntities.ineffectiveSheild.setVisible(true);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	void handleInEffectivePower(){
	}
}
