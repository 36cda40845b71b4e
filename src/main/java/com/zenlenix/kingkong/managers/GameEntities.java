/*
 * Holds every on-screen game object, the theme's sound effects and the background music as static
 * fields that the rest of the game reads and changes directly. Startup order matters:
 * initSoundAndMusic loads audio from the folder for GameStatus.themeChoosed, and
 * initAndAddEntities builds the sprites, calling initThemeBaseGameObjects for the theme-specific
 * enemies before attaching everything to the scene layers. resetEntities then returns the objects
 * to their start state for a new round, and increaseLevelOfEntites rescales speeds from
 * GameStatus.level. playSound and stopSound map integer action codes to the loaded sounds, and
 * releaseResources drops references when the game is torn down.
 */
package com.zenlenix.kingkong.managers;

import android.content.Context;

import com.zenlenix.kingkong.R;
import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.constants.AMConstants;
import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.device.SharedPreferencesManager;
import com.zenlenix.kingkong.gameobjects.Bang;
import com.zenlenix.kingkong.gameobjects.BlindPower;
import com.zenlenix.kingkong.gameobjects.Bomb;
import com.zenlenix.kingkong.gameobjects.DancingMonkey;
import com.zenlenix.kingkong.gameobjects.DugdugiPower;
import com.zenlenix.kingkong.gameobjects.FMonkey;
import com.zenlenix.kingkong.gameobjects.Food;
import com.zenlenix.kingkong.gameobjects.FoodCover;
import com.zenlenix.kingkong.gameobjects.FreezPower;
import com.zenlenix.kingkong.gameobjects.Hook;
import com.zenlenix.kingkong.gameobjects.HooksThread;
import com.zenlenix.kingkong.gameobjects.IneffectivePower;
import com.zenlenix.kingkong.gameobjects.InvisiblePower;
import com.zenlenix.kingkong.gameobjects.Monkey;
import com.zenlenix.kingkong.gameobjects.ResurrentPower;
import com.zenlenix.kingkong.gameobjects.Rock;
import com.zenlenix.kingkong.gameobjects.Rocket;
import com.zenlenix.kingkong.gameobjects.RocksFallTactic;
import com.zenlenix.kingkong.gameobjects.Rubble;
import com.zenlenix.kingkong.gameobjects.SDPower;
import com.zenlenix.kingkong.gameobjects.Sweeper;
import com.zenlenix.kingkong.gameobjects.beachtheme.BeachSweeper;
import com.zenlenix.kingkong.gameobjects.chinesetheme.ChineseHook;
import com.zenlenix.kingkong.gameobjects.chinesetheme.ChineseSweeper;
import com.zenlenix.kingkong.gameobjects.scientisttheme.Lazer;
import com.zenlenix.kingkong.gameobjects.scientisttheme.ScientistBomb;
import com.zenlenix.kingkong.gameobjects.scientisttheme.ScientistRock;
import com.zenlenix.kingkong.gameobjects.scientisttheme.ScientistSweeper;
import com.zenlenix.kingkong.utils.AMLog;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.Debug;

/**
 * Static-only holder with no instances; every field is shared game-wide, so all methods here read
 * or overwrite the same objects the scene and game logic use.
 */
public class GameEntities {

	/**
	 * Full-screen overlay sized to the camera in initAndAddEntities, attached to layer 0 and left
	 * hidden until shown elsewhere.
	 */
	public static Sprite freezBgSprite;
	public static Sprite pausedSprite;
	public static Monkey monkey;
	public static FMonkey fMonkey;
	public static DancingMonkey dMonkey;
	public static Food food;
	public static Sweeper sweeper;
	/**
	 * Starts null and holds eight Rubble pieces once initAndAddEntities runs; releaseResources
	 * sets it back to null, so loops over it need init to have run.
	 */
	public static Rubble[] rubblesArray = null;
	public static Rocket rocket;
	public static Bomb bomb;
	public static Bang bang;
	public static Hook hook;
	/**
	 * Typed as AnimatedSprite so it can hold a plain AnimatedSprite in theme 0 and a HooksThread
	 * in themes 1 to 3.
	 */
	public static AnimatedSprite hooksThread;
	/**
	 * Length is GameLevelSettings.Rock.NO_OF_ROCKS; in theme 2 the elements are ScientistRock
	 * instances.
	 */
	public static Rock[] rocksArray;
	/**
	 * A fresh instance is built for every theme inside initThemeBaseGameObjects.
	 */
	public static RocksFallTactic rocksFallTactic;
	// support msg texts:
	public static ChangeableText mTextTime;
	public static Text mTextStartGame;
	public static Text mTextGameOver;
	// power stuffs
	public static FoodCover foodCover;
	public static FreezPower freezPower;
	public static ResurrentPower resurrentSprite;
	public static SDPower sdPower;
	public static DugdugiPower dugdugiPower;
	public static BlindPower blindPower;
	public static InvisiblePower invisiblePower;
	public static IneffectivePower ineffectivePower;
	/**
	 * Shares the ineffective power's texture region and its starting point (400, 300), but is a
	 * plain AnimatedSprite with no power behaviour of its own.
	 */
	public static AnimatedSprite ineffectiveSheild;
	// scientist theme
	public static Lazer lazer;
	/**
	 * The audio fields are filled by initSoundAndMusic and only reached through the play, stop and
	 * pause methods below.
	 */
	private static Music mMusic;
	private static Sound mBlastSound;
	private static Sound mJumpSound;
	private static Sound mMonkeyRoarSound;
	private static Sound mRocketChaseSound;
	private static Sound mRocketRemoteSound;
	private static Sound mWineAttackSound;
	private static Sound mRockFallSound;
	/**
	 * Sound for hook throws, played by action code 80.
	 */
	private static Sound mHook;
	private static Sound mPowerShowSound;
	private static Sound mPowerGrabSound;
	private static Sound mBananaPeelHitSound;
	private static Sound mPowerEnd;
	private static Sound mSDPowerAction;
	/**
	 * Loaded from the same monkey-roar file as mMonkeyRoarSound but as a separate Sound, so
	 * setting it to loop does not make the plain roar loop.
	 */
	private static Sound mBlindPowerAction;
	private static Sound mDugdugiSound;

