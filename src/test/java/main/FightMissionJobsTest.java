package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import mmAspire.MMSender;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Mission 2 of a game past the tutorial: the fight, and the player's death with and without the permanent revive. */
public class FightMissionJobsTest extends GameTestBase {
	private Tutorial tutorial;

	@Override
	protected File keptFiles() {
		return Tutorial.doneSave();
	}

	/**
	 * The enemies' next hit kills the player. Last resort: standing among them at level 10 takes
	 * some 3 minutes, so, between frames, life is set to 1 and the life potions to none.
	 */
	private void nearlyDead() {
		betweenFrames(() -> {
			logic.role.player.nonceLife = 1;
			logic.item.currentItemContainer[8] = 0;
		});
	}

	/** Holds the finger at x,y for ms. */
	private void hold(int x, int y, long ms) {
		device.press(x, y);
		device.waitMs(ms);
		device.release(x, y);
		device.waitMs(100);
	}

	/** Dead without the permanent revive: the lose screen with its keys. */
	private void toLoseScreen() {
		nearlyDead();
		waitState(10, 30000);
		assertTrue(device.waitUntil(() -> logic.fightWinLoseKeyShow, 5000));
		device.waitMs(200);
	}

	/** A paid key on the lose screen: the stand-in answers unpaid, a toast tells, the screen stays. */
	private void refused(int[] key, int type) {
		ShadowToast.reset();
		tapCentre(key);
		assertTrue(device.waitUntil(() -> "计费不可用,购买失败".equals(ShadowToast.getTextOfLatestToast()), 2000));
		assertEquals(type, logic.buyType);
		waitState(10, 1000);
	}

	@Test
	public void j16StickMovesSupportFliesAttackBeatsAnEnemy() {
		tutorial = toMission();
		GameRole p = logic.role.player;
		int x = p.x;
		hold(175, 385, 500);
		assertTrue("right " + x + " -> " + p.x, p.x > x && p.face);
		x = p.x;
		hold(15, 385, 500);
		assertTrue("left " + x + " -> " + p.x, p.x < x && !p.face);
		assertFalse(logic.role.currentInCopterSkill);
		tapCentre(logic.gCanvas.fightSkillTouchInfos[0][6]); // fire support
		assertTrue("no copter", logic.role.currentInCopterSkill);
		assertTrue(p.currentSkillLoop[8] > 0);
		int beaten = logic.skillEnemyNum;
		tutorial.fightUntil("an enemy beaten", () -> logic.skillEnemyNum > beaten, 30000); // stick and attack button
	}

	@Test
	public void j18PermanentReviveOwnedDeathAsksToReviveHere() {
		tutorial = toMission();
		toLoseScreen();
		MMSender.testPaid = true;
		tapCentre(logic.gCanvas.fightLoseForEverReLifeKeyTouch); // SMS 8, answered paid
		waitState(8, 2000);
		MMSender.testPaid = false;
		assertEquals(1, logic.smsOpenState[8]);
		GameRole p = logic.role.player;
		assertFalse(p.isDead);
		assertEquals(p.life, p.nonceLife);

		nearlyDead();
		assertTrue("no revive prompt", device.waitUntil(() -> logic.roundState == 2, 30000));
		assertEquals(8, logic.gameState);
		assertTrue(p.isDead);
		tapCentre(logic.gCanvas.cueStringLeftTouchArea); // revive here
		assertEquals(0, logic.roundState);
		assertFalse(p.isDead);
		assertEquals(p.life, p.nonceLife);
	}

	@Test
	public void j20LoseScreenRevivesRefusedUnpaidShopAndBackToBase() {
		tutorial = toMission();
		toLoseScreen();
		GameCanvas c = logic.gCanvas;
		refused(c.fightLoseReLifeKeyTouch, 7); // revive
		assertTrue(logic.role.player.isDead);
		refused(c.fightLoseForEverReLifeKeyTouch, 8); // permanent revive
		assertEquals(0, logic.smsOpenState[8]);

		tapCentre(c.fightLose2LeavelKeyTouchArea); // the upgrade key: the shop over the result
		waitState(12, 1000);
		device.waitMs(300);
		device.tap(45, 28);
		waitState(10, 1000);

		tapCentre(c.fightLoseBackCityKeyTouch); // back to base, asked to confirm: no
		assertEquals(1, logic.gameFightLoseCueType);
		tapCentre(c.cueStringRightTouchArea);
		assertEquals(0, logic.gameFightLoseCueType);
		assertEquals(10, logic.gameState);
		tapCentre(c.fightLoseBackCityKeyTouch); // yes
		tapCentre(c.cueStringLeftTouchArea);
		waitState(6, 1000);
		assertEquals(3, logic.loadIndex);
		assertTrue("home page", device.waitUntil(() -> logic.gameState == 7 && logic.ui.currentTitle == 4, 30000));
	}
}
