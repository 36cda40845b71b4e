/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.engine;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Runs the game on a thread of its own, the update thread, started by the first start(). While
 * running, every tick (about 60 a second) hands queued touches to the scene, runs the runnables
 * queued by runOnUpdateThread, then updates the scene by the real seconds since the last tick (at
 * most 0.1). stop() halts the ticks; touches queued while stopped are still handed to the scene on
 * the update thread, so a touch can start the engine again. The thread ends with onDestroy().
 */
public class Engine {
	private static final long TICK_MILLISECONDS = 16;
	private static final float SECONDS_PER_TICK_MAXIMUM = 0.1f;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final Object mLock = new Object();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
	private volatile Scene mScene;
	private volatile boolean mRunning;
	private boolean mDestroyed;
	private Thread mUpdateThread;
	private Vibrator mVibrator;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public boolean enableVibrator(final Context pContext) {
		this.mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return this.mVibrator != null;
	}

	public void vibrate(final long pMilliseconds) {
		this.mVibrator.vibrate(pMilliseconds);
	}

	public void start() {
		synchronized(this.mLock) {
			if(this.mDestroyed) {
				return;
			}
			this.mRunning = true;
			if(this.mUpdateThread == null) {
				this.mUpdateThread = new Thread(new Runnable() {
					@Override
					public void run() {
						Engine.this.runUpdateThread();
					}
				}, "UpdateThread");
				this.mUpdateThread.setDaemon(true);
				this.mUpdateThread.start();
			}
			this.mLock.notifyAll();
		}
	}

	public void stop() {
		synchronized(this.mLock) {
			this.mRunning = false;
		}
	}

	/**
	 * Stops the engine for good and lets the update thread end.
	 */
	public void onDestroy() {
		synchronized(this.mLock) {
			this.mDestroyed = true;
			this.mRunning = false;
			this.mLock.notifyAll();
		}
	}

	/**
	 * Runs pRunnable on the update thread at the start of a later tick, while the engine runs.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized(this.mLock) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/**
	 * A touch on the render view, mapped from the view's size onto the camera (as is when the view
	 * has no size yet). With runOnUpdateThread in the touch options it is queued for the update
	 * thread, else handed to the scene at once.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final Camera camera = this.mEngineOptions.getCamera();
		float x = pMotionEvent.getX();
		float y = pMotionEvent.getY();
		if(pView.getWidth() > 0 && pView.getHeight() > 0) {
			x = camera.getMinX() + x * camera.getWidth() / pView.getWidth();
			y = camera.getMinY() + y * camera.getHeight() / pView.getHeight();
		}
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), x, y);
		if(this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			synchronized(this.mLock) {
				this.mTouchEvents.add(touchEvent);
				this.mLock.notifyAll();
			}
		} else {
			this.onTouchEvent(touchEvent);
		}
		return true;
	}

	private void onTouchEvent(final TouchEvent pTouchEvent) {
		final Scene scene = this.mScene;
		if(scene != null) {
			scene.onSceneTouchEvent(pTouchEvent);
		}
	}

	private void onHandleTouchEvents() {
		final TouchEvent[] touchEvents;
		synchronized(this.mLock) {
			touchEvents = this.mTouchEvents.toArray(new TouchEvent[this.mTouchEvents.size()]);
			this.mTouchEvents.clear();
		}
		for(final TouchEvent touchEvent : touchEvents) {
			this.onTouchEvent(touchEvent);
		}
	}

	private void onUpdate(final float pSecondsElapsed) {
		this.onHandleTouchEvents();
		final Runnable[] runnables;
		synchronized(this.mLock) {
			runnables = this.mUpdateThreadRunnables.toArray(new Runnable[this.mUpdateThreadRunnables.size()]);
			this.mUpdateThreadRunnables.clear();
		}
		for(final Runnable runnable : runnables) {
			runnable.run();
		}
		final Scene scene = this.mScene;
		if(scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	private void runUpdateThread() {
		long lastTickNanos = 0;
		try {
			while(true) {
				final boolean running;
				synchronized(this.mLock) {
					while(!this.mDestroyed && !this.mRunning && this.mTouchEvents.isEmpty()) {
						lastTickNanos = 0;
						this.mLock.wait();
					}
					if(this.mDestroyed) {
						return;
					}
					running = this.mRunning;
				}
				if(running) {
					final long now = System.nanoTime();
					final float secondsElapsed = lastTickNanos == 0 ? 0
							: Math.min((now - lastTickNanos) / 1e9f, SECONDS_PER_TICK_MAXIMUM);
					lastTickNanos = now;
					this.onUpdate(secondsElapsed);
				} else {
					lastTickNanos = 0;
					this.onHandleTouchEvents();
				}
				Thread.sleep(TICK_MILLISECONDS);
			}
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
