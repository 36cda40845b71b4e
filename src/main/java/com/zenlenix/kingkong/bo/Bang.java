/*
 * Ends the game when a circle contains any corner of the shared food sprite. The circle is centred
 * on this sprite, with a radius of half its width. The check runs on each managed update while the
 * sprite is visible.
 */
package com.zenlenix.kingkong.bo;

import com.zenlenix.kingkong.prefrences.GameEntities;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Bang extends Sprite {

	public Bang(float pX, float pY, final TextureRegion pTextureRegion,
			boolean pIsVisibile) {
		super(pX, pY, pTextureRegion);
		this.setVisible(pIsVisibile);
	}

	/**
	 * Checks collision between a circle and a point
	 */
	public boolean checkCircleCollision(float pCircleX, float pCircleY,
			float pCircleRadius, float pX, float pY) {
		// Compares squared distance with squared radius, so no square root is needed; e.g. centre
		// (0,0), radius 5, point (3,4) gives 9+16-25 = 0, a hit because the boundary counts.
		return ((Math.pow((pX - pCircleX), 2)) + (Math.pow((pY - pCircleY), 2))
				- (Math.pow(pCircleRadius, 2)) <= 0);
	}

	public boolean collidesWithFood(Sprite pSprite) {
		float centerX = this.mX + this.mWidth / 2;
		float centerY = this.mY + this.mHeight / 2;
		// Only the width sets the radius, so the sprite's height does not change the hit area.
		float radius = this.mWidth / 2;

		// top left
		if (checkCircleCollision(centerX, centerY, radius, pSprite.getX(),
				pSprite.getY()))
			return true;
		// top right
		if (checkCircleCollision(centerX, centerY, radius, pSprite.getX()
				+ pSprite.getWidth(), pSprite.getY()))
			return true;
		// bottom left
		if (checkCircleCollision(centerX, centerY, radius, pSprite.getX(),
				pSprite.getY() + pSprite.getHeight()))
			return true;
		// bottom right
		if (checkCircleCollision(centerX, centerY, radius, pSprite.getX()
				+ pSprite.getWidth(), pSprite.getY() + pSprite.getHeight()))
			return true;
		return false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		if (this.isVisible() && collidesWithFood(GameEntities.food))
			GameStrategy.getInstance().gameOver();

		super.onManagedUpdate(pSecondsElapsed);

	}
}
