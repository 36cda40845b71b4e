/*
 * Builds and runs the menu shown over the game when a round ends. The constructor creates five
 * labels and six sprite items once. createMenuScene adds them to a new MenuScene with the labels
 * hidden, lays them out with setMenuItemPostions and registers this object as the click listener.
 * setTextviews later fills in the two score labels and shows every label. Clicks restart the game,
 * finish the activity or show a toast.
 */
package com.zenlenix.kingkong.managers;

import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.zenlenix.kingkong.activities.KingKongGame;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gamelogic.GameStrategy;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;

/**
 * The end-of-game menu of one game activity, and the click listener for its own items. The items
 * are built once and reused by every createMenuScene call.
 */
public class MenuSceneManager implements MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Fields
	// ===========================================================
	private ChangeableText mTvUserScore;
	private ChangeableText mTvHighScore;
	private Text mTvSubmitScore;
	private Text mTvPlayAgain;
	private Text mTvMainMenu;

	private SpriteMenuItem mBackground;
	private SpriteMenuItem mBtnUserScore;
	private SpriteMenuItem mBtnHighScore;
	private SpriteMenuItem mBtnSubmitScore;
	private SpriteMenuItem mBtnPlayAgain;
	private SpriteMenuItem mBtnMainMenu;

	// ===========================================================
	// Constructors
	// ===========================================================
	private final int I_PLAY_AGAIN = 1;
	private final int I_MAIN_MENU = 2;
	private final int I_SUBMIT_SCORE = 3;

	/**
	 * Reads fonts and the menu regions here. AMFontManager.init and GameTextureManager.loadTextures
	 * must have run first, or the texts get null fonts and the sprites null regions.
	 */
	public MenuSceneManager() {
		// The capacity argument is the length of the placeholder string, so any text setTextviews
		// puts into this label must fit within that many characters.
		mTvUserScore = new ChangeableText(
				0,
				0,
				AMFontManager.mChildMenuFontPressed,
				"Your Score",
				"XXXXXXXXXXXXXXXXXXXXXXXX".length());

		mTvHighScore = new ChangeableText(
				0,
				0,
				AMFontManager.mChildMenuFontPressed,
				"High Score",
				"XXXXXXXXXXXXXXXXXXXXXXXX".length());
		mTvSubmitScore = new Text(0, 0,
				AMFontManager.mChildMenuFontUnPressed,
				"Submit Score");
		mTvPlayAgain = new Text(0, 0,
				AMFontManager.mChildMenuFontUnPressed,
				"Play Again");
		mTvMainMenu = new Text(0, 0,
				AMFontManager.mChildMenuFontUnPressed,
				"Main Menu");

		// The background and the two score items get negative IDs that match no case in
		// onMenuItemClicked. Touching them returns false and does nothing. Only the three buttons
		// built with the I_ constants react; those constants are final with constant initializers,
		// which Java accepts as case labels.
		mBackground = new SpriteMenuItem(-1,
				GameTextureManager.getInstance().mMenuBGTextureRegion);
		mBtnUserScore = new SpriteMenuItem(-2,
				GameTextureManager.getInstance().mMenuBtnBGTextureRegion);
		mBtnHighScore = new SpriteMenuItem(-3,
				GameTextureManager.getInstance().mMenuBtnBGTextureRegion);
		mBtnSubmitScore = new SpriteMenuItem(I_SUBMIT_SCORE,
				GameTextureManager.getInstance().mMenuBtnBGTextureRegion);
		mBtnPlayAgain = new SpriteMenuItem(I_PLAY_AGAIN,
				GameTextureManager.getInstance().mMenuBtnBGTextureRegion);
		mBtnMainMenu = new SpriteMenuItem(I_MAIN_MENU,
				GameTextureManager.getInstance().mMenuBtnBGTextureRegion);
	}

	public MenuScene createMenuScene(Camera camera, KingKongGame activity) {
		// Each call makes a new MenuScene but reuses the same item and label objects, so anything
		// set on them carries over between calls.
		MenuScene menuScene = new MenuScene(camera);

		// Labels start hidden on every call and only setTextviews shows them, so until scores are
		// supplied the menu shows bare buttons.
		mTvHighScore.setVisible(false);
		mTvUserScore.setVisible(false);
		mTvSubmitScore.setVisible(false);
		mTvPlayAgain.setVisible(false);
		mTvMainMenu.setVisible(false);

		// The background is stretched to the current camera size, so it fills the view whatever
		// width ScreenConstants holds.
		mBackground.setHeight(ScreenConstants.CAMERA_HEIGHT);
		mBackground.setWidth(ScreenConstants.CAMERA_WIDTH);

		// The background is added first so that the buttons added after it draw over it.
		menuScene.addMenuItem(mBackground);
		menuScene.addMenuItem(mBtnUserScore);
		menuScene.addMenuItem(mBtnHighScore);
		menuScene.addMenuItem(mBtnSubmitScore);
		menuScene.addMenuItem(mBtnPlayAgain);
		menuScene.addMenuItem(mBtnMainMenu);
		
		// Labels are attached after the items so they draw over the button sprites.
		menuScene.attachChild(mTvUserScore);
		menuScene.attachChild(mTvHighScore);
		menuScene.attachChild(mTvSubmitScore);
		menuScene.attachChild(mTvPlayAgain);
		menuScene.attachChild(mTvMainMenu);

		// With the scene background colour off, the full-camera mBackground sprite is what covers
		// the scene behind.
		menuScene.setBackgroundEnabled(false);

		// Layout runs after the labels are attached. It reads their sizes, so positions reflect
		// the label texts at this moment.
		setMenuItemPostions();
		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}

	/**
	 * Stacks the five buttons in a column, each 310 wide and 5 px apart, and centres each label on
	 * its button. For example, with CAMERA_HEIGHT 720 and a label height of 40, BTN_HEIGHT is 70
	 * and STARTING_Y is 180, so the buttons sit at y 180, 255, 330, 405 and 480. Only
	 * mTvHighScore's height is read, so all buttons get the same height. Labels are centred by
	 * their width when this method last ran, and setTextviews does not call it.
	 */
	public void setMenuItemPostions() {
		// Main Variables
		float BTN_HEIGHT = mTvHighScore.getHeight() + 30;
		float STARTING_Y = ((float) ScreenConstants.CAMERA_HEIGHT / 4);
		// Starting half of the 310 width left of CENTER_X centres each button horizontally. BTN_CX
		// puts each label's centre 10 px left of the screen centre.
		float STARTING_X = ScreenConstants.CENTER_X - 155;
		float BTN_CX = STARTING_X + 155 - 10;

		// This always comes to 15, because BTN_HEIGHT adds 30 to the same height.
		float TV_DY = (BTN_HEIGHT - mTvHighScore.getHeight()) / 2;

		mBtnUserScore.setWidth(310);
		mBtnUserScore.setHeight(BTN_HEIGHT);
		mBtnHighScore.setWidth(310);
		mBtnHighScore.setHeight(BTN_HEIGHT);
		mBtnSubmitScore.setWidth(310);
		mBtnSubmitScore.setHeight(BTN_HEIGHT);
		mBtnPlayAgain.setWidth(310);
		mBtnPlayAgain.setHeight(BTN_HEIGHT);
		mBtnMainMenu.setWidth(310);
		mBtnMainMenu.setHeight(BTN_HEIGHT);

		mBtnUserScore.setPosition(STARTING_X, STARTING_Y);
		mTvUserScore.setPosition(BTN_CX - mTvUserScore.getWidth() / 2,
				mBtnUserScore.getY() + TV_DY);

		mBtnHighScore.setPosition(STARTING_X, mBtnUserScore.getY() + BTN_HEIGHT
				+ 5);
		mTvHighScore.setPosition(BTN_CX - mTvHighScore.getWidth() / 2,
				mBtnHighScore.getY() + TV_DY);

		mBtnSubmitScore.setPosition(STARTING_X, mBtnHighScore.getY()
				+ BTN_HEIGHT + 5);
		mTvSubmitScore.setPosition(BTN_CX - mTvSubmitScore.getWidth() / 2,
				mBtnSubmitScore.getY() + TV_DY);

		// Main Menu is placed fourth and Play Again last, the reverse of the order in which
		// createMenuScene adds them.
		mBtnMainMenu.setPosition(STARTING_X, mBtnSubmitScore.getY()
				+ BTN_HEIGHT + 5);
		mTvMainMenu.setPosition(BTN_CX - mTvMainMenu.getWidth() / 2,
				mBtnMainMenu.getY() + TV_DY);

		mBtnPlayAgain.setPosition(STARTING_X,
				mBtnMainMenu.getY() + BTN_HEIGHT + 5);
		mTvPlayAgain.setPosition(BTN_CX - mTvPlayAgain.getWidth() / 2,
				mBtnPlayAgain.getY() + TV_DY);
	}

	/**
	 * Must come after createMenuScene, since that method hides every label again. Both strings
	 * must fit the ChangeableText capacity set in the constructor.
	 */
	public void setTextviews(String userScore, String highScore) {
		mTvHighScore.setText(highScore);
		mTvHighScore.setVisible(true);

		mTvUserScore.setText(userScore);
		mTvUserScore.setVisible(true);

		mTvSubmitScore.setVisible(true);
		mTvPlayAgain.setVisible(true);
		mTvMainMenu.setVisible(true);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		// The negative IDs of the background and score items reach the default case and return
		// false.
		switch (pMenuItem.getID()) {
		case I_PLAY_AGAIN:
			FlurryAgent.logEvent("Child Menu - Play Again Button Hits");
			// Labels are hidden again so the next round starts from the same state createMenuScene
			// sets.
			mTvHighScore.setVisible(false);
			mTvUserScore.setVisible(false);
			mTvSubmitScore.setVisible(false);
			mTvPlayAgain.setVisible(false);
			mTvMainMenu.setVisible(false);

			// Clears the child scene of the static KingKongGame.mScene before the round restarts
			// and the music resumes.
			KingKongGame.mScene.clearChildScene();
			GameStrategy.getInstance().startGame();
			GameEntities.playMusic();
			return true;
		case I_MAIN_MENU:
			FlurryAgent.logEvent("Child Menu - Main Menu Button Hits");
			// Music is stopped before the activity is finished.
			GameEntities.stopMusic();
			GameStatus.activity.finish();
			return true;
		// Shows a toast only; no score is sent anywhere. Clicks come on the update thread, and a
		// toast needs the UI thread.
		case I_SUBMIT_SCORE:
			GameStatus.activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(GameStatus.activity, "Coming Soon!!",
							Toast.LENGTH_SHORT).show();
				}
			});
			return true;
		default:
			return false;
		}
	}
}
