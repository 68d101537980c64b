package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnovo.jsss_mm.Device;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import quadaRa.GUtil;

/** Issue 6: a won mission opens the next and survives a save and a new start; an achievement's popup. */
public class MissionTest extends GameTestBase {
	@Rule
	public TemporaryFolder kept = new TemporaryFolder();

	@Override
	protected File keptFiles() {
		return kept.getRoot();
	}

	/** New game from the menu: the tutorial fight, its first lesson tapped through to free play. */
	private void toFreePlay() {
		toMenu();
		device.tap(400, 300);
		waitState(8, 10000);
		assertTrue("lesson 0 not over", device.waitUntil(() -> {
			device.tap(400, 200);
			return logic.teach.teachState[0] == 1 && !logic.teach.isTeaching && !logic.gCanvas.isDialog;
		}, 60000));
	}

	/** Runs r between frames: the loop paused as GActivity.onPause pauses it. */
	private void betweenFrames(Runnable r) {
		GUtil.setGamePause(true);
		device.waitMs(200);
		r.run();
		GUtil.setGamePause(false);
	}

	@Test
	public void winOpensNextAndSurvivesSaveAndNewStart() throws Exception {
		toFreePlay();
		betweenFrames(logic::setToGameFightWin); // as the win door (GameMap.mathExit) calls it
		assertArrayEquals(new byte[] { 2, 1, 0, 0 }, logic.missionData.allMissionsState);
		// the win screen, a tap: loading back to the base saves
		assertTrue(device.waitUntil(() -> logic.fightWinLoseKeyShow, 20000));
		device.tap(400, 300);
		waitState(7, 20000);
		device.stop();

		device = new Device(kept.getRoot());
		logic = device.game().gLogic;
		toMenu();
		assertArrayEquals(new byte[] { 2, 1, 0, 0 }, logic.missionData.allMissionsState);
		assertArrayEquals(new byte[] { 1, 0, 0, 0 }, logic.missionData.allMissionsOnFullState); // won at full life
	}

	@Test
	public void achievementReachedShowsItsPopup() {
		toFreePlay();
		logic.skillEnemyNum = 10; // achievement 0: ten enemies beaten
		device.waitMs(500);
		assertEquals("none in the tutorial", 0, logic.praise.allPraisesState[0]);
		betweenFrames(() -> logic.teach.teachPhase = 0); // the tutorial over
		waitState(14, 3000);
		assertArrayEquals(new byte[] { 1, 0, 0, 0 }, logic.praise.allPraisesState);
		waitState(8, 10000); // the popup returns to the fight
	}
}
