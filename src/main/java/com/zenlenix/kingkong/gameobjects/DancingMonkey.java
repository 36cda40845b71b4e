/*
 * An animated sprite whose setAnimation plays frames fromCol to toCol at 100 ms each; for example,
 * 0 to 5 gives six frames and a 600 ms cycle.
 */
package com.zenlenix.kingkong.gameobjects;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class DancingMonkey extends AnimatedSprite {

	public DancingMonkey(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
	
	public final void setAnimation(int fromCol, int toCol, boolean isLoop) {
		long[] durations = new long[toCol-fromCol+1];
		for(int i=0; i<durations.length; i++)
			durations[i] = 100;
		this.animate(durations, fromCol, toCol, isLoop);
	}

}
