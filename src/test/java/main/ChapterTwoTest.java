package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnovo.jsss_mm.Device;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Chapter 2 through play, in a game past the tutorial: its place on the map's second page, the
 * "weapons too weak" prompt, mission 8 as hero 2's trial (the tutorial's lesson 6).
 */
public class ChapterTwoTest extends GameTestBase {
	private Tutorial tutorial;

	@Override
	protected File keptFiles() {
		return Tutorial.doneSave();
	}

	/** The main menu, then, between frames, the missions before the given one won, as wins do; then the home page. */
	private void homeWithWonUpTo(int mission) {
		tutorial = new Tutorial(device);
		tutorial.toMenu();
		betweenFrames(() -> {
			for (int m = 2; m < mission; m++) {
				logic.missionData.setMissionOverAndOpenNext(m / 4, 0, m % 4);
			}
		});
		tutorial.toHome();
	}

	private Object ui(String field) {
		return Device.getField(logic.ui, GameUI.class, field);
	}

	private int shownPage() {
		return ((Number) ui("currentCanChoiceMissionPageIndex")).intValue();
	}

	@Test
	public void winningChapterOneOpensChapterTwoThatTheArrowsPageTo() {
		homeWithWonUpTo(4);
		assertArrayEquals(new byte[] { 2, 2, 2, 2, 1, 0, 0, 0, 0 }, logic.missionData.allMissionsState);
		fight();
		waitTitle(5);
		assertArrayEquals(new byte[] { 0, 1 }, (byte[]) ui("currentAllChoiceMissionPage"));
		tutorial.waitFor("chapter 2 shown, its first mission chosen", () -> shownPage() == 1, 5000);
		device.tap(28, 239); // the left arrow: chapter 1
		tutorial.waitFor("chapter 1", () -> shownPage() == 0, 5000);
		device.tap(772, 239); // the right arrow: chapter 2
		tutorial.waitFor("chapter 2", () -> shownPage() == 1, 5000);
		device.tap(149, 188); // mission 4, the first cell
		waitTitle(6);
		assertEquals(4, briefed());
	}

	@Test
	public void weakWeaponsAskBeforeTheFightAndTheIconOpensTheRecommendedWeapon() {
		homeWithWonUpTo(6);
		fight();
		waitTitle(5);
		fight(); // the briefing of mission 6, the first open one
		waitTitle(6);
		assertEquals(6, briefed());
		device.tap(673, 202); // the axe icon: the weapon page at the recommended axe
		waitTitle(1);
		assertFalse(logic.ui.isInDaoChoice);
		byte[] weapons = (byte[]) ui("currentChoiceWeapons");
		assertEquals(1, weapons[((Number) ui("currentChoiceWeaponIndex")).intValue()]);

		device.tap(45, 28); // back: the home page, then the map and the briefing again
		waitTitle(4);
		fight();
		waitTitle(5);
		fight();
		waitTitle(6);
		fight(); // weapons below the recommended ones: the prompt
		tutorial.waitFor("prompt", () -> logic.ui.currentTitleState == 1, 2000);
		tapCentre(logic.gCanvas.cueStringRightTouchArea); // back
		tutorial.waitFor("briefing", () -> logic.ui.currentTitleState == 0, 2000);
		assertEquals(6, logic.ui.currentTitle);
		fight();
		tutorial.waitFor("prompt", () -> logic.ui.currentTitleState == 1, 2000);
		tapCentre(logic.gCanvas.cueStringLeftTouchArea); // fight anyway
		waitState(8, 30000);
		assertEquals(6, logic.currentMission);
		assertEquals(1, logic.currentSection);
	}

	@Test
	public void missionEightIsHeroTwosTrialWithLessonSixAndTheUnpaidHeroOffer() {
		homeWithWonUpTo(8);
		fight();
		waitTitle(5);
		fight(); // the special mission 8, the only open one, is chosen
		waitTitle(6);
		assertEquals(8, briefed());
		fight();
		waitState(8, 30000);
		assertTrue(logic.currentUseingPlayer2);
		assertArrayEquals(new int[] { 14, 23, 23, 1 }, logic.fightPlayerWeaponInfo);

		tutorial.waitFor("lesson 6 prompt", () -> tutorial.inLesson(6, 1), 10000);
		tutorial.tapUntil("free play", 400, 240, () -> tutorial.inLesson(6, 2), 10000);
		tutorial.fightUntil("the end room", () -> !tutorial.inLesson(6, 2), 300000);
		assertEquals(2, logic.currentRoomInfoIndex);
		ShadowToast.reset();
		tutorial.tapUntil("hero 2 offered", 400, 240, () -> logic.buyType == 10, 10000);
		tutorial.waitFor("refused unpaid", () -> "计费不可用,购买失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
		waitState(8, 5000);
		assertEquals(1, logic.teach.teachState[6]);
		assertEquals(0, logic.player2State);
	}
}
