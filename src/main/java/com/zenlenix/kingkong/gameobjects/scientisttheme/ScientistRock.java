package com.zenlenix.kingkong.gameobjects.scientisttheme;

import com.zenlenix.kingkong.gameobjects.Rock;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Scientist rock: falls and rolls away like the base rock, cycling its four frames as it goes.
 * Each rock has its own copy of the region (GameEntities), so each animates on its own.
 */
public class ScientistRock extends Rock {

	public ScientistRock(float _x, float _y, TiledTextureRegion pTextureRegion, boolean pVisibility) {
		super(_x, _y, pTextureRegion, pVisibility);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenlenix.kingkong.gameobjects.Rock#fall(com.zenlenix.kingkong.gameobjects.Rock.IFallEndListener)
	 */
	@Override
	public void fall(final IFallEndListener pFallEndListener) throws Exception {
		// Loops every tile at 100 ms per frame.
		animate(100);
		super.fall(pFallEndListener);
	}

}
