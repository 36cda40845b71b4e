/*
 * Falling rubble that, while visible, checks each frame for contact with the shared food sprite.
 * On contact it hides itself and ends the game through GameStrategy.
 */
package com.zenlenix.kingkong.bo;

import com.zenlenix.kingkong.prefrences.GameEntities;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Rubble extends Sprite {

	public Rubble(final float pX, final float pY,
			final TextureRegion pTextureRegion, boolean visibility) {

		super(pX, pY, pTextureRegion);
		setVisible(visibility);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Collision Detection
		if (isVisible()) {
			// Hiding before gameOver stops later frames from hitting again.
			if (collidesWith(GameEntities.food)) {
				setVisible(false);
				GameStrategy.getInstance().gameOver();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
