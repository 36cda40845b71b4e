/*
 * Holds tuning constants for the game objects, grouped into one nested class per object. Several
 * values are built from the camera size and centre in ScreenConstants, which are plain mutable
 * statics. Each nested class therefore captures the size in effect when the JVM first initializes
 * it. ScreenConstants.initalizeScreenConstants has to run before any of these classes is touched,
 * or the derived values keep the 480-wide default.
 */
package com.zenlenix.kingkong.constants;

public class GameLevelSettings {

	public static final int MAX_LEVEL = 16;
	public static final int LEVEL_INC_AFTER_TACTICS = 2;
	public static final int AD_MOB_HEIGHT = 50; // AdMob pixel height.

	public static class Rock {
		public static final float START_FALL_DURATION = 1.8f;
		public static final float LEVEL_INC_FALL_DURATION = 0.15f;
		public static final float D_ROCKS_FALL_GAP_DURATION = 1f;
		public static final float LB_SX = 0;
		/**
		 * With the default width of 480 this is 448. It is fixed once Rock is initialized, even if
		 * CAMERA_WIDTH changes later.
		 */
		public static final float UB_SX = ScreenConstants.CAMERA_WIDTH - 32;

		public static final float C_FALL_BOUNCE_UP = 30;
		public static final float C_ANGULAR_VELOCITY = 150;
		public static final float C_FALL_BOUNCE_GAP = 40;
		public static final float C_ROLL_AWAY_DURATION = 0.8f; // in seconds

		public static final int NO_OF_ROCKS = 6;

		public static final int C_VIBRATION_DUR = 500; // in milliseconds
	}

	public static class Tornado {
		public static final float MOVE_UP_DURATION = 3;
		public static final float MOVE_LEFT_RIGHT_DURATION = 8;
		public static final long ANIMATION_FRAME = 80;
	}

	public static class Rocket {
		public static final int ROCKET_START_FROM_LEVEL_NO = 2;
		public static final float START_ROCKET_VELOCITY = 200f;
		public static final float LEVEL_INC_ROCKET_VELOCITY = 15;

		public static final float LB_PX = 0;
		public static final float LB_DURATION = 5;
		/**
		 * This equals the full camera width captured at initialization, 480 by default.
		 */
		public static final float UB_PX = ScreenConstants.CAMERA_WIDTH;
		public static final float UB_DURATION = 8;
		public static final float C_PY = 0;

		public static final float C_BANG_DURATION = 1.5f; // in seconds

		public static final float C_BANG_RADUIS = 150; // in pixel

	}

	public static class Sweeper {
		public static final float D_MOVE_DURATION = 1.8f;
		public static final float D_ROTATE_ANGLE_IN_DEGREES = 90;
		public static final float D_ROTATE_DURATION = 1;
		/**
		 * This is a copy of CENTER_X taken when Sweeper is initialized, 240 with the default
		 * width, so it does not follow later screen changes.
		 */
		public static final float D_PX = ScreenConstants.CENTER_X;
	}

	public static class Monkey {
		public static final float C_DISAPPEAR_TIME = 0.6f;
		/**
		 * With the default width this is (480 - 128) - 240 - 5 = 107.
		 */
		public static final float C_MOVE_DISTANCE = (ScreenConstants.CAMERA_WIDTH - Monkey.MONKEY_WIDTH)
				- ScreenConstants.CENTER_X - 5;
		public static final float C_MOVE_TO_BASE_TIME = 0.5f;
		public static final float C_JUMP_TO_BASE_TIME = 2f;

		public static final float S_JUMP_VELOCITY_X = 400;
		public static final float S_JUMP_VELOCITY_Y = 600f;
		public static final float LEVEL_INC_JUMP_VELOCITY_X = 40;
		public static final float LEVEL_INC_JUMP_VELOCITY_Y = 50;

		public static final float FLYING_DURTION = 7f;
		public static final float START_FLYING_VELOCITY = 170f;
		public static final float LEVEL_INC_FLYING_VELOCITY = 15;
		public static final int FLY_TACTIC_START_FROM_LEVEL_NO = 6;

		public static final float D_MOVE_TIME = 1f;
		public static final float D_STAY_TIME = 0.5f;

		/**
		 * MONKEY_WIDTH is a compile-time constant, so C_MOVE_DISTANCE above can read it even
		 * though it is declared later.
		 */
		public static final int MONKEY_HEIGHT = 128;
		public static final int MONKEY_WIDTH = 128;
		public static final int DISAPPEAR_LEVEL = 9;
	}

	public static class Bomb {
		/**
		 * The integer division happens before widening to float. With a 480 by 720 camera the
		 * horizontal pair is 120 and 360, and the vertical pair below is 180 and 540.
		 */
		public static final float LB_SX = ScreenConstants.CAMERA_WIDTH / 4;
		public static final float UB_SX = ScreenConstants.CAMERA_WIDTH
				- ScreenConstants.CAMERA_WIDTH / 4;
		public static final float LB_DY = ScreenConstants.CAMERA_HEIGHT / 4;
		public static final float UB_DY = ScreenConstants.CAMERA_HEIGHT
				- ScreenConstants.CAMERA_HEIGHT / 4;

		public static final float D_MOVE_DURATION = 2; // in seconds
		public static final float D_EXPLODE_VELOCITY = 120;
		public static final float D_ANGULAR_VELOCITY = 100;
		public static final int C_VIBRATION_DUR = 500; // in milliseconds

	}

	public static class Hook {
		public static final float LB_X = 0;
		public static final float LB_Y = 0;
		/**
		 * With the default 480 by 720 camera these give 448 and 688, keeping a 32-pixel margin
		 * from the right and bottom edges.
		 */
		public static final float UB_X = ScreenConstants.CAMERA_WIDTH - 32;
		public static final float UB_Y = ScreenConstants.CAMERA_HEIGHT - 32;
		public static final float START_SNATCH_FOLLOW_DURATION = 1.3f;
		public static final float LEVEL_INC_SNATCH_FOLLOW_DURATION = 0.1f;
		public static final float LB_FOLLOW_DUR = 1f;
		public static final float UB_FOLLOW_DUR = 3f;
		public static final float D_SNATCH_DURATION_1 = 1.5f; // in seconds
	}

	public static class Rubbles {

		public static final float RUBBLES_PAUSE_DURATION = 8;
	}
}
