/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.opengl.texture;

/**
 * How a texture is filtered when drawn. Nothing is drawn here, so these are only names.
 */
public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
