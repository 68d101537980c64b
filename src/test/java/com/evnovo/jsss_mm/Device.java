package com.evnovo.jsss_mm;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Compatibility;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.Button;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import main.GameCanvas;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import quadaRa.GActivity;
import quadaRa.GUtil;

/**
 * The device's part, no more: starts MainActivity under Robolectric on an 800x480 landscape
 * screen, fires the surface callbacks, and gives the game a finger, keys and kept files. Use from
 * a test run with @GraphicsMode(NATIVE) and @Config(shadows = CapturingSurfaceView.class,
 * qualifiers = "w800dp-h480dp-land-mdpi").
 */
public class Device {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final SurfaceView view;
	public final CapturingSurfaceView.Screen screen;
	private final File kept;

	/** Starts the app; kept, when given, is the folder that holds the app's files between runs. */
	public Device(File kept) throws Exception {
		this.kept = kept;
		// one JVM runs many starts: clear what the previous app left in the engine's statics
		setStatic(GActivity.class, "gActivity", null);
		setStatic(GActivity.class, "context", null);
		setStatic(GUtil.class, "assetManager", null);
		setStatic(GUtil.class, "GamePause", false);
		setStatic(GUtil.class, "GameQuit", false);
		// the device can play the game's mp3 files
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// as the platform does when it binds the app: canvases follow the manifest's target SDK
		Compatibility.setTargetSdkVersion(RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion);
		if (kept != null && kept.isDirectory()) {
			copy(kept, RuntimeEnvironment.getApplication().getFilesDir());
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = (SurfaceView) GActivity.mainLayout.getChildAt(0);
		screen = CapturingSurfaceView.screenOf(view);
		screen.fireCreatedAndChanged();
	}

	public GameCanvas game() {
		return (GameCanvas) getField(activity, MainActivity.class, "gameCanvas");
	}

	/** GameLogic.gameState, the screen the game is on. */
	public int state() {
		return (Byte) getField(game().gLogic, main.GameLogic.class, "gameState");
	}

	public void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(int x, int y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void release(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A finger down and up again two frames later. */
	public void tap(int x, int y) {
		press(x, y);
		waitMs(150);
		release(x, y);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		press(x1, y1);
		for (int i = 1; i <= 10; i++) {
			waitMs(30);
			move(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		release(x2, y2);
	}

	public void key(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		ShadowLooper.idleMainLooper();
	}

	/** Clicks the button with this text on the dialog on screen; false when there is none. */
	public boolean button(String text) {
		ShadowLooper.idleMainLooper();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing()) {
			return false;
		}
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			Button b = d.getButton(which);
			if (b != null && text.contentEquals(b.getText())) {
				b.performClick();
				ShadowLooper.idleMainLooper();
				return true;
			}
		}
		return false;
	}

	/** Lets the game's thread run for ms while the UI thread does its posted work. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			ShadowLooper.idleMainLooper();
			sleep(Math.min(20, Math.max(0, end - System.currentTimeMillis())));
		} while (System.currentTimeMillis() < end);
	}

	/** Waits until the condition holds, at most ms; gives whether it held. */
	public boolean waitUntil(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			waitMs(20);
		}
		return true;
	}

	public boolean running() {
		Thread t = (Thread) getField(game(), GameCanvas.class, "thread");
		return t.isAlive();
	}

	/** Ends the game's loop, as the quit flag does, and keeps the app's files. */
	public void stop() throws IOException {
		GUtil.setGameQuit();
		try {
			((Thread) getField(game(), GameCanvas.class, "thread")).join(2000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		keepFiles();
	}

	public void keepFiles() throws IOException {
		if (kept != null) {
			copy(RuntimeEnvironment.getApplication().getFilesDir(), kept);
		}
	}

	public void savePng(File file) throws IOException {
		Bitmap b = screen.lastFrame();
		if (b != null) {
			try (OutputStream out = new FileOutputStream(file)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	private static void copy(File from, File to) throws IOException {
		to.mkdirs();
		File[] files = from.listFiles();
		for (File f : files == null ? new File[0] : files) {
			if (f.isFile()) {
				Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	public static Object getField(Object o, Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
