package com.zenlenix.kingkong.prefrences;

public class Constants {
	public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	public static final long PROGRESS_DIALOG_TIME = 3500;
	public static final String MARKET_URL = "market://search?q=\"Sample Studio\"";

	// Scene Constants
	// To draw on the canvas, we first need to define layers. The entites will
	// be added to these layers.
	public static final int NO_OF_LAYERS = 4;

	/**
	 * Layers are drawn in index order, so food sits above weapons and the child scene layer is on
	 * top. Each index must stay below NO_OF_LAYERS.
	 */
	public static final int MONKEY_LAYER = 0;
	public static final int WEAPONS_LAYER = 1;
	public static final int FOOD_LAYER = 2;
	public static final int CHILD_SCENE_LAYER = 3;

	// Entity Constants
	public static final int NO_OF_TACTICS = 3;

	/**
	 * Tactic ids run from 0 to NO_OF_TACTICS - 1.
	 */
	public static final int ROCKET_TACTIC = 0;
	public static final int SWEEPER_TACTIC = 1;
	public static final int BOMB_TACTIC = 2;

	/**
	 * These ids are only keys for GameEntities.playSound. They must stay distinct, and an id it
	 * does not list plays nothing.
	 */
	public class Sounds {
		public static final int BLAST_SOUND = 10;
		public static final int JUMP_SOUND = 20;
		public static final int MONKEY_ROAR_SOUND = 30;
		public static final int ROCKET_CHASE_SOUND = 40;
		public static final int ROCKET_REMOTE_SOUND = 50;
		public static final int WINE_ATTACK_SOUND = 60;
	}
}
