package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The hub of a game past the tutorial: the home page and its hidden-hero switch, the mission
 * map, the briefing and its Fight (chapter 2 and the "weapons too weak" prompt: ChapterTwoTest).
 */
public class HubJobsTest extends GameTestBase {
	@Override
	protected File keptFiles() {
		return Tutorial.doneSave();
	}

	@Test
	public void j13HomePageRefusesTheHiddenHeroUnpaidAndBackLeaves() {
		toHome();
		ShadowToast.reset();
		device.tap(730, 342); // switch hero: asks for SMS 10
		assertTrue(device.waitUntil(() -> "计费不可用,购买失败".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertEquals(10, logic.buyType);
		waitTitle(4);
		assertFalse(logic.currentUseingPlayer2);
		assertEquals(0, logic.fightPlayerWeaponInfo[3]);
		assertEquals(0, logic.player2State);
		device.tap(45, 28); // back: the main menu
		waitState(5, 3000);
	}

	@Test
	public void j14MapOpensTheBriefingOfAChosenOpenMission() {
		toHome();
		fight();
		waitTitle(5);
		device.tap(650, 188); // mission 3, locked
		device.waitMs(500);
		assertEquals(5, logic.ui.currentTitle);
		device.tap(316, 188); // mission 1, won
		waitTitle(6);
		assertEquals(1, briefed());
		device.tap(45, 28); // back: the map
		waitTitle(5);
	}

	@Test
	public void j15BriefingFightLoadsTheFirstOpenMission() {
		toHome();
		fight();
		waitTitle(5);
		fight(); // on the map: the briefing of the mission chosen, the first open one
		waitTitle(6);
		assertEquals(2, briefed());
		fight();
		waitState(6, 2000);
		assertEquals(1, logic.loadIndex);
		waitState(8, 20000);
		assertEquals(2, logic.currentMission);
		assertEquals(0, logic.currentRoomInfoIndex);
	}
}
