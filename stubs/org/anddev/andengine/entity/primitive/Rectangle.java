/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.RectangularShape;

/**
 * A plain coloured rectangle.
 */
public class Rectangle extends RectangularShape {
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
