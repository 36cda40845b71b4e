/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Moves the entity through the points of a Path at an even speed over the whole duration.
 */
public class PathModifier extends EntityModifier {
	private final Path mPath;

	public PathModifier(final float pDuration, final Path pPath) {
		super(pDuration, null);
		this.mPath = pPath;
	}

	@Override
	protected void onApply(final IEntity pItem, final float pSecondsElapsed, final float pPercentage) {
		final Path path = this.mPath;
		float distance = path.getLength() * pPercentage;
		for(int i = 1; i < path.mCount; i++) {
			final float segment = path.getSegmentLength(i);
			if(distance <= segment || i == path.mCount - 1) {
				final float p = segment > 0 ? Math.min(1, distance / segment) : 1;
				pItem.setPosition(path.mXs[i - 1] + (path.mXs[i] - path.mXs[i - 1]) * p,
						path.mYs[i - 1] + (path.mYs[i] - path.mYs[i - 1]) * p);
				return;
			}
			distance -= segment;
		}
		if(path.mCount == 1) {
			pItem.setPosition(path.mXs[0], path.mYs[0]);
		}
	}

	/**
	 * Up to pCapacity points, added in order with to(x, y).
	 */
	public static class Path {
		private final float[] mXs;
		private final float[] mYs;
		private int mCount;

		public Path(final int pCapacity) {
			this.mXs = new float[pCapacity];
			this.mYs = new float[pCapacity];
		}

		public Path to(final float pX, final float pY) {
			this.mXs[this.mCount] = pX;
			this.mYs[this.mCount] = pY;
			this.mCount++;
			return this;
		}

		private float getSegmentLength(final int pIndex) {
			final float dx = this.mXs[pIndex] - this.mXs[pIndex - 1];
			final float dy = this.mYs[pIndex] - this.mYs[pIndex - 1];
			return (float) Math.sqrt(dx * dx + dy * dy);
		}

		private float getLength() {
			float length = 0;
			for(int i = 1; i < this.mCount; i++) {
				length += this.getSegmentLength(i);
			}
			return length;
		}
	}
}
