package com.zenlenix.kingkong.gameobjects.scientisttheme;

import com.zenlenix.kingkong.gameobjects.Bomb;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Scientist bomb: rises and explodes like the base bomb, drawn with the theme's bomb.
 */
public class ScientistBomb extends Bomb {

	public ScientistBomb(float _x, float _y, TiledTextureRegion pTextureRegion, boolean visibility) {
		super(_x, _y, pTextureRegion, visibility);
	}

}
