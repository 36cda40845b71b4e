/*
 * A plain animated sprite for the hook's thread, which Hook shows, hides and moves in step with
 * the hook.
 */
package com.zenlenix.kingkong.gameobjects;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class HooksThread extends AnimatedSprite {

	public HooksThread(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
}
