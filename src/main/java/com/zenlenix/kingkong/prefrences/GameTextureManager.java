/*
 * Holds the game's textures and regions in one shared instance, created on first request.
 * loadTextures creates one texture per image and cuts each region from that texture's top-left
 * corner. It then loads three fonts through FontManager and passes the image textures to the
 * engine's texture manager. Until loadTextures runs, and again after ReleaseMemory drops the
 * instance, getInstance gives an object whose fields are all null. MonkeyAnimation names frame
 * ranges in the monkey sprite sheet.
 */
package com.zenlenix.kingkong.prefrences;

import android.content.Context;

import com.zenlenix.kingkong.R;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameTextureManager {
	// ===========================================================
	// Fields
	// ===========================================================
	private static GameTextureManager textureManagerInstance;

	/**
	 * These three font textures are only allocated in loadTextures, as 256 by 256 bilinear
	 * textures. Unlike the image textures, they are not passed to the texture manager there.
	 */
	public Texture mFontTexturePressed;
	public Texture mFontTextureUnPressed;
	public Texture mFontScoreTexture;

	public TextureRegion mBackgroundTextureRegion;
	public TextureRegion mPausedTextureRegion;
	public TextureRegion mMenuBGTextureRegion;
	public TextureRegion mMenuBtnBGTextureRegion;

	public TiledTextureRegion mFoodTextureRegion;
	public TiledTextureRegion mRocketTextureRegion;
	public TiledTextureRegion mBombTextureRegion;
	public TiledTextureRegion mSweeperTextureRegion;
	public TiledTextureRegion mBangTextureRegion;
	public TiledTextureRegion mMonkeyTextureRegion;
	public TiledTextureRegion mRubbleTextureRegion;
	// ===========================================================
	// Constructors
	// ===========================================================

	private GameTextureManager() {

	}

	/**
	 * Creates the instance on the first call. Its fields stay null until loadTextures runs on it.
	 */
	public static GameTextureManager getInstance() {
		if (textureManagerInstance == null) {
			textureManagerInstance = new GameTextureManager();
		}

		return textureManagerInstance;
	}

	public void loadTextures(final Context activity, final Engine pEngine)
			throws Exception {
		mFontTextureUnPressed = new Texture(256, 256, TextureOptions.BILINEAR);
		mFontTexturePressed = new Texture(256, 256, TextureOptions.BILINEAR);
		mFontScoreTexture = new Texture(256, 256, TextureOptions.BILINEAR);

		// All texture sizes are powers of two. Each texture holds a single image placed at 0,0, so
		// it must be at least as large as that image.
		final Texture mBackgroundTexture = new Texture(1024, 1024,
				TextureOptions.DEFAULT);
		final Texture mPausedTexture = new Texture(256, 128,
				TextureOptions.DEFAULT);
		final Texture mMenuBGTexture = new Texture(1024, 1024,
				TextureOptions.DEFAULT);
		final Texture mMenuBtnTexture = new Texture(256, 128,
				TextureOptions.DEFAULT);

		final Texture mFoodTexture = new Texture(64, 64, TextureOptions.BILINEAR);
		final Texture mRocketTexture = new Texture(32, 64,
				TextureOptions.BILINEAR);
		final Texture mBombTexture = new Texture(64, 64, TextureOptions.BILINEAR);
		final Texture mSweeperTexture = new Texture(32, 512,
				TextureOptions.BILINEAR);
		final Texture mBangTexture = new Texture(256, 256,
				TextureOptions.BILINEAR);
		final Texture mMonkeyTexture = new Texture(1024, 512,
				TextureOptions.BILINEAR);
		final Texture mRubbleTexture = new Texture(32, 32,
				TextureOptions.BILINEAR);

		// Every plain region comes from an asset path except the button background, which comes
		// from an Android drawable resource through R.
		this.mBackgroundTextureRegion = TextureRegionFactory
				.createFromAsset(mBackgroundTexture, activity,
						"gfx/bg.png", 0, 0);
		this.mPausedTextureRegion = TextureRegionFactory
				.createFromAsset(mPausedTexture, activity,
						"gfx/paused.png", 0, 0);
		this.mMenuBGTextureRegion = TextureRegionFactory
				.createFromAsset(mMenuBGTexture, activity,
						"gfx/menu_bg.png", 0, 0);
		this.mMenuBtnBGTextureRegion = TextureRegionFactory
				.createFromResource(mMenuBtnTexture, activity,
						R.drawable.btn_bg, 0, 0);

		// The last two arguments are tile columns and rows. With 1 and 1, the whole image becomes
		// a single tile.
		this.mFoodTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mFoodTexture, activity,
						"gfx/food.png", 0, 0, 1, 1);
		this.mRocketTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mRocketTexture, activity,
						"gfx/rocket.png", 0, 0, 1, 1);
		this.mBombTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mBombTexture, activity, "gfx/bomb.png",
						0, 0, 1, 1);
		this.mSweeperTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mSweeperTexture, activity,
						"gfx/sweeper.png", 0, 0, 1, 1);
		this.mBangTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mBangTexture, activity, "gfx/bang.png",
						0, 0, 1, 1);
		// Eight columns by four rows gives 32 tiles, numbered along each row, so index 9 is row 1,
		// column 1 counting from zero. The MonkeyAnimation ranges index into this grid.
		this.mMonkeyTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mMonkeyTexture, activity,
						"gfx/monkey_sprite.png", 0, 0, 8, 4);
		this.mRubbleTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mRubbleTexture, activity,
						"gfx/rubble.png", 0, 0, 1, 1);

		// The font getters take the engine, not the font textures created above.
		pEngine.getFontManager().loadFont(
				FontManager.getChildMenuFontPressed(pEngine));
		pEngine.getFontManager().loadFont(
				FontManager.getChildMenuFontUnPressed(pEngine));
		pEngine.getFontManager().loadFont(FontManager.getScoreFont(pEngine));

		// Each image texture is handed to the texture manager only after all regions have been cut
		// from it.
		pEngine.getTextureManager().loadTexture(mBackgroundTexture);
		pEngine.getTextureManager().loadTexture(mPausedTexture);
		pEngine.getTextureManager().loadTexture(mMenuBGTexture);
		pEngine.getTextureManager().loadTexture(mMenuBtnTexture);

		pEngine.getTextureManager().loadTexture(mFoodTexture);
		pEngine.getTextureManager().loadTexture(mRocketTexture);
		pEngine.getTextureManager().loadTexture(mBombTexture);
		pEngine.getTextureManager().loadTexture(mSweeperTexture);
		pEngine.getTextureManager().loadTexture(mBangTexture);
		pEngine.getTextureManager().loadTexture(mMonkeyTexture);
		pEngine.getTextureManager().loadTexture(mRubbleTexture);
	}

	/**
	 * Only the static reference is dropped, and textures already given to the engine are not
	 * unloaded here. The next getInstance returns a new instance whose fields are null until
	 * loadTextures runs again.
	 */
	public void ReleaseMemory() {
		textureManagerInstance = null;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static class MonkeyAnimation {
		/**
		 * Each animation is a start and an end tile index into the 32-tile monkey sheet. EAT_FOOD
		 * spans 16 to 23, one full row of eight. Bomb and sweeper launches share frames 10 to 15,
		 * and moving to the top shares frames 2 and 3 with the jump.
		 */
		public final static long FRAME_DURATION = 100;

		public final static int MOVE_BOTTOM_START = 0;
		public final static int MOVE_BOTTOM_END = 1;

		public final static int JUMP_START = 2;
		public final static int JUMP_END = 3;

		public final static int MOVE_RIGHT_START = 4;
		public final static int MOVE_RIGHT_END = 5;

		public final static int MOVE_LEFT_START = 6;
		public final static int MOVE_LEFT_END = 7;

		public final static int LAUNCH_ROCKET_START = 8;
		public final static int LAUNCH_ROCKET_END = 9;

		public final static int LAUNCH_BOMB_START = 10;
		public final static int LAUNCH_BOMB_END = 15;

		public final static int LAUNCH_SWEEPER_START = 10;
		public final static int LAUNCH_SWEEPER_END = 15;

		public final static int EAT_FOOD_START = 16;
		public final static int EAT_FOOD_END = 23;

		public final static int MOVE_TOP_START = 2;
		public final static int MOVE_TOP_END = 3;
	}
}
