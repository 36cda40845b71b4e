/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A typeface at a size and colour. Strings are measured with an Android Paint set up the same way.
 */
public class Font {
	private final Paint mPaint = new Paint();

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public synchronized int getStringWidth(final String pText) {
		return (int) Math.ceil(this.mPaint.measureText(pText));
	}

	public synchronized int getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return (int) Math.ceil(metrics.descent - metrics.ascent);
	}
}
