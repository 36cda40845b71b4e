/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * The textures loaded into an engine.
 */
public class TextureManager {
	private final HashSet<BitmapTextureAtlas> mTextures = new HashSet<BitmapTextureAtlas>();

	public synchronized void loadTexture(final BitmapTextureAtlas pTexture) {
		this.mTextures.add(pTexture);
	}

	public synchronized void loadTextures(final BitmapTextureAtlas... pTextures) {
		for(final BitmapTextureAtlas texture : pTextures) {
			this.mTextures.add(texture);
		}
	}
}
