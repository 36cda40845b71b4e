/*
 * Detects contact between a circular hazard and the food sprite and ends the game when they touch.
 * Each frame, while this sprite is visible and the food lacks its invisible power, a circle
 * inscribed in this sprite's width is tested against the four corners of the food's box.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.GameEntities;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Bang extends AnimatedSprite {
	public Bang(final float pX, final float pY,
			final TiledTextureRegion pTextureRegion, boolean visibility) {
		super(pX, pY, pTextureRegion);
		this.setVisible(visibility);
	}

	/**
	 * Determine a circle and a vertex collision, by computing the distance between 
	 * the vertex and the center of the circle and comparing it to the circle radius.
	 */
	public boolean checkCircleCollision(final float circleCX, final float circleCY, final float radius, final float pointX, final float pointY) {
		// Squared values are compared, so no square root is needed. For example, centre (0,0),
		// radius 5 and point (3,4) give 9+16=25 against 25; the difference is 0, which counts as a
		// hit.
		final double distancePow = Math.pow((pointX - circleCX), 2) + Math.pow((pointY - circleCY), 2);
		final double radiusPow = Math.pow(radius, 2);

		return (distancePow - radiusPow) <= 0;
	}

	public boolean collidesWithFood(AnimatedSprite food) {
		float circleCX = mX + (mWidth/2);
		float circleCY = mY + (mHeight/2);
		// The radius comes from the width only, so the sprite is treated as a circle even if its
		// height differs.
		float circleRadius = mWidth/2;
		
		return
		checkCircleCollision(circleCX, circleCY, circleRadius, food.getX(), food.getY())||
		checkCircleCollision(circleCX, circleCY, circleRadius, food.getX() + food.getWidth(), food.getY())||
		checkCircleCollision(circleCX, circleCY, circleRadius, food.getX(), food.getY() + food.getHeight())||
		checkCircleCollision(circleCX, circleCY, circleRadius, food.getX() + food.getWidth(), food.getY() + food.getHeight())
		;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (this.isVisible() &&
				this.collidesWithFood(GameEntities.food) &&
				!GameEntities.food.isInvisiblePower()
		) {
			GameStrategy.getInstance().gameOver();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