	/**
	 * Restores the start-of-game state for a new round; it needs initAndAddEntities to have run
	 * first, because it dereferences food, monkey, the enemies and both arrays.
	 */
	public static void resetEntities() {
		// Level goes to zero first because the velocity formulas below read it; with level 0 each
		// formula reduces to its start value, e.g. jump X = S_JUMP_VELOCITY_X +
		// LEVEL_INC_JUMP_VELOCITY_X * 0.
		GameStatus.level = 0;
		// Reinstalls the game's scene touch listener so taps drive play again at round start.
		KingKongGame.mScene.setOnSceneTouchListener(KingKongGame.mSceneTouchListener);

		food.setPosition(ScreenConstants.CENTER_X, ScreenConstants.CENTER_Y - 10);
		food.setVisible(true);
		food.setBlindPower(false);
		food.setInvisiblePower(false);
		food.setInEffectPower(false);
		food.setSDPower(false);
		food.setDugdugiPower(false);
		food.setResurrctionPower(false);
		// Clearing every power flag and the snatched flag makes the new round start with
		// unprotected food in the middle of the screen.
		food.mIsFoodSnatched = false;

		// Monkey goes back to its base point on the bottom side, upright, with its animation
		// stopped on tile 0.
		monkey.setPosition(Monkey.B_X, Monkey.B_Y);
		monkey.mJumpVelocityX = GameLevelSettings.Monkey.S_JUMP_VELOCITY_X + GameLevelSettings.Monkey.LEVEL_INC_JUMP_VELOCITY_X * GameStatus.level;
		monkey.mJumpVelocityY = GameLevelSettings.Monkey.S_JUMP_VELOCITY_Y + GameLevelSettings.Monkey.LEVEL_INC_JUMP_VELOCITY_Y * GameStatus.level;
		monkey.mCurrentSide = Monkey.BOTTOM;
		monkey.setRotation(0f);
		monkey.stopAnimation(0);

		// Every enemy sprite is only hidden, not detached, so the same objects are reused in the
		// next round.
		sweeper.setVisible(false);
		rocket.setVisible(false);
		rocket.mRocketVelocity = GameLevelSettings.Rocket.START_ROCKET_VELOCITY + GameLevelSettings.Rocket.LEVEL_INC_ROCKET_VELOCITY * GameStatus.level;

		bomb.setVisible(false);
		bang.setVisible(false);
		hook.setVisible(false);
		hooksThread.setVisible(false);

		// Hides each rock and then each rubble piece left over from the previous round.
		for (int i = 0; i < rocksArray.length; i++) {
			rocksArray[i].setVisible(false);
		}

		for (int i = 0; i < rubblesArray.length; i++) {
			rubblesArray[i].setVisible(false);
		}
	}

	/**
	 * Rescales the monkey's horizontal jump speed and the rocket speed linearly from the current
	 * GameStatus.level, so the level must be updated before this call; at level 3 the rocket speed
	 * is START_ROCKET_VELOCITY + 3 * LEVEL_INC_ROCKET_VELOCITY.
	 */
	public static void increaseLevelOfEntites() {
		monkey.mJumpVelocityX = (GameLevelSettings.Monkey.S_JUMP_VELOCITY_X + GameLevelSettings.Monkey.LEVEL_INC_JUMP_VELOCITY_X * GameStatus.level);
		rocket.mRocketVelocity = (GameLevelSettings.Rocket.START_ROCKET_VELOCITY + GameLevelSettings.Rocket.LEVEL_INC_ROCKET_VELOCITY * GameStatus.level);
	}

