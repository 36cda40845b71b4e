package com.zenlenix.kingkong.bo;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A food sprite that adds a public snatched flag, false at first, and a constant distance of 60.
 */
public class Food extends Sprite {
	
	public static final float DELTA_DISTANCE = 60f;

	public boolean mIsFoodSnatched = false;
	
	public Food(float pX, float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

}
