package com.zenlenix.kingkong.prefrences;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;

/**
 * Each font is built once, on first request, and loaded into the engine's font manager. Later
 * calls return the same instance, whatever engine is passed.
 */
public class FontManager {
	public static final String UN_PRESSED_COLOR = "#a55136";
	public static final String PRESSED_COLOR = "#000000";
	public static final String SCORE_COLOR = "#FFFFFF";

	private static final int CHILD_MENU_FONT_SIZE = 32;

	private static Font mChildMenuFontUnPressed = null;
	private static Font mChildMenuFontPressed = null;
	private static Font mScoreFont = null;

	public static Font getChildMenuFontUnPressed(Engine engine) {
		if (mChildMenuFontUnPressed == null) {
			// The font textures must already be loaded. GameEntities.initAndAddEntities loads all
			// three before asking for any font.
			mChildMenuFontUnPressed = new Font(GameTextureManager.getInstance().mFontTextureUnPressed,
					Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
					CHILD_MENU_FONT_SIZE, true, Color.parseColor(UN_PRESSED_COLOR));

			engine.getFontManager().loadFont(mChildMenuFontUnPressed);
		}
		return mChildMenuFontUnPressed;
	}

	public static Font getChildMenuFontPressed(Engine engine) {
		if (mChildMenuFontPressed == null) {
			// Pressed and score fonts are 28 px, four less than the 32 px unpressed menu font.
			mChildMenuFontPressed = new Font(
					GameTextureManager.getInstance().mFontTexturePressed,
					Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
					CHILD_MENU_FONT_SIZE - 4, true, Color.parseColor(PRESSED_COLOR));

			engine.getFontManager().loadFont(mChildMenuFontPressed);
		}
		return mChildMenuFontPressed;
	}

	public static Font getScoreFont(Engine engine) {
		if (mScoreFont == null) {
			mScoreFont = new Font(
					GameTextureManager.getInstance().mFontScoreTexture,
					Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
					CHILD_MENU_FONT_SIZE - 4, true, Color.parseColor(SCORE_COLOR));

			engine.getFontManager().loadFont(mScoreFont);
		}
		return mScoreFont;
	}

}
