package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnovo.jsss_mm.CapturingSurfaceView;
import com.evnovo.jsss_mm.Device;
import java.io.File;
import mmAspire.MMSender;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import quadaRa.GUtil;

/** Starts MainActivity as the device does, for a test that plays through the game's own code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CapturingSurfaceView.class, qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestBase {
	protected Device device;
	protected GameLogic logic;

	@Before
	public void startGame() throws Exception {
		MMSender.testPaid = false;
		device = new Device(keptFiles());
		logic = device.game().gLogic;
	}

	@After
	public void stopGame() throws Exception {
		MMSender.testPaid = false;
		device.stop();
		// a missing asset, or an exception that ended the game's loop, is logged here
		assertEquals("[]", ShadowLog.getLogsForTag(GUtil.errTag).toString());
	}

	/** The folder of app files this test starts from; null starts a new install. */
	protected File keptFiles() {
		return null;
	}

	protected void waitState(int state, long ms) {
		assertTrue("state " + state + " not reached, is " + logic.gameState,
				device.waitUntil(() -> logic.gameState == state, ms));
	}

	/** Logo, loading and the intro cartoon (a tap skips its panels), up to the main menu. */
	protected void toMenu() {
		new Tutorial(device).toMenu();
	}

	/** Taps the hub's Fight button (bottom right): the mission map, the briefing, the fight. */
	protected void fight() {
		device.tap(711, 451);
	}

	/** Waits for the hub to show the title and take touches. */
	protected void waitTitle(int title) {
		new Tutorial(device).waitFor("title " + title, () -> logic.gameState == 7 && logic.ui.currentTitle == title && logic.ui.isCanControl(), 5000);
	}

	/** The mission of the briefing page. */
	protected int briefed() {
		return ((Number) Device.getField(logic.ui, GameUI.class, "zcMission")).intValue();
	}

	/** Runs the change with the game's thread paused, between two frames. */
	protected void betweenFrames(Runnable change) {
		GUtil.setGamePause(true);
		device.waitMs(200);
		change.run();
		GUtil.setGamePause(false);
	}

	protected void tapCentre(int[] area) {
		device.tap(area[0] + area[2] / 2, area[1] + area[3] / 2);
	}

	/** In a game past the tutorial (Tutorial.doneSave()): the main menu, then the home page. */
	protected Tutorial toHome() {
		Tutorial tutorial = new Tutorial(device);
		tutorial.toMenu();
		tutorial.toHome();
		return tutorial;
	}

	/** In a game past the tutorial: the home page, the map, the briefing and the fight of mission 2, the first open one. */
	protected Tutorial toMission() {
		Tutorial tutorial = new Tutorial(device);
		tutorial.toMission();
		assertEquals(2, logic.currentMission);
		return tutorial;
	}
}
