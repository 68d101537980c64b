package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnovo.jsss_mm.Device;
import java.io.File;
import org.junit.Test;

/**
 * Mission progress through play, in a game past the tutorial: a won mission opens the next and
 * survives a save and a new start; an achievement's popup.
 */
public class MissionTest extends GameTestBase {
	private File kept;
	private Tutorial tutorial;

	@Override
	protected File keptFiles() {
		kept = Tutorial.doneSave();
		return kept;
	}

	/** The win result, the way back to base, and the save loaded by a new start. */
	@Test
	public void winOpensNextAndSurvivesBackToBaseSaveAndNewStart() throws Exception {
		tutorial = toMission();
		int money = logic.item.currentMoney;
		int diamonds = logic.item.currentDiamond;
		tutorial.fightUntil("last room cleared", () -> logic.currentRoomInfoIndex == 2 && logic.map.doorOpen && logic.map.doorUseType == 2, 600000);
		tutorial.waitFor("win", () -> { // walk to the win door
			GameRole p = logic.role.player;
			if (logic.gCanvas.isDialog) {
				device.tap(400, 240);
			} else if (logic.gameState == 8) {
				int dx = Math.abs(logic.map.doorX - p.x) > 20 ? logic.map.doorX - p.x : 0;
				int dy = Math.abs(logic.map.doorY - p.y) > 10 ? logic.map.doorY - p.y : 0;
				tutorial.stick(dx == 0 && dy == 0 ? 1 : Integer.signum(dx), Integer.signum(dy)); // on the door a step still: it takes a walking hero
			}
			return logic.gameState != 8;
		}, 30000);
		waitState(9, 100);
		byte[] state = logic.missionData.allMissionsState.clone();
		byte[] boss = logic.missionData.allMissionsSkillBossState.clone();
		byte[] full = logic.missionData.allMissionsOnFullState.clone();
		assertArrayEquals(new byte[] { 2, 2, 2, 1, 0, 0, 0, 0, 0 }, state);
		assertEquals(1, boss[2]); // the boss killed
		assertTrue(device.waitUntil(() -> logic.fightWinLoseKeyShow, 20000));
		int[] stars = logic.allFightWinJLTitleStarImageID;
		assertEquals(1, stars[0]);
		assertEquals(1, stars[1]);
		assertEquals(full[2], stars[2]);
		assertEquals(money + logic.item.fightGetMoney, logic.item.currentMoney);
		assertEquals(diamonds + logic.item.fightGetDiamond, logic.item.currentDiamond);
		money = logic.item.currentMoney;

		device.tap(150, 240); // back to base
		waitState(6, 1000);
		assertEquals(3, logic.loadIndex);
		assertTrue("home page", device.waitUntil(() -> logic.gameState == 7 && logic.ui.currentTitle == 4, 30000));
		device.stop();
		assertTrue(new File(kept, "JSSS_MM_DEMO_2.rms").isFile());

		device = new Device(kept);
		logic = device.game().gLogic;
		toMenu();
		assertArrayEquals(state, logic.missionData.allMissionsState);
		assertArrayEquals(boss, logic.missionData.allMissionsSkillBossState);
		assertArrayEquals(full, logic.missionData.allMissionsOnFullState);
		assertEquals(money, logic.item.currentMoney);
	}

	/** Achievements reached in the tutorial wait for the first home visit, one popup each. */
	@Test
	public void achievementsReachedInTheTutorialPopUpOnTheFirstHomeVisit() {
		toMenu();
		assertTrue(logic.skillEnemyNum >= 10); // achievement 0: ten enemies beaten
		assertEquals(2, logic.missionData.allMissionsState[1]); // achievement 1: mission 1 won
		assertArrayEquals("none in the tutorial", new byte[] { 0, 0, 0, 0 }, logic.praise.allPraisesState);
		device.tap(400, 300);
		waitState(14, 5000);
		assertEquals(0, logic.currentSuccessPraise);
		assertEquals(7, logic.returnPraiseGameState);
		assertTrue(device.waitUntil(() -> logic.currentSuccessPraise == 1, 10000));
		assertEquals(14, logic.gameState);
		assertTrue("home page", device.waitUntil(() -> logic.gameState == 7 && logic.ui.currentTitle == 4, 10000));
		assertArrayEquals(new byte[] { 1, 1, 0, 0 }, logic.praise.allPraisesState);
	}
}
