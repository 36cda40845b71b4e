/*
 * A moving debris sprite whose velocity other code sets through getPhysicsHandler. Each frame it
 * is hidden and frozen when the food has the SD or blind power, or when it leaves the screen.
 * Touching the food does nothing under the invisible power. Under the in-effect power the rubble
 * just vanishes; otherwise the game ends.
 */
package com.zenlenix.kingkong.gameobjects;

import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gamelogic.GameStrategy;
import com.zenlenix.kingkong.managers.GameEntities;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Rubble extends AnimatedSprite {

	// ===========================================================
	// Fields
	// ===========================================================

	private PhysicsHandler mPhysicsHandler;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Rubble(final float pX, final float pY, final TiledTextureRegion pTextureRegion, boolean visibility) {

		super(pX, pY, pTextureRegion);
		this.setVisible(visibility);

		this.mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(this.mPhysicsHandler);
	}

	/**
	 * The handler runs each frame inside super.onManagedUpdate, so a velocity set here moves the
	 * sprite.
	 */
	public PhysicsHandler getPhysicsHandler() {

		return mPhysicsHandler;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {

		/* If Food has SD Power or Blind Power than don't apply logic. */

		if (GameEntities.food.isSDPower() || GameEntities.food.isBlindPower()) {

			this.setVisible(false);
			this.setIgnoreUpdate(true);
		}

		// collision with food
		if (this.isVisible() && this.collidesWith(GameEntities.food)) {

			if (!GameEntities.food.isInvisiblePower()) {

				if (GameEntities.food.isInEffectPower()) {
					// Only hidden, not frozen, so the bounds check below still runs and later
					// freezes it once it is off screen.
					this.setVisible(false);
				} else {
					this.setVisible(false);
					GameStrategy.getInstance().gameOver();
				}

			}

		}

		else {

			// sensor
			if (this.mX < 0 || this.mX + this.getWidth() > ScreenConstants.CAMERA_WIDTH || this.mY < 50
					|| this.mY + this.getHeight() > ScreenConstants.CAMERA_HEIGHT) {

				// The else branch also covers hidden rubble. The top limit is y = 50, not 0, so
				// rubble at mY = 40 is removed.
				this.setVisible(false);
				this.setIgnoreUpdate(true);

			}
		}

		super.onManagedUpdate(pSecondsElapsed);
	}
}
