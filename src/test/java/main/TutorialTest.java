/*
 * Both tests start from a new save at the main menu. One checks that lesson 0 stays on each prompt
 * until its own touch lands; the other plays to the activation offer, answers unpaid and checks
 * the game falls back to the main menu with the tutorial still to do.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;

/** The new-player tutorial and its activation gate when the purchase is not paid. */
public class TutorialTest extends GameTestBase {

	@Test
	public void lessonZeroWaitsForTheStickAttackAndSkillTouches() {
		toMenu();
		Tutorial t = new Tutorial(device);
		t.startTutorial();
		t.tapUntil("stick prompt", 400, 240, () -> t.inLesson(0, 4), 20000);
		// Entry i is the touch that moves piece 4+i on to 5+i: the stick at 95,385, then the
		// centres of the attack area and of the first skill's area.
		int[][] targets = { { 95, 385 }, centre(logic.gCanvas.fightAttackTouchArea), centre(logic.gCanvas.fightSkillTouchInfos[0][3]) };
		for (int i = 0; i < targets.length; i++) {
			int piece = 4 + i;
			// The 1.5 s pause with no touch shows the piece does not advance by itself.
			device.waitMs(1500);
			assertTrue("waits for the touch at piece " + piece, t.inLesson(0, piece));
			if (i == 0) {
				// the dimming layer leaves out the hand's ellipse, and the prompt box's end pieces
				// are drawn after the clip of its middle is widened again
				Bitmap frame = device.screen.lastFrame();
				assertTrue("ellipse not lit", Color.red(frame.getPixel(150, 310)) > Color.red(frame.getPixel(350, 310)));
				assertNotEquals("no end piece", frame.getPixel(230, 100), frame.getPixel(230, 180));
			}
			t.tapUntil("touch at piece " + piece, targets[i][0], targets[i][1], () -> t.inLesson(0, piece + 1), 5000);
		}
		t.tapUntil("lesson 0 over", 400, 240, () -> t.teach().teachState[0] == 1, 10000);
		assertFalse(t.teach().isTeaching);
	}

	/**
	 * Integer halves: an area {700, 380, 60, 41} gives {730, 400}.
	 */
	private static int[] centre(int[] area) {
		return new int[] { area[0] + area[2] / 2, area[1] + area[3] / 2 };
	}

	@Test
	public void unpaidActivationReplaysTheTutorial() {
		toMenu();
		Tutorial t = new Tutorial(device);
		t.toActivation();
		assertEquals(0, logic.buyType);
		int gold = logic.item.currentMoney;
		t.buyActivation(false);
		// State 5 is the main menu that toMenu waits for.
		waitState(5, 30000);
		assertEquals(0, logic.smsOpenState[0]);
		assertEquals(0, t.teach().teachPhase);
		assertFalse(logic.commonTeachIsOver());
		assertEquals(gold, logic.item.currentMoney);
		t.startTutorial();
		assertEquals(0, logic.currentMission);
		assertEquals(1, logic.missionData.allMissionsState[0]);
	}
}
