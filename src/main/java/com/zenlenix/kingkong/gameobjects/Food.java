/*
 * Holds the food sprite's power flags, which other objects check or set. Bomb and Bang ignore
 * contact while the invisible flag is set. Bomb is disarmed under the in-effect flag and stops
 * itself under the SD or blind flags. DugdugiPower sets the dugdugi flag.
 */
package com.zenlenix.kingkong.gameobjects;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Food extends AnimatedSprite{
	/**
	 * This flag is public and read or written directly, while the other flags go through
	 * accessors.
	 */
	public boolean mIsFoodSnatched = false;    // flag for food snatched
	private boolean isInvisiblePower = false;
	private boolean isInEffectPower = false;
	private boolean isSDPower = false;
	private boolean isDugdugiPower = false;
	private boolean isResurrctionPower = false;
	private boolean isBlindPower = false;


	public Food(final float px, final float py, final TiledTextureRegion tiledTextureRegion)
	{
		super(px, py, tiledTextureRegion);
	}

	public boolean isBlindPower() {
		return isBlindPower;
	}

	public void setBlindPower(boolean isBlindPower) {
		this.isBlindPower = isBlindPower;
	}

	public boolean isResurrctionPower() {
		return isResurrctionPower;
	}

	public void setResurrctionPower(boolean isResurrctionPower) {
		this.isResurrctionPower = isResurrctionPower;
	}

	public boolean isSDPower() {
		return isSDPower;
	}

	public void setSDPower(boolean isSDPower) {
		this.isSDPower = isSDPower;
	}

	public boolean isDugdugiPower() {
		return isDugdugiPower;
	}

	public void setDugdugiPower(boolean isDugdugiPower) {
		this.isDugdugiPower = isDugdugiPower;
	}

	public boolean isInvisiblePower() {
		return isInvisiblePower;
	}

	public void setInvisiblePower(boolean isInvisiblePower) {
		this.isInvisiblePower = isInvisiblePower;
	}

	public boolean isInEffectPower() {
		return isInEffectPower;
	}

	public void setInEffectPower(boolean isInEffectPower) {
		this.isInEffectPower = isInEffectPower;
	}
	
}
