/*
 * Drives the main menu with taps at fixed points on the 800x480 test screen and checks the game's
 * state codes: the menu is 5, help is 15 and settings is 16. Every test starts from toMenu. The
 * settings switches are checked two ways, through the flags on logic and through pixels of the
 * last posted frame.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evnovo.jsss_mm.Device;
import org.junit.Test;

/** The main menu, its help and settings pages. */
public class MenuJobsTest extends GameTestBase {

	@Test
	public void j05TapBelowY160StartsTheTutorialMissionLoad() {
		toMenu();
		// A tap at y 150 must leave the menu showing.
		device.tap(400, 150);
		device.waitMs(300);
		assertEquals(5, logic.gameState);
		device.tap(400, 170);
		// Only a change away from 5 is awaited here; the load that follows is checked by its
		// fields.
		assertTrue(device.waitUntil(() -> logic.gameState != 5, 1000));
		assertEquals(1, logic.loadIndex);
		assertEquals(1, logic.teach.teachPhase);
		assertEquals(0, logic.currentMission);
		// currentLoadTiShiIndex is private, so it is read by reflection. The tip it picks must
		// index into gameLoadTiShi.
		int tip = (Byte) Device.getField(logic.gCanvas, GameCanvas.class, "currentLoadTiShiIndex");
		int tips = ((String[]) Device.getField(logic.gCanvas, GameCanvas.class, "gameLoadTiShi")).length;
		assertTrue("tip " + tip, tip >= 0 && tip < tips);
		waitState(8, 20000);
	}

	@Test
	public void j06HelpPageOpensFromTheMenuAndItsCloseButtonReturns() {
		toMenu();
		device.tap(56, 36);
		waitState(15, 1000);
		assertTrue(device.waitUntil(() -> logic.helpSetOpened, 2000));
		// A tap in the middle of the help page must not close it. Only the button at 736,37 does.
		device.tap(400, 240);
		device.waitMs(300);
		assertEquals(15, logic.gameState);
		device.tap(736, 37);
		waitState(5, 1000);
	}

	@Test
	public void j07SettingsToggleMusicWithSoundAndVibration() {
		toMenu();
		device.tap(126, 36);
		waitState(16, 1000);
		assertTrue(device.waitUntil(() -> logic.helpSetOpened, 2000));
		// The colours of the switches while on are kept so that the off marks can be compared with
		// them.
		int musicOn = pixelSoon(280, 240);
		int vibrationOn = pixelSoon(520, 240);
		device.tap(280, 240);
		// The button at 280,240 switches music and sound effects together.
		assertFalse(logic.music.isOpen || logic.sound.isOpen);
		device.tap(520, 240);
		assertFalse(logic.gameVibrator.isOpen);
		// the off mark over both buttons
		assertNotEquals(musicOn, pixelSoon(280, 240));
		assertNotEquals(vibrationOn, pixelSoon(520, 240));
		device.tap(280, 240);
		assertTrue(logic.music.isOpen && logic.sound.isOpen);
		device.tap(520, 240);
		assertTrue(logic.gameVibrator.isOpen);
		assertEquals(musicOn, pixelSoon(280, 240));
		device.tap(736, 37);
		waitState(5, 1000);
	}

	/** The colour at x,y a few frames on. */
	private int pixelSoon(int x, int y) {
		// The wait lets the game thread draw the toggled state before lastFrame is read. Without
		// it the pixel could come from a frame drawn before the tap.
		device.waitMs(250);
		return device.screen.lastFrame().getPixel(x, y);
	}
}