	/**
	 * Builds all sprites and texts once and attaches them to the pause scene and the main scene's
	 * layers; the scene's layer children and the texture and font managers must already exist.
	 */
	public static void initAndAddEntities() {
		/* menu and pause screens. */
		pausedSprite = new Sprite(ScreenConstants.CENTER_X - GameTextureManager.getInstance().mPausedTextureRegion.getWidth() / 2, ScreenConstants.CENTER_Y
				- GameTextureManager.getInstance().mPausedTextureRegion.getHeight() / 2, GameTextureManager.getInstance().mPausedTextureRegion) {
			// Touching the pause image resumes play: it closes the pause child scene, restarts the
			// engine, resumes music and clears the menu flag.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				KingKongGame.mScene.clearChildScene();
				KingKongGame.mEngine.start();
				GameEntities.playMusic();
				GameStatus.isMenuOnScreen = false;
				// The touch counts as handled only when the sprite is visible; a hidden sprite
				// lets the event pass on.
				return this.isVisible();
			}
		};

		// The pause sprite has to be both registered as a touch area and attached, or it would be
		// drawn without receiving taps.
		KingKongGame.mPauseScene.registerTouchArea(pausedSprite);
		KingKongGame.mPauseScene.attachChild(pausedSprite);
		// With the pause scene's background off, the paused game stays visible behind the pause
		// image.
		KingKongGame.mPauseScene.setBackgroundEnabled(false);

		// Must run before the attach calls below, since it creates the sweeper, rocket, bomb,
		// hook, hook thread and rocks that get attached to layer 2.
		initThemeBaseGameObjects();

		food = new Food(ScreenConstants.CENTER_X, ScreenConstants.CENTER_Y - 10, GameTextureManager.getInstance().mFoodTextureRegion);
		food.setVisible(false);

