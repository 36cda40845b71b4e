package com.zenlenix.kingkong.gameobjects.scientisttheme;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The scientist sweeper's beam. It is a child of the sweeper, so its position is relative to the
 * sweeper's base; the sweeper shows it, hides it and tests it against the food.
 */
public class Lazer extends AnimatedSprite {

	public Lazer(final float pX, final float pY, final float pTileWidth, final float pTileHeight,
			final TiledTextureRegion pTiledTextureRegion, boolean visibility) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		this.setVisible(visibility);
	}

}
