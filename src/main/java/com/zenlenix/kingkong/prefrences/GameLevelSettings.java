/*
 * Fixed tuning values read by the entity classes and GameEntities. They hold per-level speed steps
 * for the monkey and rocket, plus timings and screen ranges for each tactic.
 */
package com.zenlenix.kingkong.prefrences;

public class GameLevelSettings {

	public static final int LEVEL_INC_AFTER_TACTICS = 2;

	public static final int MAX_LEVEL = 16;

	public static class Monkey {
		public static final int MONKEY_WIDTH = 128;
		public static final int MONKEY_HEIGHT = 128;

		/**
		 * Level n gives a jump velocity of 400 + 40n by 600 + 50n. At MAX_LEVEL 16 that is 1040 by
		 * 1400.
		 */
		public static final float S_JUMP_VELOCITY_X = 400f;
		public static final float S_JUMP_VELOCITY_Y = 600f;

		public static final float LEVEL_INC_JUMP_VELOCITY_X = 40f; // per
		// level
		public static final float LEVEL_INC_JUMP_VELOCITY_Y = 50f; // per
		// level

		public static final float C_MOVE_DISTANCE = ScreenConstants.CAMERA_WIDTH
				- MONKEY_WIDTH - ScreenConstants.CENTER_X - 5;
		public static final float C_JUMP_TO_BASE_TIME = 1.5f;
		public static final float C_MOVE_TO_BASE_TIME = 0.5f;
		public static final float C_DISAPPEAR_TIME = 0.6f;
		public static final float C_ROTATION_TIME = 0.0000001f;
		public static final float D_STAY_TIME = 0.5f;
		public static final float D_MOVE_TIME = 1.0f;

		public static final int DISAPPEAR_LEVEL = 4; // level from which
		// monkey should
		// disappear
	}

	public static class Rocket {
		// Rocket
		public static final int ROCKET_START_FROM_TACTIC_NO = 2;

		public static final float LB_PX = 0;
		public static final float UB_PX = ScreenConstants.CAMERA_WIDTH;
		public static final float C_PY = 0;
		/**
		 * Rocket speed at level n is 200 + 15n, for example 245 at level 3. LB_DURATION and
		 * UB_DURATION span 5 to 8 seconds.
		 */
		public static final float START_ROCKET_VELOCITY = 200;
		public static final float LEVEL_INC_ROCKET_VELOCITY = 15f;// per level
		public static final float LB_DURATION = 5f;// in seconds
		public static final float UB_DURATION = 8f;// in seconds

		public static final float C_BANG_RADUIS = 150f;
		public static final float C_BANG_DURATION = 1.5f;

		public static final float C_ROTATION_TIME = 0.0000001f;
	}

	public static class Sweeper {

		public static final float D_PX = ScreenConstants.CENTER_X;
		/**
		 * Sweeper.launch uses these values: a 1.8 s rise, then a 90-degree turn over 1.0 s, signed
		 * by the random direction.
		 */
		public static final float D_MOVE_DURATION = 1.8f;
		public static final float D_ROTATE_ANGLE_IN_DEGREES = 90;
		public static final float D_ROTATE_DURATION = 1.0f;
	}

	public static class Bomb {

		public static final float D_MOVE_DURATION = 2.0f;

		/**
		 * The bomb's x bounds keep the middle half of the width, from a quarter to three quarters.
		 * The y bounds below do the same for the height.
		 */
		public static final float LB_SX = ScreenConstants.CAMERA_WIDTH / 4;
		public static final float UB_SX = ScreenConstants.CAMERA_WIDTH
				- (ScreenConstants.CAMERA_WIDTH / 4);

		public static final float LB_DY = ScreenConstants.CAMERA_HEIGHT / 4;
		public static final float UB_DY = ScreenConstants.CAMERA_HEIGHT
				- (ScreenConstants.CAMERA_HEIGHT / 4);

		public static final float D_ANGULAR_VELOCITY = 100;
		public static final float D_EXPLODE_VELOCITY = 120f;
	}
}