		// The resurrect button is created only when the stored count of that power is above zero,
		// so with a count of 0 the field stays unset and nothing is attached for it.
		if (SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "RESSURECT_POWER_STATE") > 0) {
			resurrentSprite = new ResurrentPower(5, 70, GameTextureManager.getInstance().mResurrectBtnTextureRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// A hidden button leaves the touch to the game.
					if (!isVisible())
						return false;
					// Acting only on ACTION_UP makes one tap use the power once instead of
					// reacting to the down and move events too.
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setVisible(false);
						// The count is read again at tap time and lowered by exactly one before
						// the power is applied; a stored 3 becomes 2.
						if (SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "RESSURECT_POWER_STATE") > 0) {
							SharedPreferencesManager.getInstance(GameStatus.activity).setPowerState(GameStatus.activity,
									SharedPreferencesManager.getInstance(GameStatus.activity).getPowerState(GameStatus.activity, "RESSURECT_POWER_STATE") - 1, "RESSURECT_POWER_STATE");
							resurrentSprite.applyResurrectPower();
						}
					}

					// Every event on the shown button is consumed, so taps on it never reach the
					// scene listener.
					return true;
				}
			};
			KingKongGame.mScene.registerTouchArea(GameEntities.resurrentSprite);
			KingKongGame.mScene.attachChild(GameEntities.resurrentSprite);
		}

		foodCover = new FoodCover(ScreenConstants.CENTER_X, ScreenConstants.CENTER_Y - 10, GameTextureManager.getInstance().mFoodCoverTiledTextureRegion);
		foodCover.setVisible(false);

		freezPower = new FreezPower(ScreenConstants.CENTER_X, 40, GameTextureManager.getInstance().mFZPowertTiledTextureRegion);
		freezPower.setVisible(false);

		sdPower = new SDPower(ScreenConstants.CENTER_X, 200, GameTextureManager.getInstance().mSDPowertTiledTextureRegion);
		sdPower.setVisible(false);

		dugdugiPower = new DugdugiPower(ScreenConstants.CENTER_X, 200, GameTextureManager.getInstance().mDancingPowertTiledTextureRegion);
		dugdugiPower.setVisible(false);

		blindPower = new BlindPower(40, 40, GameTextureManager.getInstance().mBlindPowertTiledTextureRegion);
		blindPower.setVisible(false);

		invisiblePower = new InvisiblePower(200, 40, GameTextureManager.getInstance().mInVPowertTiledTextureRegion);
		invisiblePower.setVisible(false);

		ineffectivePower = new IneffectivePower(400, 300, GameTextureManager.getInstance().mINFPowertTiledTextureRegion);
		ineffectivePower.setVisible(false);

		// Separate sprite over the same texture as ineffectivePower, later attached just before it
		// on layer 2.
		ineffectiveSheild = new AnimatedSprite(400, 300, GameTextureManager.getInstance().mINFPowertTiledTextureRegion);
		ineffectiveSheild.setVisible(false);

		// brown rod along the top of the screen
		Rectangle topRod = new Rectangle(0, 60, ScreenConstants.CAMERA_WIDTH, 10);
		// AndEngine colours take 0 to 1 components, so the bytes are divided by 256: 53/256 ≈
		// 0.207, 33/256 ≈ 0.129, 17/256 ≈ 0.066, a dark brown.
		topRod.setColor(53.0f / 256.0f, 33.0f / 256.0f, 17.0f / 256.0f);

		monkey = new Monkey(Monkey.B_X, Monkey.B_Y, GameTextureManager.getInstance().mMonkeyTextureRegion, true, Monkey.BOTTOM);

		// Starts at the right edge of the camera, with its y set so its bottom edge rests on the
		// bottom of the screen (camera height minus one tile height).
		fMonkey = new FMonkey(ScreenConstants.CAMERA_WIDTH, ScreenConstants.CAMERA_HEIGHT - GameTextureManager.getInstance().mFMonkeyTextureRegion.getTileHeight(), GameTextureManager.getInstance()
				.mFMonkeyTextureRegion);
		fMonkey.setVisible(false);

		dMonkey = new DancingMonkey(ScreenConstants.CAMERA_WIDTH, ScreenConstants.CAMERA_HEIGHT - GameTextureManager.getInstance().mDancingMonkeyTextureRegion.getTileHeight(), GameTextureManager
				.getInstance().mDancingMonkeyTextureRegion);
		dMonkey.setVisible(false);

		// Bang and rubble pieces are created frozen with setIgnoreUpdate(true), so the engine
		// skips their updates until game code turns them on.
		bang = new Bang(0, 0, GameTextureManager.getInstance().mBangTextureRegion, false);
		bang.setIgnoreUpdate(true);

		// rubble pieces
		rubblesArray = new Rubble[] {
				new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
				new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
				new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
				new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
				new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
				new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
				new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
				new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false), };

		// Freezes all eight rubble pieces so none moves before it is used.
		for (int i = 0; i < rubblesArray.length; i++) {
			rubblesArray[i].setIgnoreUpdate(true);
		}

		// Stretched to the camera size so the overlay covers the whole screen whatever the
		// texture's own size.
		freezBgSprite = new Sprite(0, 0, GameTextureManager.getInstance().mFreezBgTextureRegion);
		freezBgSprite.setHeight(ScreenConstants.CAMERA_HEIGHT);
		freezBgSprite.setWidth(ScreenConstants.CAMERA_WIDTH);
		// set background
		final Sprite spriteBG = new Sprite(0, 0, GameTextureManager.getInstance().mBackgroundTextureRegion);
		spriteBG.setHeight(ScreenConstants.CAMERA_HEIGHT);
		spriteBG.setWidth(ScreenConstants.CAMERA_WIDTH);
		// The background sprite is scaled to the camera and drawn over a black clear colour.
		KingKongGame.mScene.setBackground(new SpriteBackground(0, 0, 0, spriteBG));
		// Layer indices 0 to 3 are the scene's existing children; layer 0 receives the freeze
		// overlay and the texts below, 1 the monkeys, food cover and rod, 2 the enemies and
		// powers, 3 the food.
		KingKongGame.mScene.getChild(0).attachChild(freezBgSprite);
		freezBgSprite.setVisible(false);
		/* Attach the entities to the scene layers. */
		KingKongGame.mScene.getChild(3).attachChild(food);
		KingKongGame.mScene.getChild(1).attachChild(fMonkey);
		KingKongGame.mScene.getChild(1).attachChild(monkey);
		KingKongGame.mScene.getChild(1).attachChild(foodCover);
		KingKongGame.mScene.getChild(1).attachChild(topRod);

		KingKongGame.mScene.getChild(2).attachChild(sweeper);
		KingKongGame.mScene.getChild(2).attachChild(rocket);
		KingKongGame.mScene.getChild(2).attachChild(bomb);
		KingKongGame.mScene.getChild(2).attachChild(bang);
		KingKongGame.mScene.getChild(2).attachChild(hook);
		KingKongGame.mScene.getChild(2).attachChild(hooksThread);
		KingKongGame.mScene.getChild(2).attachChild(freezPower);
		KingKongGame.mScene.getChild(2).attachChild(invisiblePower);
		KingKongGame.mScene.getChild(2).attachChild(ineffectiveSheild);
		KingKongGame.mScene.getChild(2).attachChild(ineffectivePower);
		KingKongGame.mScene.getChild(2).attachChild(sdPower);
		KingKongGame.mScene.getChild(2).attachChild(blindPower);
		KingKongGame.mScene.getChild(1).attachChild(dMonkey);
		KingKongGame.mScene.getChild(2).attachChild(dugdugiPower);
		// Rocks and rubble are attached one by one after the powers, so they come later in layer
		// 2's child list.
		for (int i = 0; i < rocksArray.length; i++) {
			KingKongGame.mScene.getChild(2).attachChild(rocksArray[i]);
		}

		for (int i = 0; i < rubblesArray.length; i++) {
			KingKongGame.mScene.getChild(2).attachChild(rubblesArray[i]);
		}

		// menu and load screens text.
		GameEntities.mTextTime = new ChangeableText(ScreenConstants.CAMERA_WIDTH - 150, 70, AMFontManager.mScoreFont, GameStatus.activity.getString(R.string.time_time), "Time: 1234567890XXXX".length());
		KingKongGame.mScene.getFirstChild().attachChild(GameEntities.mTextTime);

		GameEntities.mTextStartGame = new Text(ScreenConstants.CENTER_X - 150, ScreenConstants.CENTER_Y, AMFontManager.mChildMenuFontUnPressed, GameStatus.activity.getString(R.string.ingame_tapS));
		KingKongGame.mScene.getFirstChild().attachChild(GameEntities.mTextStartGame);
		// mTextStartGame and mTextGameOver are reassigned in this method, replacing the objects
		// built in initThemeBaseGameObjects; only these later ones are attached to the scene.
		GameEntities.mTextGameOver = new Text(ScreenConstants.CENTER_X - 150, ScreenConstants.CENTER_Y, AMFontManager.mChildMenuFontUnPressed, GameStatus.activity.getString(R.string.ingame_foodS));
		KingKongGame.mScene.getFirstChild().attachChild(GameEntities.mTextGameOver);
		GameEntities.mTextGameOver.setVisible(false);

	}

	// Creates the game objects that depend on the chosen theme.
	public static void initThemeBaseGameObjects() {

		// Themes 0 to 3 each create the sweeper, bomb, rocket, hook, hook thread, rock tactic and
		// rocks; initAndAddEntities attaches those fields, so one of these cases needs to have
		// run.
		switch (GameStatus.themeChoosed) {

			case 0:
				mTextStartGame = new Text(ScreenConstants.CENTER_X - 150, ScreenConstants.CENTER_Y, AMFontManager.mChildMenuFontPressed, "Tap to start the game.");
				mTextGameOver = new Text(ScreenConstants.CENTER_X - AMFontManager.mChildMenuFontPressed.getStringWidth("Food Snatched...") / 2, ScreenConstants.CENTER_Y, AMFontManager.mChildMenuFontPressed,
						"Food Snatched...");

				// Theme 0 uses the base Sweeper, Bomb, Hook and Rock classes with a plain
				// AnimatedSprite as the hook thread.
				sweeper = new Sweeper(ScreenConstants.CENTER_X, ScreenConstants.CAMERA_HEIGHT, GameTextureManager.getInstance().mSweeperTextureRegion.getTileWidth(), ScreenConstants.HALF_DIAGONAL,
						GameTextureManager.getInstance().mSweeperTextureRegion, false);
				sweeper.setIgnoreUpdate(true);

				bomb = new Bomb(ScreenConstants.CENTER_X, ScreenConstants.CAMERA_HEIGHT - 10, GameTextureManager.getInstance().mBombTextureRegion, false);
				bomb.setIgnoreUpdate(true);

				rocket = new Rocket(0, 0, GameTextureManager.getInstance().mRocketTextureRegion, false);
				rocket.setIgnoreUpdate(true);

				hook = new Hook(0, 0, GameTextureManager.getInstance().mHookTextureRegion, false);
				hook.setIgnoreUpdate(true);

				// Stretched to the camera height and hidden, so it only shows once game code turns
				// it on.
				hooksThread = new AnimatedSprite(0, 0, GameTextureManager.getInstance().mSweeperTextureRegion);
				hooksThread.setHeight(ScreenConstants.CAMERA_HEIGHT);
				hooksThread.setVisible(false);
				hooksThread.setIgnoreUpdate(true);

				rocksFallTactic = new RocksFallTactic();
				// Allocates NO_OF_ROCKS slots and fills each one, so no element of rocksArray is
				// left null.
				rocksArray = new Rock[GameLevelSettings.Rock.NO_OF_ROCKS];
				for (int i = 0; i < rocksArray.length; i++) {
					rocksArray[i] = new Rock(0, 0, GameTextureManager.getInstance().mRockTextureRegion, false);
					rocksArray[i].setIgnoreUpdate(true);
				}
				break;

			case 1:
				mTextStartGame = new Text(ScreenConstants.CENTER_X - 150, ScreenConstants.CENTER_Y, AMFontManager.mChildMenuFontPressed, "Tap to start the game.");
				mTextGameOver = new Text(ScreenConstants.CENTER_X - AMFontManager.mChildMenuFontPressed.getStringWidth("Food Snatched...") / 2, ScreenConstants.CENTER_Y, AMFontManager.mChildMenuFontPressed,
						"Food Snatched...");

				sweeper = new BeachSweeper(ScreenConstants.CENTER_X, ScreenConstants.CAMERA_HEIGHT, GameTextureManager.getInstance().mSweeperTextureRegion.getTileWidth(),
						ScreenConstants.HALF_DIAGONAL, GameTextureManager.getInstance().mSweeperTextureRegion, false);
				sweeper.setIgnoreUpdate(true);

				bomb = new Bomb(ScreenConstants.CENTER_X, ScreenConstants.CAMERA_HEIGHT - 10, GameTextureManager.getInstance().mBombTextureRegion, false);
				bomb.setIgnoreUpdate(true);

				rocket = new Rocket(0, 0, GameTextureManager.getInstance().mRocketTextureRegion, false);
				rocket.setIgnoreUpdate(true);
				sweeper.setIgnoreUpdate(true);

				hook = new Hook(0, 0, GameTextureManager.getInstance().mHookTextureRegion, false);
				hook.setIgnoreUpdate(true);

				// The y of -height + 4 puts the thread above the screen with only its bottom 4
				// pixels in view; with a 480-pixel height, y = -476.
				hooksThread = new HooksThread(0, 0, GameTextureManager.getInstance().mSweeperTextureRegion);
				hooksThread.setHeight(ScreenConstants.CAMERA_HEIGHT);
				hooksThread.setVisible(false);
				hooksThread.setIgnoreUpdate(true);
				hooksThread.setPosition(37 + 2, -hooksThread.getHeight() + 4);

				rocksFallTactic = new RocksFallTactic();
				rocksArray = new Rock[GameLevelSettings.Rock.NO_OF_ROCKS];
				for (int i = 0; i < rocksArray.length; i++) {
					rocksArray[i] = new Rock(0, 0, GameTextureManager.getInstance().mRockTextureRegion, false);
					rocksArray[i].setIgnoreUpdate(true);
				}
				break;

			case 2:
				mTextStartGame = new Text(ScreenConstants.CENTER_X - 150, ScreenConstants.CENTER_Y, AMFontManager.mScoreFont, "Tap to start the game.");
				mTextGameOver = new Text(ScreenConstants.CENTER_X - AMFontManager.mChildMenuFontPressed.getStringWidth("Food Snatched...") / 2, ScreenConstants.CENTER_Y, AMFontManager.mScoreFont, "Food Snatched...");
				AMLog.i("setting Scientist Fonts Color to White");

				// Theme 2 swaps in the scientist sweeper, bomb and rocks, and gives the sweeper a
				// laser child.
				sweeper = new ScientistSweeper(ScreenConstants.CENTER_X, ScreenConstants.CAMERA_HEIGHT, GameTextureManager.getInstance().mSweeperTextureRegion, false);
				sweeper.setIgnoreUpdate(true);
				// x = sweeper width / 2 - laser width / 2 centres the laser on the sweeper, e.g.
				// 64 and 16 give 24; y = -CAMERA_HEIGHT with height CAMERA_HEIGHT puts the laser's
				// bottom edge on the sweeper's top edge.
				lazer = new Lazer((sweeper.getWidthScaled() / 2.0f) - (GameTextureManager.getInstance().mLazerTextureRegion.getTileWidth() / 2), -ScreenConstants.CAMERA_HEIGHT,
						GameTextureManager.getInstance().mLazerTextureRegion.getTileWidth(), ScreenConstants.CAMERA_HEIGHT, GameTextureManager.getInstance().mLazerTextureRegion, false);
				// As a child of the sweeper, the laser moves with it and is attached to the scene
				// only through the sweeper.
				sweeper.attachChild(lazer);
				lazer.setIgnoreUpdate(true);
				sweeper.setIgnoreUpdate(true);

				bomb = new ScientistBomb(ScreenConstants.CENTER_X, ScreenConstants.CAMERA_HEIGHT - 10, GameTextureManager.getInstance().mBombTextureRegion, false);
				bomb.setIgnoreUpdate(true);

				rocket = new Rocket(0, 0, GameTextureManager.getInstance().mRocketTextureRegion, false);
				rocket.setIgnoreUpdate(true);
				sweeper.setIgnoreUpdate(true);
				hook = new Hook(0, 0, GameTextureManager.getInstance().mHookTextureRegion, false);
				hook.setIgnoreUpdate(true);
				hooksThread = new HooksThread(0, 0, GameTextureManager.getInstance().mSweeperTextureRegion);
				hooksThread.setHeight(ScreenConstants.CAMERA_HEIGHT);
				hooksThread.setVisible(false);
				hooksThread.setIgnoreUpdate(true);
				// Same off-screen placement as theme 1 but at x 29 with 2 pixels left in view.
				hooksThread.setPosition(29, -hooksThread.getHeight() + 2);
				rocksFallTactic = new RocksFallTactic();
				// The array is created as ScientistRock[], so only ScientistRock instances can be
				// stored in it.
				rocksArray = new ScientistRock[GameLevelSettings.Rock.NO_OF_ROCKS];
				for (int i = 0; i < rocksArray.length; i++) {
					// Each rock gets its own clone of the rock region rather than sharing one, so
					// changes to one rock's region stay with that rock.
					rocksArray[i] = new ScientistRock(0, 0, GameTextureManager.getInstance().mRockTextureRegion.clone(), false);
					rocksArray[i].setIgnoreUpdate(true);
				}
				break;

			case 3:
				mTextStartGame = new Text(ScreenConstants.CENTER_X - 150, ScreenConstants.CENTER_Y, AMFontManager.mChildMenuFontPressed, "Tap to start the game.");
				mTextGameOver = new Text(ScreenConstants.CENTER_X - AMFontManager.mChildMenuFontPressed.getStringWidth("Food Snatched...") / 2, ScreenConstants.CENTER_Y, AMFontManager.mChildMenuFontPressed,
						"Food Snatched...");

				sweeper = new ChineseSweeper(ScreenConstants.CENTER_X, ScreenConstants.CAMERA_HEIGHT, GameTextureManager.getInstance().mSweeperTextureRegion.getTileWidth(),
						ScreenConstants.HALF_DIAGONAL, GameTextureManager.getInstance().mSweeperTextureRegion, false);
				sweeper.setIgnoreUpdate(true);

				bomb = new Bomb(ScreenConstants.CENTER_X, ScreenConstants.CAMERA_HEIGHT - 10, GameTextureManager.getInstance().mBombTextureRegion, false);
				bomb.setIgnoreUpdate(true);
				sweeper.setIgnoreUpdate(true);

				rocket = new Rocket(0, 0, GameTextureManager.getInstance().mRocketTextureRegion, false);
				rocket.setIgnoreUpdate(true);
				// Theme 3 uses ChineseSweeper and ChineseHook, while the bomb, rocket and rocks
				// are the base classes.
				hook = new ChineseHook(0, 0, GameTextureManager.getInstance().mHookTextureRegion, false);
				hook.setIgnoreUpdate(true);

				hooksThread = new HooksThread(0, 0, GameTextureManager.getInstance().mSweeperTextureRegion);
				hooksThread.setVisible(false);
				hooksThread.setIgnoreUpdate(true);

				rocksFallTactic = new RocksFallTactic();
				rocksArray = new Rock[GameLevelSettings.Rock.NO_OF_ROCKS];
				for (int i = 0; i < rocksArray.length; i++) {
					rocksArray[i] = new Rock(0, 0, GameTextureManager.getInstance().mRockTextureRegion, false);
					rocksArray[i].setIgnoreUpdate(true);
				}
				break;
		}

	}

	/**
	 * Loads every sound and the music for the current theme; it needs the engine's sound and music
	 * managers and should run before any play call.
	 */
	public static void initSoundAndMusic(final Context pContext) {
		try {
			switch (GameStatus.themeChoosed) {

				case 0:
					// The base path selects the theme folder, so the same file names below load
					// per theme, e.g. theme 1 reads jump.mp3 from mfx/beach/.
					SoundFactory.setAssetBasePath("mfx/");
					MusicFactory.setAssetBasePath("mfx/");
					break;

				case 1:
					SoundFactory.setAssetBasePath("mfx/beach/");
					MusicFactory.setAssetBasePath("mfx/beach/");
					break;

				case 2:
					SoundFactory.setAssetBasePath("mfx/scientist/");
					MusicFactory.setAssetBasePath("mfx/scientist/");
					break;

				case 3:
					SoundFactory.setAssetBasePath("mfx/chinese/");
					MusicFactory.setAssetBasePath("mfx/chinese/");
					break;
			}

			// Loads run in order inside one try, so an IOException on one file skips every load
			// after it and leaves those fields null.
			mBlastSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "blast.mp3");
			mJumpSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "jump.mp3");
			mMonkeyRoarSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "monkey-roar.mp3");
			mRocketChaseSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "rocket-chase.mp3");
			mRocketRemoteSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "rocket-remote.mp3");
			mWineAttackSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "wine-attack.mp3");
			mRockFallSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "rock-fall.mp3");
			mHook = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "hook.mp3");
			mPowerShowSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "power_show.mp3");
			mPowerGrabSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "power_grab.mp3");
			mBananaPeelHitSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "banana_splat.mp3");
			mPowerEnd = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "magic_reverse.mp3");
			// Power-end sound and background music are both played at half volume.
			mPowerEnd.setVolume(0.5f);
			mSDPowerAction = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "whistle.mp3");
			mDugdugiSound = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "dugdugi.mp3");
			mBlindPowerAction = SoundFactory.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "monkey-roar.mp3");
			// Looping keeps the blind-power sound repeating until stopSound(130) stops it.
			mBlindPowerAction.setLooping(true);

			// Music loops so it keeps going for the whole session until paused by stopMusic.
			mMusic = MusicFactory.createMusicFromAsset(KingKongGame.mEngine.getMusicManager(), pContext, "BG.ogg");
			mMusic.setVolume(0.5f);
			mMusic.setLooping(true);
		}
		catch (final IOException e) {
			AMLog.i("Exception " + e.getMessage());
			Debug.e(e);
		}
	}

	public static void playMusic() {
		/* Play the background music. */
		try {
			// Any exception is caught, including a NullPointerException when the music was not
			// loaded or was released, so a call then does nothing.
			mMusic.play();
		}
		catch (final Exception e) {}
	}

	public static void stopMusic() {
		/* Pause the background music. */
		try {
			mMusic.pause();
		}
		catch (final Exception e) {}
	}

	/**
	 * Only codes 120, 130 and 150 have a stop here; they match the same codes in playSound, and
	 * other codes are ignored.
	 */
	public static void stopSound(final int action) {
		switch (action) {

			case 120:/* scientist power */
				mSDPowerAction.stop();
				break;

			case 130:/* blind power */
				mBlindPowerAction.stop();
				break;
			case 150:/* dancing power */
				mDugdugiSound.stop();
				break;
		}
	}

	/**
	 * Maps an action code to one sound; codes not listed here play nothing.
	 */
	public static void playSound(final int action) {
		switch (action) {
			case AMConstants.Sounds.BLAST_SOUND:/* split the food. */
				mBlastSound.play();
				break;
			case AMConstants.Sounds.JUMP_SOUND:/* jump. */
				mJumpSound.play();
				break;
			case AMConstants.Sounds.MONKEY_ROAR_SOUND:/* roar sound. */
				mMonkeyRoarSound.play();
				break;
			case AMConstants.Sounds.ROCKET_CHASE_SOUND:/* rocket chase sound. */
				mRocketChaseSound.play();
				// Rocket sounds are set to loop right after play and keep repeating until
				// stopAllSounds stops them.
				mRocketChaseSound.setLooping(true);
				break;
			case AMConstants.Sounds.ROCKET_REMOTE_SOUND:/* rocket remote sound. */
				mRocketRemoteSound.play();
				mRocketRemoteSound.setLooping(true);
				break;
			case AMConstants.Sounds.WINE_ATTACK_SOUND:/* wine attack sound. */
				mWineAttackSound.play();
				break;
			// Codes from 70 upward are written as literals and line up with the codes used in
			// stopSound.
			case 70:/* rocks fall sound. */
				mRockFallSound.play();
				break;
			case 80:/* hooks throw. */
				mHook.play();
				break;
			case 90:/* power show */
				mPowerShowSound.play();
				break;

			case 100:/* power snatched */
				mPowerGrabSound.play();
				break;

			case 110:/* power end */
				mPowerEnd.play();
				break;
			case 120:/* scientist power */
				mSDPowerAction.play();
				break;

			case 130:/* blind power */
				mBlindPowerAction.play();
				break;

			case 140:/* banana peel hit */
				mBananaPeelHitSound.play();
				break;
			case 150:/* dancing power */
				mDugdugiSound.play();
				break;
		}
	}

	/**
	 * Stops only the two looping rocket sounds; the looping blind and other power sounds are
	 * stopped through stopSound.
	 */
	public static void stopAllSounds() {
		/* Stop the rocket sounds. */
		mRocketChaseSound.stop();
		mRocketRemoteSound.stop();
	}

	/**
	 * Drops references so the objects can be collected; after this, resetEntities or playSound on
	 * a cleared sound throws NullPointerException, while playMusic and stopMusic swallow it.
	 */
	public static void releaseResources() {

		pausedSprite = null;
		monkey = null;
		food = null;
		sweeper = null;
		rocket = null;
		bomb = null;
		bang = null;
		rubblesArray = null;
		mTextTime = null;

		mTextStartGame = null;
		mTextGameOver = null;
		mMusic = null;
		/* Sounds */
		mBlastSound = null;
		mJumpSound = null;
		mMonkeyRoarSound = null;
		mRocketChaseSound = null;
		mRocketRemoteSound = null;
		mWineAttackSound = null;
		mRockFallSound = null;
		mHook = null;

	}

	/**
	 * Puts the monkey back on its first tactic with the sequence marked unfinished, so the tactic
	 * sequence restarts from the beginning.
	 */
	public static void resetTactics() {
		monkey.currentTactic = 0;
		monkey.isTacticsSequenceCompleted = false;
	}
}
