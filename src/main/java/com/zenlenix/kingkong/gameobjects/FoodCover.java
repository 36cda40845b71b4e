/*
 * A plain animated sprite; BlindPower scales it, shows it, animates it and moves it onto the
 * monkey.
 */
package com.zenlenix.kingkong.gameobjects;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class FoodCover extends AnimatedSprite {

	public FoodCover(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
	
	

}
