/*
 * Holds every game sprite, on-screen text, sound and the music as static fields shared across the
 * game, and builds and resets them. initAndAddEntities creates the sprites and texts and adds them
 * to layers of KingKongGame.mScene and the pause scene. It must run before resetEntities,
 * increaseLevelOfEntites or any collision check reads these fields, since they start null.
 * initSoundAndMusic must run before playSound, playMusic, stopMusic or stopAllSounds.
 * resetEntities returns everything to the level-0 start, and increaseLevelOfEntites rescales
 * speeds from GameStatus.level.
 */
package com.zenlenix.kingkong.prefrences;

import android.content.Context;

import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.bo.Bang;
import com.zenlenix.kingkong.bo.Bomb;
import com.zenlenix.kingkong.bo.Food;
import com.zenlenix.kingkong.bo.Monkey;
import com.zenlenix.kingkong.bo.Rocket;
import com.zenlenix.kingkong.bo.Rubble;
import com.zenlenix.kingkong.bo.Sweeper;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.Debug;

public class GameEntities {

	public static Monkey monkey;
	public static Food food;
	public static Sweeper sweeper;
	public static Bomb bomb;
	public static Rocket rocket;
	public static Bang bang;

	/**
	 * Built in the static initializer, so GameTextureManager's rubble region is read when this
	 * class is first loaded, not when initAndAddEntities runs. All eight pieces share that region
	 * and start hidden at (0, 0).
	 */
	public static Rubble[] rubblesArray = {
			new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
			new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
			new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
			new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
			new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
			new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
			new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false),
			new Rubble(0, 0, GameTextureManager.getInstance().mRubbleTextureRegion, false)};

	public static void resetEntities() {

		// With level set to 0 first, the formulas below reduce to their start values: jump
		// velocity 400 by 600 and rocket velocity 200.
		GameStatus.level = 0;
		mTextLevel.setText("Level: " + GameStatus.level);
		// to start the game
		KingKongGame.mScene.setOnSceneTouchListener(KingKongGame.mSceneTouchListener);

		food.setBasePosition();
		food.setVisible(true);
		food.mIsFoodSnatched = false;

		monkey.setPosition(Monkey.B_X, Monkey.B_Y);
		monkey.mJumpVelocityX = GameLevelSettings.Monkey.S_JUMP_VELOCITY_X + GameLevelSettings.Monkey.LEVEL_INC_JUMP_VELOCITY_X * GameStatus.level;
		monkey.mJumpVelocityY = GameLevelSettings.Monkey.S_JUMP_VELOCITY_Y + GameLevelSettings.Monkey.LEVEL_INC_JUMP_VELOCITY_Y * GameStatus.level;
		monkey.mCurrentSide = 0;

		// Every weapon and each rubble piece is hidden; hidden rubble and sweeper skip their food
		// check until shown again.
		sweeper.setVisible(false);

		rocket.setVisible(false);
		rocket.mRocketVelocity = GameLevelSettings.Rocket.START_ROCKET_VELOCITY
				+ GameLevelSettings.Rocket.LEVEL_INC_ROCKET_VELOCITY
				* GameStatus.level;

		bomb.setVisible(false);
		bang.setVisible(false);

		for (int i = 0; i < rubblesArray.length; i++)
			rubblesArray[i].setVisible(false);
	}

	/**
	 * Only the horizontal jump velocity and the rocket velocity follow the level here, and the
	 * vertical jump velocity keeps its value. At level 3 they become 400 + 40 * 3 = 520 and 200 +
	 * 15 * 3 = 245.
	 */
	public static void increaseLevelOfEntites() {

		monkey.mJumpVelocityX = GameLevelSettings.Monkey.S_JUMP_VELOCITY_X + GameLevelSettings.Monkey.LEVEL_INC_JUMP_VELOCITY_X * GameStatus.level;
		rocket.mRocketVelocity = GameLevelSettings.Rocket.START_ROCKET_VELOCITY + GameLevelSettings.Rocket.LEVEL_INC_ROCKET_VELOCITY * GameStatus.level;
	}

	public static Sprite pausedSprite;
	public static Text mTextStartGame;
	public static Text mTextGameOver;
	public static ChangeableText mTextTime;
	public static ChangeableText mTextLevel;

	// Adding all the entities of game to the screen.
	public static void initAndAddEntities() {

		// Centres the pause image by offsetting the screen centre by half the region's width and
		// height. The pause scene's background is then turned off.
		pausedSprite = new Sprite(ScreenConstants.CENTER_X - GameTextureManager.getInstance().mPausedTextureRegion.getWidth() / 2,
				ScreenConstants.CENTER_Y - GameTextureManager.getInstance().mPausedTextureRegion.getHeight() / 2,
				GameTextureManager.getInstance().mPausedTextureRegion);
		KingKongGame.mPauseScene.getTopLayer().addEntity(pausedSprite);
		KingKongGame.mPauseScene.setBackgroundEnabled(false);

		// The food stays hidden until resetEntities shows it.
		food = new Food(ScreenConstants.CENTER_X, 40, GameTextureManager.getInstance().mFoodTextureRegion);
		food.setVisible(false);

		monkey = new Monkey(Monkey.B_X, Monkey.B_Y,
				GameTextureManager.getInstance().mMonkeyTextureRegion, true, 0);

		// The sweeper starts with its top on the bottom edge, out of view, and its height is
		// stretched to HALF_DIAGONAL. Sweeper.launch raises it by that height and turns it about
		// its bottom centre.
		sweeper = new Sweeper(ScreenConstants.CENTER_X,
				ScreenConstants.CAMERA_HEIGHT, GameTextureManager.getInstance().mSweeperTextureRegion,
				false);
		sweeper.setHeight(ScreenConstants.HALF_DIAGONAL);

		rocket = new Rocket(0, 0, GameTextureManager.getInstance().mRocketTextureRegion, false);

		bomb = new Bomb(ScreenConstants.CENTER_X,
				ScreenConstants.CAMERA_HEIGHT - 10, GameTextureManager.getInstance().mBombTextureRegion, false);

		bang = new Bang(0, 0, GameTextureManager.getInstance().mBangTextureRegion, false);

		// The background sprite is stretched to the camera size and wrapped in a SpriteBackground
		// with a black clear colour.
		Sprite spriteBG = new Sprite(0, 0, GameTextureManager.getInstance().mBackgroundTextureRegion);
		spriteBG.setHeight(ScreenConstants.CAMERA_HEIGHT);
		spriteBG.setWidth(ScreenConstants.CAMERA_WIDTH);

		KingKongGame.mScene.setBackground(new SpriteBackground(0, 0, 0, spriteBG));

		// Food, monkey and weapons go to separate layers chosen by Constants index, while the
		// texts go on the top layer.
		KingKongGame.mScene.getLayer(Constants.FOOD_LAYER).addEntity(food);
		KingKongGame.mScene.getLayer(Constants.MONKEY_LAYER).addEntity(monkey);

		KingKongGame.mScene.getLayer(Constants.WEAPONS_LAYER).addEntity(sweeper);

		KingKongGame.mScene.getLayer(Constants.WEAPONS_LAYER).addEntity(rocket);
		KingKongGame.mScene.getLayer(Constants.WEAPONS_LAYER).addEntity(bomb);
		KingKongGame.mScene.getLayer(Constants.WEAPONS_LAYER).addEntity(bang);
		for (int i = 0; i < rubblesArray.length; i++) {
			KingKongGame.mScene.getLayer(Constants.WEAPONS_LAYER).addEntity(rubblesArray[i]);
		}

		// -Font-
		KingKongGame.mEngine.getTextureManager().loadTexture(GameTextureManager.getInstance().mFontTextureUnPressed);
		KingKongGame.mEngine.getTextureManager().loadTexture(GameTextureManager.getInstance().mFontTexturePressed);
		KingKongGame.mEngine.getTextureManager().loadTexture(GameTextureManager.getInstance().mFontScoreTexture);

		// ChangeableText reserves room for its longest text up front. "Time: 1234567890" gives a
		// capacity of 16 characters.
		mTextTime = new ChangeableText(ScreenConstants.CAMERA_WIDTH - 150, 10,
				FontManager.getScoreFont(KingKongGame.mEngine), "Time: ", "Time: 1234567890".length());
		KingKongGame.mScene.getTopLayer().addEntity(mTextTime);

		// The level text uses the same scheme: "Level: 1234567890" gives 17 characters. It starts
		// hidden.
		mTextLevel = new ChangeableText(10, 10,
				FontManager.getScoreFont(KingKongGame.mEngine), "Level: ", "Level: 1234567890".length());
		KingKongGame.mScene.getTopLayer().addEntity(mTextLevel);
		mTextLevel.setVisible(false);

		// Both messages share one spot, CENTER_X - 150 at CENTER_Y. The start prompt shows first
		// and the game-over message starts hidden.
		mTextStartGame = new Text(ScreenConstants.CENTER_X - 150, ScreenConstants.CENTER_Y,
				FontManager.getChildMenuFontPressed(KingKongGame.mEngine), "Tap to start the game.");
		KingKongGame.mScene.getTopLayer().addEntity(mTextStartGame);

		mTextGameOver = new Text(ScreenConstants.CENTER_X - 150, ScreenConstants.CENTER_Y,
				FontManager.getChildMenuFontPressed(KingKongGame.mEngine), "Food Snatched...");
		KingKongGame.mScene.getTopLayer().addEntity(mTextGameOver);
		mTextGameOver.setVisible(false);

	}

	private static Sound mBlastSound;
	private static Sound mJumpSound;
	private static Sound mMonkeyRoarSound;
	private static Sound mRocketChaseSound;
	private static Sound mRocketRemoteSound;
	private static Sound mWineAttackSound;
	private static Music mMusic;

	/**
	 * Loads six sounds and the looping half-volume music from the mfx assets through the engine's
	 * managers. All loads share one try block, so if one throws IOException the rest are skipped
	 * and stay null, and only a log entry records it.
	 */
	public static void initSoundAndMusic(final Context pContext) {
		try {
			GameEntities.mBlastSound = SoundFactory
					.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "mfx/blast.mp3");
			GameEntities.mJumpSound = SoundFactory
					.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "mfx/jump.mp3");
			GameEntities.mMonkeyRoarSound = SoundFactory
					.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "mfx/monkey-roar.mp3");
			GameEntities.mRocketChaseSound = SoundFactory
					.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "mfx/rocket-chase.mp3");
			GameEntities.mRocketRemoteSound = SoundFactory
					.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "mfx/rocket-remote.mp3");
			GameEntities.mWineAttackSound = SoundFactory
					.createSoundFromAsset(KingKongGame.mEngine.getSoundManager(), pContext, "mfx/wine-attack.mp3");

			GameEntities.mMusic = MusicFactory.createMusicFromAsset(KingKongGame.mEngine.getMusicManager(), pContext, "mfx/BG.ogg");
			GameEntities.mMusic.setVolume(0.5f);
			GameEntities.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Because stopMusic pauses rather than stops, a later playMusic carries on from where the
	 * music paused.
	 */
	public static void playMusic() {
		mMusic.play();
	}

	public static void stopMusic() {
		mMusic.pause();
	}

	public static void playSound(int action) {

		// Action codes come from Constants.Sounds. A code matching no case plays nothing.
		switch (action) {
			case Constants.Sounds.BLAST_SOUND:

				mBlastSound.play();
				break;
			case Constants.Sounds.JUMP_SOUND:
				mJumpSound.play();
				break;
			case Constants.Sounds.MONKEY_ROAR_SOUND:
				mMonkeyRoarSound.play();
				break;
			// Only the two rocket sounds are set to loop, and they are the only ones stopAllSounds
			// stops.
			case Constants.Sounds.ROCKET_CHASE_SOUND:
				mRocketChaseSound.play();
				mRocketChaseSound.setLooping(true);
				break;
			case Constants.Sounds.ROCKET_REMOTE_SOUND:
				mRocketRemoteSound.play();
				mRocketRemoteSound.setLooping(true);
				break;
			case Constants.Sounds.WINE_ATTACK_SOUND:
				mWineAttackSound.play();
				break;
		}
	}

	public static void stopAllSounds() {
		mRocketChaseSound.stop();
		mRocketRemoteSound.stop();
	}

}
