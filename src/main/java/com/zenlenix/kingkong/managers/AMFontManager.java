package com.zenlenix.kingkong.managers;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * The three fonts of the game scene and its menu. init builds each font on an atlas of its own and
 * loads atlases and fonts into the engine; it runs in onLoadResources, before GameEntities and
 * MenuSceneManager read the fields, and again for every new engine.
 */
public class AMFontManager {
	public static final String UN_PRESSED_COLOR = "#a55136";
	public static final String PRESSED_COLOR = "#000000";
	public static final String SCORE_COLOR = "#FFFFFF";

	private static final int CHILD_MENU_FONT_SIZE = 32;

	public static Font mChildMenuFontUnPressed = null;
	public static Font mChildMenuFontPressed = null;
	public static Font mScoreFont = null;

	public static void init(Engine engine) {
		BitmapTextureAtlas fontTextureUnPressed = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
		BitmapTextureAtlas fontTexturePressed = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
		BitmapTextureAtlas fontScoreTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
		engine.getTextureManager().loadTextures(fontTextureUnPressed, fontTexturePressed, fontScoreTexture);

		mChildMenuFontUnPressed = new Font(fontTextureUnPressed,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
				CHILD_MENU_FONT_SIZE, true, Color.parseColor(UN_PRESSED_COLOR));

		engine.getFontManager().loadFont(mChildMenuFontUnPressed);

		// Pressed and score fonts are 28 px, four less than the 32 px unpressed menu font.
		mChildMenuFontPressed = new Font(
				fontTexturePressed,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
				CHILD_MENU_FONT_SIZE - 4, true, Color.parseColor(PRESSED_COLOR));

		engine.getFontManager().loadFont(mChildMenuFontPressed);

		mScoreFont = new Font(
				fontScoreTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
				CHILD_MENU_FONT_SIZE - 4, true, Color.parseColor(SCORE_COLOR));

		engine.getFontManager().loadFont(mScoreFont);
	}

}
