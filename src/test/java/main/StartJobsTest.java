/*
 * Covers the start without toMenu: the activity and view setup, the pace of the game thread, the
 * logo screen, the boot loading, the skipping of the intro cartoon, the quit dialog on back, and
 * the system pause. State codes seen here are 1 for the logo, 6 for loading, 3 for the cartoon and
 * 5 for the menu. Progress is measured by logic.counter and by device.screen.posted. A pause is
 * proved when neither moves over a wait, and a resume when both grow again.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.evnovo.jsss_mm.Device;
import java.security.Permission;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import quadaRa.GActivity;
import quadaRa.GUtil;
import quadaRa.GView;
import tool.Music;

/** The start up to the intro cartoon, the exit dialog and the system pause. */
public class StartJobsTest extends GameTestBase {

	@Test
	public void j01LaunchRunsTheGameThreadAtSeventyMsFrames() {
		// The activity Device started is the one GActivity hands out, and its mainLayout is the
		// first child of the content view.
		assertSame(device.activity, GActivity.getInstance());
		ViewGroup content = device.activity.findViewById(android.R.id.content);
		assertSame(GActivity.mainLayout, content.getChildAt(0));
		assertTrue(device.view instanceof GView);
		// The three-argument assertEquals compares these as doubles with zero tolerance. 800x480
		// matches the qualifiers in GameTestBase.
		assertEquals(800, GUtil.DevelopW, 0);
		assertEquals(480, GUtil.DevelopH, 0);
		assertTrue(device.running());
		waitState(3, 20000);
		// The counts are taken once the cartoon is reached, so loading time does not spread the
		// frames.
		int posted = device.screen.posted.get();
		int frames = logic.counter;
		device.waitMs(1000);
		frames = logic.counter - frames;
		// 70 ms frames: at most ~14 a second
		assertTrue("frames in 1 s: " + frames, frames >= 3 && frames <= 16);
		assertTrue(device.screen.posted.get() - posted >= 3);
	}

	@Test
	public void j02CompanyLogoOnWhiteIsTheFirstScreenThenLoading() {
		// This frame is read before any wait, so it is the first one posted.
		Bitmap first = device.screen.lastFrame();
		assertEquals(1, logic.gameState);
		assertNotNull("no frame posted", first);
		assertEquals(0xFFFFFFFF, first.getPixel(5, 5));
		// the 360x160 logo centred on the screen
		assertNotEquals(0xFFFFFFFF, first.getPixel(240, 250));
		assertNotEquals(0xFFFFFFFF, first.getPixel(560, 250));
		// The logo is 160 high and centred on 240, so it spans y 160 to 320 and y 330 lies below
		// it on white.
		assertEquals(0xFFFFFFFF, first.getPixel(400, 330));
		waitState(6, 3000);
	}

	@Test
	public void j03BootLoadingShowsATipThenTheCartoon() {
		waitState(6, 3000);
		int posted = device.screen.posted.get();
		// The result is ignored: if loading ends first, the state assertion below catches it.
		device.waitUntil(() -> device.screen.posted.get() >= posted + 2, 1000);
		Bitmap frame = device.screen.lastFrame();
		assertEquals("loading ended before a frame was seen", 6, logic.gameState);
		// the tip is white text in the band under the bar (y 410)
		int white = 0;
		// The band is 400x35 pixels, and more than 100 pure white ones count as tip text.
		for (int x = 200; x < 600; x++) {
			for (int y = 405; y < 440; y++) {
				white += frame.getPixel(x, y) == 0xFFFFFFFF ? 1 : 0;
			}
		}
		assertTrue("no tip text: " + white, white > 100);
		// Boot loading runs with loadIndex 0.
		assertEquals(0, logic.loadIndex);
		waitState(3, 20000);
		assertNotNull(logic.ui);
		assertNotNull(logic.menuCartoon);
	}

