/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Makes music from files in the assets, under the base path.
 */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Opens the asset to check it is there (a missing one throws IOException).
	 */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath)
			throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
