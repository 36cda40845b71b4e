/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A sprite showing one tile of a tiled region at a time, and able to step through tiles. A loop
 * count of 0 plays once, n plays n + 1 times, a negative count (or true) loops for ever. When a
 * counted animation ends, the last frame stays shown and the listener hears onAnimationEnd. The
 * animation advances in onManagedUpdate, after the entity's handlers and modifiers.
 */
public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUSLY = -1;

	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mLoopCount;
	private float mPassSeconds;
	private float mAnimationSeconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	/**
	 * Every tile in turn, for ever.
	 */
	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, LOOP_CONTINUOUSLY, null);
	}

	/**
	 * Every tile in turn, pLoopCount + 1 times.
	 */
	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final int tileCount = this.getTextureRegion().getTileCount();
		final long[] frameDurations = new long[tileCount];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, 0, tileCount - 1, pLoopCount, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUSLY : 0, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
	}

	/**
	 * Tiles pFirstTileIndex to pLastTileIndex, showing tile i for pFrameDurations[i - first] ms.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mPassSeconds = 0;
		for(final long duration : pFrameDurations) {
			this.mPassSeconds += duration / 1000f;
		}
		this.mAnimationSeconds = 0;
		this.mCurrentTileIndex = pFirstTileIndex;
		this.mAnimationRunning = true;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onUpdateAnimation(final float pSecondsElapsed) {
		if(!this.mAnimationRunning) {
			return;
		}
		this.mAnimationSeconds += pSecondsElapsed;
		final int frameCount = this.mFrameDurations.length;
		if(this.mLoopCount >= 0 && this.mAnimationSeconds >= this.mPassSeconds * (this.mLoopCount + 1)) {
			this.mCurrentTileIndex = this.mFirstTileIndex + frameCount - 1;
			this.mAnimationRunning = false;
			final IAnimationListener listener = this.mAnimationListener;
			if(listener != null) {
				listener.onAnimationEnd(this);
			}
			return;
		}
		float passSeconds = this.mPassSeconds > 0 ? this.mAnimationSeconds % this.mPassSeconds : 0;
		int frame = 0;
		while(frame < frameCount - 1 && passSeconds >= this.mFrameDurations[frame] / 1000f) {
			passSeconds -= this.mFrameDurations[frame] / 1000f;
			frame++;
		}
		this.mCurrentTileIndex = this.mFirstTileIndex + frame;
	}

	public static interface IAnimationListener {
		public void onAnimationEnd(final AnimatedSprite pAnimatedSprite);
	}
}