	@Test
	public void j04CartoonTextCannotBeSkippedButATapSkipsThePanels() {
		waitState(3, 20000);
		// An order of 1 is the text part of the cartoon, and 2 is the panels.
		assertTrue(device.waitUntil(() -> cartoonOrder() == 1, 2000));
		device.tap(400, 300);
		device.waitMs(300);
		// The order is still 1, so the tap skipped nothing.
		assertEquals(1, cartoonOrder());
		assertTrue(device.waitUntil(() -> cartoonOrder() == 2, 10000));
		device.tap(400, 300);
		// the panels run ~16 s; the tap leaves them for the menu fade at once
		assertTrue(device.waitUntil(() -> logic.gameState == 5, 2000));
	}

	@Test
	public void j08BackAsksToQuitNoAndBackResumeYesQuits() {
		// While the quit dialog shows, the game must be paused; the helper checks this.
		device.key(KeyEvent.KEYCODE_BACK);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d != null && d.isShowing());
		assertEquals("确认退出？", ((ShadowAlertDialog) Shadow.extract(d)).getMessage().toString());
		// The back key sent to the dialog itself dismisses it and resumes the game.
		assertPausedThenResumedBy(() -> d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(d.isShowing());

		device.key(KeyEvent.KEYCODE_BACK);
		assertPausedThenResumedBy(() -> assertTrue(device.button("否")));

		device.key(KeyEvent.KEYCODE_BACK);
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		// a tap outside the dialog cancels it
		assertPausedThenResumedBy(() -> {
			// ACTION_OUTSIDE reaches the dialog, and idling the main looper runs the cancel it
			// posts.
			asked.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
			ShadowLooper.idleMainLooper();
		});
		assertFalse(asked.isShowing());

		device.key(KeyEvent.KEYCODE_BACK);
		// The replacement manager allows every permission but throws on exit, so 是 ends in a
		// SecurityException carrying the status instead of stopping the test JVM. The old manager
		// is restored in finally.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			device.button("是");
			fail("是 did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// After the exit call the quit flag is set, the activity is finishing, and the game thread
		// stops within 3 s.
		assertTrue(GUtil.isGameQuit());
		assertTrue(device.activity.isFinishing());
		assertTrue(device.waitUntil(() -> !device.running(), 3000));
	}

	@Test
	public void j09SystemPauseStopsFramesAndMusicResumeGoesOn() {
		waitState(3, 20000);
		MediaPlayer player = (MediaPlayer) Device.getField(logic.music, Music.class, "player");
		assertTrue(device.waitUntil(player::isPlaying, 1000));
		// This is the system pause; the music must stop along with the frames.
		device.controller.pause();
		assertTrue(GUtil.isGamePause());
		// The 150 ms wait lets a frame already under way finish before the counts are taken.
		device.waitMs(150);
		int posted = device.screen.posted.get();
		int counter = logic.counter;
		device.waitMs(500);
		assertEquals(posted, device.screen.posted.get());
		assertEquals(counter, logic.counter);
		assertFalse(player.isPlaying());
		device.controller.resume();
		assertFalse(GUtil.isGamePause());
		device.waitMs(500);
		assertTrue(device.screen.posted.get() > posted);
		assertTrue(logic.counter > counter);
		assertTrue(player.isPlaying());
	}

	/** The game stands still while the exit dialog shows, and runs again after answer. */
	private void assertPausedThenResumedBy(Runnable answer) {
		assertTrue(GUtil.isGamePause());
		// The 150 ms wait again lets a running frame finish, so any change to counter over the
		// next 300 ms proves the game is not paused.
		device.waitMs(150);
		int counter = logic.counter;
		device.waitMs(300);
		assertEquals(counter, logic.counter);
		answer.run();
		assertFalse(GUtil.isGamePause());
		assertTrue(device.waitUntil(() -> logic.counter > counter, 1000));
	}

	private int cartoonOrder() {
		// currentOrder is a private Byte field, so it is read by reflection.
		return (Byte) Device.getField(logic.menuCartoon, GameMenuCartoon.class, "currentOrder");
	}
}
