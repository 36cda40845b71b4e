/*
 * Builds and keeps the AndEngine texture regions that the game's sprites draw from, using one
 * shared instance reached through getInstance. loadTextures first fills the regions used by every
 * theme, then reads GameStatus.themeChoosed, points the region factory's asset folder at that
 * theme's folder and calls one of four theme loaders. Each theme loader places images onto fresh
 * bitmap atlases, stores the resulting regions in the public fields and then hands the atlases to
 * the engine's texture manager. Callers read the public fields directly, so they only hold useful
 * values after loadTextures has run. releaseResources drops the shared instance so the next
 * getInstance starts empty. MonkeyAnimation and HookAnimation give tile indices into the tiled
 * regions.
 */
package com.zenlenix.kingkong.managers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameTextureManager {

	/**
	 * The one shared instance, created lazily by getInstance and set back to null by
	 * releaseResources.
	 */
	private static GameTextureManager textureManagerInstance;

	/**
	 * Region fields are public and are overwritten on every load, so a sprite built earlier keeps
	 * the region object it was given while new lookups see the newest one.
	 */
	public TextureRegion mBackgroundTextureRegion;
	public TextureRegion mPausedTextureRegion;

	public TextureRegion mResurrectTextureRegion;
	public TextureRegion mResurrectBtnTextureRegion;

	public TextureRegion mMenuBGTextureRegion;
	public TextureRegion mMenuBtnBGTextureRegion;

	public TextureRegion mFreezBgTextureRegion;

	/**
	 * Both monkey regions are cut from the same 1024x1024 atlas in every theme: the sprite sheet
	 * at the top-left and the second strip starting at y 769.
	 */
	public TiledTextureRegion mMonkeyTextureRegion, mFMonkeyTextureRegion;
	/**
	 * mLazerTextureRegion is only assigned by the scientist loader; the other themes leave it null
	 * on a fresh instance.
	 */
	public TiledTextureRegion mSweeperTextureRegion, mLazerTextureRegion;

	public TiledTextureRegion mRockTextureRegion;
	public TiledTextureRegion mHookTextureRegion;
	public TiledTextureRegion mThreadTextureRegion; // 1

	public TiledTextureRegion mRubbleTextureRegion; // 1
	public TiledTextureRegion mRocketTextureRegion; // 1
	public TiledTextureRegion mBombTextureRegion; // 1
	public TiledTextureRegion mFoodTextureRegion, mFoodCoverTiledTextureRegion;

	/**
	 * mDancingMonkeyTextureRegion uses the same image and position as mFMonkeyTextureRegion but
	 * sits on its own atlas.
	 */
	public TiledTextureRegion mDancingMonkeyTextureRegion;
	public TiledTextureRegion mDancingPowertTiledTextureRegion; // 8

	public TiledTextureRegion mBangTextureRegion;

	/**
	 * Five one-tile power icons, all packed into one shared 256x256 atlas by each theme loader.
	 */
	public TiledTextureRegion mSDPowertTiledTextureRegion;
	public TiledTextureRegion mINFPowertTiledTextureRegion;
	public TiledTextureRegion mFZPowertTiledTextureRegion;
	public TiledTextureRegion mBlindPowertTiledTextureRegion;
	public TiledTextureRegion mInVPowertTiledTextureRegion;

	/**
	 * Private so that getInstance is the only way to get an instance.
	 */
	private GameTextureManager() {
	}

	/**
	 * The first call creates the instance; later calls return the same one until releaseResources
	 * clears it.
	 */
	public static GameTextureManager getInstance() {
		if (textureManagerInstance == null) {
			textureManagerInstance = new GameTextureManager();
		}
		return textureManagerInstance;
	}

	/**
	 * Must run before any region field is read; a theme loader run on its own skips the paused and
	 * bang regions set here.
	 */
	public void loadTextures(Context context, Engine engine) throws Exception {
		// The factory's base path is global state that is put in front of every asset name passed
		// to it afterwards, so "paused.png" here opens "gfx/paused.png".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		/*
		 * Used in all themes
		 */
		BitmapTextureAtlas pausedTexture = new BitmapTextureAtlas(256, 64, TextureOptions.DEFAULT);
		// Every atlas width and height in this class is a power of two, such as 256, 64 or 4, as
		// AndEngine's bitmap atlases require.
		BitmapTextureAtlas bangTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);

		// Each region records where its image sits on the atlas; the atlas is handed to the engine
		// further down.
		this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pausedTexture, context,
				"paused.png", 0, 0);

		// The resurrect atlases get no region taken from this method's copies; the regions come
		// from the separate atlases created below.
		BitmapTextureAtlas resurrectTexture = new BitmapTextureAtlas(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas resurrectBtnTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Both resurrect regions start at (0, 0) on their own atlases, so each image must fit
		// 64x32 and 64x64.
		this.mResurrectTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resurrectTexture, context,
				"resurrect.png", 0, 0);
		this.mResurrectBtnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resurrectBtnTexture,
				context, "resurrect_btn.png", 0, 0);
		// A 1x1 tiled region has a single tile, index 0, but can still be used where a tiled
		// region is expected.
		this.mBangTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bangTexture, context,
				"bang.png", 0, 0, 1, 1);

		// Hands the atlases to the engine's texture manager; the regions created above refer to
		// these atlases and need them handed over to be drawable.
		engine.getTextureManager().loadTextures(pausedTexture, resurrectTexture, resurrectBtnTexture);
		engine.getTextureManager().loadTexture(bangTexture);

		/*
		 * Loads scene textures according to the chosen theme
		 */
		switch (GameStatus.themeChoosed) {
		// Each case sets the base path before calling its loader because the asset names inside
		// the loaders carry no folder; for example case 1 makes "bg.png" open "gfx/beach/bg.png".
		// A value outside 0 to 3 runs no loader and leaves the theme fields as they were, or null
		// on a fresh instance.
		case 0:
			// Repeats the folder set at the start of the method so the jungle branch does not
			// depend on what ran earlier.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			this.loadJungleThemeTextures(context, engine);
			break;
		case 1:
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/beach/");
			this.loadBeachThemeTextures(context, engine);
			break;
		case 2:
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/scientist/");
			this.loadScientistThemeTextures(context, engine);
			break;
		case 3:
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/chinese/");
			this.loadChineseThemeTextures(context, engine);
			break;
		}
	}

	/**
	 * Declares throws Exception, unlike the other three theme loaders. It leaves
	 * mThreadTextureRegion and mLazerTextureRegion untouched, so they stay null on a fresh
	 * instance or keep the regions of a theme loaded earlier on the same instance.
	 */
	public void loadJungleThemeTextures(Context context, Engine engine) throws Exception {
		/*
		 * Default scene textures - jungle theme
		 */
		BitmapTextureAtlas backgroundTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The freeze overlay gets a whole 512x512 atlas, taken from (0, 0) below.
		BitmapTextureAtlas freezBgTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Holds two images, the menu background and the button background, placed on one atlas.
		BitmapTextureAtlas menuBGBtnTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A second paused atlas with premultiplied alpha; the region taken from it below replaces
		// the mPausedTextureRegion that loadTextures set.
		BitmapTextureAtlas pausedTexture = new BitmapTextureAtlas(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas foodTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas rocketTexture = new BitmapTextureAtlas(32, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bombTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas sweeperTexture = new BitmapTextureAtlas(32, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bangTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// 1024x1024 is the largest atlas here and holds the 8x6 monkey sheet plus the strip at y
		// 769.
		BitmapTextureAtlas monkeyTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas rubbleTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas rockTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas hookTexture = new BitmapTextureAtlas(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Shared by the five power icons and, in this theme only, the banana peel.
		BitmapTextureAtlas powerTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas dancingMonkeyTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 1024x512 holds the 4x2 sheet of the dancing power.
		BitmapTextureAtlas dancingPowerTexture = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// 4 columns by 2 rows gives 8 tiles, indices 0 to 7, matching the note on the field.
		this.mDancingPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				dancingPowerTexture, context, "dugdugi.png", 0, 0, 4, 2);
		// The icons sit 70 pixels apart: x 0, 70, 140, 210 on the first row and (0, 70) on the
		// second. For the icon at x 210 to stay inside the 256-pixel atlas it can be at most 46
		// pixels wide.
		this.mSDPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_sd.png", 0, 0, 1, 1);
		this.mINFPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_inf.png", 70, 0, 1, 1);
		this.mFZPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_fz.png", 140, 0, 1, 1);
		this.mBlindPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_blind.png", 210, 0, 1, 1);
		this.mInVPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_invisble.png", 0, 70, 1, 1);
		// In this theme the banana peel is a single tile at (0, 140) on the power atlas; the other
		// themes cut it into 6 tiles on its own 128x512 atlas.
		this.mFoodCoverTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "bannana_peel.png", 0, 140, 1, 1);
		// Placed at y 769 on an otherwise empty atlas, so the strip's 8 frames must fit in the 255
		// rows left below it.
		this.mDancingMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				dancingMonkeyTexture, context, "monkey_girl.png", 0, 769, 8, 1);

		// Taken from (0, 0) so the whole freeze image maps onto the 512x512 atlas.
		this.mFreezBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(freezBgTexture, context,
				"freezeffect.png", 0, 0);

		// With the base path at "gfx/", the jungle background is read from "gfx/bg.png".
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture,
				context, "bg.png", 0, 0);
		this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pausedTexture, context,
				"paused.png", 0, 0);

		// These resurrect atlases are handed to the engine below, but no region is taken from them
		// in this method.
		BitmapTextureAtlas resurrectTexture = new BitmapTextureAtlas(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas resurrectBtnTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The menu background starts at (0, 0) and the button background at (320, 300), so the
		// button image can be at most 192x212 to fit the 512x512 atlas, and the menu image must
		// end before x 320 or y 300 so the two do not overlap.
		this.mMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBGBtnTexture, context,
				"menu_bg.png", 0, 0);
		this.mMenuBtnBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBGBtnTexture, context,
				"btn_bg.png", 320, 300);

		/*
		 * Loads the textures only for jungle theme
		 */
		this.mFoodTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(foodTexture, context,
				"food.png", 0, 0, 1, 1);
		// Each of these one-tile objects gets its own small atlas sized to the image, for example
		// 32x64 for the rocket.
		this.mRocketTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rocketTexture, context,
				"rocket.png", 0, 0, 1, 1);
		this.mBombTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bombTexture, context,
				"bomb.png", 0, 0, 1, 1);
		// The jungle sweeper is a single tile on a tall 32x512 atlas; the beach cuts its sweeper
		// into 4 tiles.
		this.mSweeperTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sweeperTexture,
				context, "sweeper.png", 0, 0, 1, 1);
		// 8 columns by 6 rows gives 48 tiles, indexed 0 to 47 row by row; MonkeyAnimation's
		// highest index, DANCING_END, is 47.
		this.mMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monkeyTexture, context,
				"monkey_sprite.png", 0, 0, 8, 6);
		// Drawn from the same atlas as the monkey sheet, starting at y 769, so the monkey sheet
		// must be no taller than 769 pixels or the two images overlap.
		this.mFMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monkeyTexture, context,
				"monkey_girl.png", 0, 769, 8, 1);
		this.mRubbleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rubbleTexture, context,
				"rubble.png", 0, 0, 1, 1);
		this.mRockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rockTexture, context,
				"rock.png", 0, 0, 1, 1);
		// Two tiles side by side, indices 0 and 1, which are HookAnimation's CLOSED and OPEN.
		this.mHookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(hookTexture, context,
				"hook.png", 0, 0, 2, 1);

		/*
		 * Loads the jungle theme textures
		 */
		engine.getTextureManager().loadTextures(backgroundTexture, resurrectTexture, resurrectBtnTexture);
		// Each atlas is handed over once; handing over the same atlas twice is not needed, and an
		// atlas left out here would leave its regions undrawable.
		engine.getTextureManager().loadTexture(pausedTexture);
		engine.getTextureManager().loadTexture(menuBGBtnTexture);
		engine.getTextureManager().loadTextures(dancingMonkeyTexture, dancingPowerTexture, powerTexture);
		engine.getTextureManager().loadTexture(foodTexture);
		engine.getTextureManager().loadTexture(rocketTexture);
		engine.getTextureManager().loadTexture(bombTexture);
		engine.getTextureManager().loadTexture(sweeperTexture);
		engine.getTextureManager().loadTexture(bangTexture);
		engine.getTextureManager().loadTexture(monkeyTexture);
		engine.getTextureManager().loadTexture(rubbleTexture);
		engine.getTextureManager().loadTexture(rockTexture);
		// The freeze overlay atlas is handed over last, with the hook atlas.
		engine.getTextureManager().loadTextures(hookTexture, freezBgTexture);
	}

	/**
	 * Unlike the jungle loader it declares no checked exception, and it is the only loader that
	 * cuts the sweeper into several tiles.
	 */
	public void loadBeachThemeTextures(Context context, Engine engine) {
		/*
		 * Loads theme specific textures, for beach theme
		 */

		BitmapTextureAtlas menuBGBtnTexture = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
		// Same layout as the jungle menu atlas: background at (0, 0), button at (320, 300), but
		// with DEFAULT options instead of premultiplied alpha.
		this.mMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBGBtnTexture, context,
				"menu_bg.png", 0, 0);
		this.mMenuBtnBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBGBtnTexture, context,
				"btn_bg.png", 320, 300);
		// The menu atlas is handed to the engine straight away, before the scene atlases are even
		// created.
		engine.getTextureManager().loadTexture(menuBGBtnTexture);

		// Scene textures
		BitmapTextureAtlas backgroundTexture = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
		// The beach food atlas is 32x64, narrower than the 64x64 used by the other themes.
		BitmapTextureAtlas foodTexture = new BitmapTextureAtlas(32, 64, TextureOptions.BILINEAR);
		BitmapTextureAtlas rocketTexture = new BitmapTextureAtlas(32, 64, TextureOptions.BILINEAR);
		BitmapTextureAtlas bombTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		// 512x512 gives room for a sweeper sheet cut into 4 columns, each 128 pixels wide at most.
		BitmapTextureAtlas sweeperTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);

		BitmapTextureAtlas monkeyTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR);
		BitmapTextureAtlas rubbleTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR);
		BitmapTextureAtlas rockTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		BitmapTextureAtlas hookTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);
		// A 4-pixel-wide, 512-pixel-tall atlas for a thin single-tile thread image.
		BitmapTextureAtlas threadTexture = new BitmapTextureAtlas(4, 512, TextureOptions.BILINEAR);

		BitmapTextureAtlas freezBgTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture,
				context, "bg.png", 0, 0);

		this.mFoodTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(foodTexture, context,
				"food.png", 0, 0, 1, 1);
		this.mRocketTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rocketTexture, context,
				"rocket.png", 0, 0, 1, 1);
		this.mBombTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bombTexture, context,
				"bomb.png", 0, 0, 1, 1);
		// 4 columns by 1 row gives sweeper tiles 0 to 3.
		this.mSweeperTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sweeperTexture,
				context, "sweeper.png", 0, 0, 4, 1);
		this.mMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monkeyTexture, context,
				"monkey_sprite.png", 0, 0, 8, 6);
		this.mRubbleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rubbleTexture, context,
				"rubble.png", 0, 0, 1, 1);
		this.mRockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rockTexture, context,
				"rock.png", 0, 0, 1, 1);
		this.mHookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(hookTexture, context,
				"hook.png", 0, 0, 2, 1);
		// Only the beach, Chinese and scientist loaders assign mThreadTextureRegion.
		this.mThreadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(threadTexture, context,
				"thread.png", 0, 0, 1, 1);

		// Powers
		BitmapTextureAtlas powerTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas dancingMonkeyTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas dancingPowerTexture = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mDancingPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				dancingPowerTexture, context, "dugdugi.png", 0, 0, 4, 2);
		this.mSDPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_sd.png", 0, 0, 1, 1);
		this.mINFPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_inf.png", 70, 0, 1, 1);
		this.mFZPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_fz.png", 140, 0, 1, 1);
		this.mBlindPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_blind.png", 210, 0, 1, 1);
		this.mInVPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_invisble.png", 0, 70, 1, 1);

		// The banana peel gets its own 128x512 atlas here.
		BitmapTextureAtlas foodCoverTexture = new BitmapTextureAtlas(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// 1 column by 6 rows gives 6 tiles, indices 0 to 5, stacked top to bottom; with a
		// 512-pixel atlas each tile can be up to 85 pixels tall.
		this.mFoodCoverTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(foodCoverTexture, context,
				"bannana_peel.png", 0, 0, 1, 6);
		
		this.mDancingMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				dancingMonkeyTexture, context, "monkey_girl.png", 0, 769, 8, 1);
		// Same position as in the jungle loader: the strip starts at y 769 on the monkey atlas,
		// below the 8x6 sheet.
		this.mFMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monkeyTexture, context,
				"monkey_girl.png", 0, 769, 8, 1);

		this.mFreezBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(freezBgTexture, context,
				"freezeffect.png", 0, 0);

		// Handed to the engine in the final call with no region taken from them in this method.
		BitmapTextureAtlas resurrectTexture = new BitmapTextureAtlas(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas resurrectBtnTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		/*
		 * Loads textures for Beach theme
		 */
		engine.getTextureManager().loadTexture(backgroundTexture);
		// Every atlas created in this method is handed over here, the last six in one loadTextures
		// call.
		engine.getTextureManager().loadTexture(foodTexture);
		engine.getTextureManager().loadTexture(rocketTexture);
		engine.getTextureManager().loadTexture(bombTexture);
		engine.getTextureManager().loadTexture(sweeperTexture);
		engine.getTextureManager().loadTexture(monkeyTexture);
		engine.getTextureManager().loadTexture(rubbleTexture);
		engine.getTextureManager().loadTexture(rockTexture);
		engine.getTextureManager().loadTexture(hookTexture);
		engine.getTextureManager().loadTexture(threadTexture);
		engine.getTextureManager().loadTexture(foodCoverTexture);
		engine.getTextureManager().loadTextures(dancingMonkeyTexture, dancingPowerTexture, powerTexture,
				freezBgTexture, resurrectTexture, resurrectBtnTexture);
	}

	/**
	 * Same structure as the beach loader, with its own atlas sizes and a hook cut as a single
	 * tile.
	 */
	public void loadChineseThemeTextures(Context context, Engine engine) {
		// Menu atlas with the same image layout as the other themes, handed over before the scene
		// atlases are created.
		BitmapTextureAtlas menuBGBtnTexture = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
		this.mMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBGBtnTexture, context,
				"menu_bg.png", 0, 0);
		this.mMenuBtnBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBGBtnTexture, context,
				"btn_bg.png", 320, 300);
		engine.getTextureManager().loadTexture(menuBGBtnTexture);

		// Scene textures
		BitmapTextureAtlas backgroundTexture = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
		BitmapTextureAtlas foodTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		// A 32x128 rocket atlas, taller than in the other themes.
		BitmapTextureAtlas rocketTexture = new BitmapTextureAtlas(32, 128, TextureOptions.BILINEAR);
		BitmapTextureAtlas bombTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		BitmapTextureAtlas sweeperTexture = new BitmapTextureAtlas(32, 512, TextureOptions.BILINEAR);

		BitmapTextureAtlas monkeyTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR);
		BitmapTextureAtlas rubbleTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR);
		BitmapTextureAtlas rockTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		BitmapTextureAtlas hookTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);
		// The Chinese thread image fits a small 32x32 atlas, unlike the tall thread atlases of the
		// beach and scientist themes.
		BitmapTextureAtlas threadTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR);

		BitmapTextureAtlas freezBgTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture,
				context, "bg.png", 0, 0);

		this.mFoodTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(foodTexture, context,
				"food.png", 0, 0, 1, 1);
		this.mRocketTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rocketTexture, context,
				"rocket.png", 0, 0, 1, 1);
		this.mBombTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bombTexture, context,
				"bomb.png", 0, 0, 1, 1);
		this.mSweeperTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sweeperTexture,
				context, "sweeper.png", 0, 0, 1, 1);
		this.mMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monkeyTexture, context,
				"monkey_sprite.png", 0, 0, 8, 6);
		this.mRubbleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rubbleTexture, context,
				"rubble.png", 0, 0, 1, 1);
		this.mRockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rockTexture, context,
				"rock.png", 0, 0, 1, 1);
		// 1 column by 1 row: the Chinese hook region has only tile 0, while the other themes cut
		// the hook into 2 tiles.
		this.mHookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(hookTexture, context,
				"hook.png", 0, 0, 1, 1);
		this.mThreadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(threadTexture, context,
				"thread.png", 0, 0, 1, 1);

		// Powers
		BitmapTextureAtlas powerTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas dancingMonkeyTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas dancingPowerTexture = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mDancingPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				dancingPowerTexture, context, "dugdugi.png", 0, 0, 4, 2);
		// Same 70-pixel spacing of the icons on the power atlas as in the other themes.
		this.mSDPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_sd.png", 0, 0, 1, 1);
		this.mINFPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_inf.png", 70, 0, 1, 1);
		this.mFZPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_fz.png", 140, 0, 1, 1);
		this.mBlindPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_blind.png", 210, 0, 1, 1);
		this.mInVPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_invisble.png", 0, 70, 1, 1);

		this.mDancingMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				dancingMonkeyTexture, context, "monkey_girl.png", 0, 769, 8, 1);
		// Shares the monkey atlas with the 8x6 sheet, starting at y 769.
		this.mFMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monkeyTexture, context,
				"monkey_girl.png", 0, 769, 8, 1);
		BitmapTextureAtlas foodCoverTexture = new BitmapTextureAtlas(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The banana peel is cut into 6 tiles on its own 128x512 atlas, as in the beach and
		// scientist themes.
		this.mFoodCoverTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(foodCoverTexture, context,
				"bannana_peel.png", 0, 0, 1, 6);

		this.mFreezBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(freezBgTexture, context,
				"freezeffect.png", 0, 0);

		// Handed to the engine below with no region taken from them here.
		BitmapTextureAtlas resurrectTexture = new BitmapTextureAtlas(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas resurrectBtnTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		/*
		 * Loads textures for Chinese theme
		 */

		engine.getTextureManager().loadTexture(foodCoverTexture);
		// The banana peel atlas is handed over first, then the scene atlases, then the powers and
		// overlays together.
		engine.getTextureManager().loadTexture(backgroundTexture);
		engine.getTextureManager().loadTexture(foodTexture);
		engine.getTextureManager().loadTexture(rocketTexture);
		engine.getTextureManager().loadTexture(bombTexture);
		engine.getTextureManager().loadTexture(sweeperTexture);
		engine.getTextureManager().loadTexture(monkeyTexture);
		engine.getTextureManager().loadTexture(rubbleTexture);
		engine.getTextureManager().loadTexture(rockTexture);
		engine.getTextureManager().loadTexture(hookTexture);
		engine.getTextureManager().loadTexture(threadTexture);
		engine.getTextureManager().loadTextures(dancingMonkeyTexture, dancingPowerTexture, powerTexture,
				freezBgTexture, resurrectTexture, resurrectBtnTexture);

	}

	/**
	 * The scientist theme is the only one that fills mLazerTextureRegion, and it takes the sweeper
	 * region from a different image.
	 */
	public void loadScientistThemeTextures(Context context, Engine engine) {
		BitmapTextureAtlas menuBGBtnTexture = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
		this.mMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBGBtnTexture, context,
				"menu_bg.png", 0, 0);
		this.mMenuBtnBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBGBtnTexture, context,
				"btn_bg.png", 320, 300);
		engine.getTextureManager().loadTexture(menuBGBtnTexture);

		// Scene textures
		BitmapTextureAtlas backgroundTexture = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
		BitmapTextureAtlas foodTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		BitmapTextureAtlas rocketTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		BitmapTextureAtlas bombTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		// A 32x64 atlas for the laser base image, which becomes mSweeperTextureRegion below.
		BitmapTextureAtlas sweeperTexture = new BitmapTextureAtlas(32, 64, TextureOptions.BILINEAR);
		// A 16x256 atlas for a thin, tall laser image.
		BitmapTextureAtlas lazerTexture = new BitmapTextureAtlas(16, 256, TextureOptions.BILINEAR);

		BitmapTextureAtlas monkeyTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR);
		// The smallest atlas here: rubble must fit 16x16.
		BitmapTextureAtlas rubbleTexture = new BitmapTextureAtlas(16, 16, TextureOptions.BILINEAR);
		// 256x128 gives room for the rock sheet cut into 4 tiles, each up to 64 pixels wide.
		BitmapTextureAtlas rockTexture = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR);
		BitmapTextureAtlas hookTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);
		// 8 pixels wide and 512 tall for the thread image.
		BitmapTextureAtlas threadTexture = new BitmapTextureAtlas(8, 512, TextureOptions.BILINEAR);

		BitmapTextureAtlas freezBgTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture,
				context, "bg.png", 0, 0);

		this.mFoodTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(foodTexture, context,
				"food.png", 0, 0, 1, 1);
		this.mRocketTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rocketTexture, context,
				"rocket.png", 0, 0, 1, 1);
		this.mBombTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bombTexture, context,
				"bomb.png", 0, 0, 1, 1);
		this.mMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monkeyTexture, context,
				"monkey_sprite.png", 0, 0, 8, 6);
		this.mRubbleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rubbleTexture, context,
				"rubble.png", 0, 0, 1, 1);
		// 4 columns by 1 row gives rock tiles 0 to 3; the other themes use a single rock tile.
		this.mRockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rockTexture, context,
				"rock.png", 0, 0, 4, 1);
		this.mHookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(hookTexture, context,
				"hook.png", 0, 0, 2, 1);
		this.mThreadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(threadTexture, context,
				"thread.png", 0, 0, 1, 1);
		// The sweeper field gets "lazer_base.png" in this theme, so code that draws
		// mSweeperTextureRegion shows the laser base here.
		this.mSweeperTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sweeperTexture,
				context, "lazer_base.png", 0, 0, 1, 1);
		// Read from "gfx/scientist/lazer.png" because of the base path set before this loader
		// runs.
		this.mLazerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(lazerTexture, context,
				"lazer.png", 0, 0, 1, 1);

		BitmapTextureAtlas foodCoverTexture = new BitmapTextureAtlas(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// 6 tiles stacked in one column, indices 0 to 5.
		this.mFoodCoverTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(foodCoverTexture, context,
				"bannana_peel.png", 0, 0, 1, 6);
		
		// Powers
		BitmapTextureAtlas powerTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas dancingMonkeyTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas dancingPowerTexture = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mDancingPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				dancingPowerTexture, context, "dugdugi.png", 0, 0, 4, 2);
		// Icon positions match the other themes, so the 46-pixel width limit for the icon at x 210
		// applies here too.
		this.mSDPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_sd.png", 0, 0, 1, 1);
		this.mINFPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_inf.png", 70, 0, 1, 1);
		this.mFZPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_fz.png", 140, 0, 1, 1);
		this.mBlindPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_blind.png", 210, 0, 1, 1);
		this.mInVPowertTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerTexture,
				context, "p_invisble.png", 0, 70, 1, 1);

		this.mDancingMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				dancingMonkeyTexture, context, "monkey_girl.png", 0, 769, 8, 1);
		// Same strip position as in the other themes, under the 8x6 sheet on the monkey atlas.
		this.mFMonkeyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monkeyTexture, context,
				"monkey_girl.png", 0, 769, 8, 1);

		this.mFreezBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(freezBgTexture, context,
				"freezeffect.png", 0, 0);

		// Handed to the engine in the final call; no region is taken from them in this method.
		BitmapTextureAtlas resurrectTexture = new BitmapTextureAtlas(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas resurrectBtnTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		/*
		 * Loads textures for Scientist theme
		 */
		engine.getTextureManager().loadTexture(backgroundTexture);
		// The laser atlas is handed over alongside the sweeper atlas, and the thread and banana
		// peel atlases go together in one call.
		engine.getTextureManager().loadTexture(foodTexture);
		engine.getTextureManager().loadTexture(rocketTexture);
		engine.getTextureManager().loadTexture(bombTexture);
		engine.getTextureManager().loadTexture(sweeperTexture);
		engine.getTextureManager().loadTexture(lazerTexture);
		engine.getTextureManager().loadTexture(monkeyTexture);
		engine.getTextureManager().loadTexture(rubbleTexture);
		engine.getTextureManager().loadTexture(rockTexture);
		engine.getTextureManager().loadTexture(hookTexture);
		engine.getTextureManager().loadTextures(threadTexture, foodCoverTexture);
		engine.getTextureManager().loadTextures(dancingMonkeyTexture, dancingPowerTexture, powerTexture,
				freezBgTexture, resurrectTexture, resurrectBtnTexture);
	}

	/**
	 * Only drops references and makes no call to the engine's texture manager. The fields cleared
	 * here are not the full set: for example the resurrect, freeze, thread, laser, banana peel and
	 * power icon regions keep their values on the old instance.
	 */
	public void releaseResources() {
		this.mBackgroundTextureRegion = null;
		this.mPausedTextureRegion = null;
		this.mMenuBGTextureRegion = null;
		this.mMenuBtnBGTextureRegion = null;

		this.mRocketTextureRegion = null;
		this.mBangTextureRegion = null;
		this.mSweeperTextureRegion = null;
		this.mBombTextureRegion = null;
		this.mFoodTextureRegion = null;
		this.mMonkeyTextureRegion = null;
		this.mRubbleTextureRegion = null;
		this.mRockTextureRegion = null;
		this.mHookTextureRegion = null;
		this.mDancingMonkeyTextureRegion = null;
		this.mDancingPowertTiledTextureRegion = null;

		// Clearing the shared field makes the next getInstance build a new, empty instance, while
		// callers still holding the old one keep seeing whatever fields were not cleared.
		textureManagerInstance = null;
	}

	/**
	 * Reads straight from the app's assets folder through the AssetManager, so the path is not
	 * prefixed by the factory's base path; pass a full path such as "gfx/paused.png". Throws
	 * IOException when the asset cannot be opened.
	 */
	public static Drawable getDrawableFromAsset(Context pContext, final String pImagePath) throws IOException {
		// The stream is opened before the try so that the finally block never runs with an
		// unopened stream.
		InputStream in = (pContext).getAssets().open(pImagePath);
		try {
			// The null second argument is the source name Drawable.createFromStream accepts; the
			// drawable is built from the stream's bytes.
			return Drawable.createFromStream(in, null);
		} finally {
			// Closes the stream whether decoding returns or throws.
			in.close();
		}
	}

	/**
	 * Tile index ranges into the tiled monkey regions, each given as first and last index. On the
	 * 8-column, 6-row sheet, index i is in row i / 8 and column i % 8; for example EAT_FOOD 16 to
	 * 23 is the whole third row.
	 */
	public static class MonkeyAnimation {
		/**
		 * F_MOVE 0 to 5 stays inside the 8 tiles, indices 0 to 7, of an 8x1 strip such as
		 * mFMonkeyTextureRegion.
		 */
		public static final int F_MOVE_START = 0;
		public static final int F_MOVE_END = 5;
		/**
		 * The four moves use two frames each in the first row: bottom 0 to 1, top 2 to 3, right 4
		 * to 5, left 6 to 7.
		 */
		public static final int MOVE_BOTTOM_START = 0;
		public static final int MOVE_BOTTOM_END = 1;
		public static final int MOVE_TOP_START = 2;
		public static final int MOVE_TOP_END = 3;
		public static final int MOVE_RIGHT_START = 4;
		public static final int MOVE_RIGHT_END = 5;
		public static final int MOVE_LEFT_START = 6;
		public static final int MOVE_LEFT_END = 7;

		/**
		 * Rocket launch uses frames 8 and 9, the first two tiles of the second row.
		 */
		public static final int LAUNCH_ROCKET_START = 8;
		public static final int LAUNCH_ROCKET_END = 9;
		/**
		 * Sweeper and bomb launches share frames 10 to 15, the remaining six tiles of the second
		 * row.
		 */
		public static final int LAUNCH_SWEEPER_START = 10;
		public static final int LAUNCH_SWEEPER_END = 15;
		public static final int LAUNCH_BOMB_START = 10;
		public static final int LAUNCH_BOMB_END = 15;
		/**
		 * 16 to 23 fill row 2 and 24 to 31 fill row 3, eight frames each.
		 */
		public static final int EAT_FOOD_START = 16;
		public static final int EAT_FOOD_END = 23;
		public static final int SUPER_MONKEY_START = 24;
		public static final int SUPER_MONKEY_END = 31;

		/**
		 * BLIND_JUMP 18 to 19 falls inside the EAT_FOOD range, and JUMP 2 to 3 is the same range
		 * as MOVE_TOP.
		 */
		public static final int BLIND_JUMP_START = 18;
		public static final int BLIND_JUMP_END = 19;
		public static final int JUMP_START = 2;
		public static final int JUMP_END = 3;
		/**
		 * A single frame, equal to SUPER_MONKEY_END, the last tile of row 3.
		 */
		public static final int FLY_JUMP = 31;

		/**
		 * BLIND 35 to 39 is columns 3 to 7 of row 4.
		 */
		public static final int BLIND_START = 35;
		public static final int BLIND_END = 39;
		/**
		 * DANCING 42 to 47 is columns 2 to 7 of row 5, ending on the last of the 48 tiles.
		 */
		public static final int DANCING_START = 42;
		public static final int DANCING_END = 47;

		/**
		 * Read as milliseconds per frame, an eight-frame range such as EAT_FOOD plays in 800 ms.
		 */
		public static final long FRAME_DURATION = 100;
	}
	
	/**
	 * Tile indices into mHookTextureRegion; both exist only where the hook is cut into 2 columns.
	 */
	public static class HookAnimation {
		/**
		 * Tile 0 is the left half and tile 1 the right half of a 2x1 hook sheet.
		 */
		public static final int CLOSED = 0;
		public static final int OPEN = 1;
	}
}
