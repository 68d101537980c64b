package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evnovo.jsss_mm.Device;
import mmAspire.MMSender;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The tutorial's mission 0 fight: its pause menu, shop, paid offers and dialogs. */
public class FightJobsTest extends GameTestBase {
	/** New game from the menu: the tutorial fight, its first lesson played through to free play. */
	private void toFreePlay() {
		Tutorial tutorial = new Tutorial(device);
		tutorial.toMenu();
		tutorial.startTutorial();
		tutorial.lesson0();
		assertTrue(device.waitUntil(() -> !logic.teach.isTeaching && !logic.gCanvas.isDialog, 10000));
		device.waitMs(300);
	}

	@Test
	public void j17PauseMenuTogglesContinuesAndRefusesFleeingTheTutorial() {
		toFreePlay();
		tapCentre(logic.gCanvas.fightPauseTouchArea);
		waitState(11, 1000);
		device.waitMs(300);
		GameCanvas c = logic.gCanvas;
		tapCentre(c.phoneMusicBottonTouch);
		assertFalse(logic.music.isOpen || logic.sound.isOpen);
		tapCentre(c.phoneMusicBottonTouch);
		assertTrue(logic.music.isOpen && logic.sound.isOpen);
		tapCentre(c.phoneJarringBottonTouch);
		assertFalse(logic.gameVibrator.isOpen);
		tapCentre(c.gameFightPauseWordsTouchArea[1]); // flee to base
		device.waitMs(200);
		assertEquals("教学关不能逃回基地!", ShadowToast.getTextOfLatestToast());
		assertEquals(11, logic.gameState);
		tapCentre(c.gameFightPauseWordsTouchArea[0]); // continue
		waitState(8, 1000);
	}

	@Test
	public void j21ShopOverTheFightAndItsBackButton() {
		toFreePlay();
		tapCentre(logic.gCanvas.fightAddMoneyTouchArea);
		waitState(12, 1000);
		device.waitMs(300);
		device.tap(45, 28); // the shop's back key
		waitState(8, 1000);
	}

	@Test
	public void j22GiftPackConfirmWaitRefusalThenGrantWhenPaid() throws Exception {
		toFreePlay();
		int gold = logic.item.currentMoney;
		int diamonds = logic.item.currentDiamond;
		GameCanvas c = logic.gCanvas;
		tapCentre(c.fightBoxKeyTouchArea);
		waitState(17, 1000);
		assertEquals(0, logic.smsState); // the confirm page
		device.waitMs(300);
		int[] ok = logic.smsShop.smsDirBottonTouchArea[1];
		// the SDK answers on the UI thread: held back while the finger is down, the wait box shows
		device.press(ok[0] + 10, ok[1] + 10);
		Thread.sleep(400);
		assertEquals(1, logic.smsState);
		assertTrue((Boolean) Device.getField(logic, GameLogic.class, "isSend"));
		device.release(ok[0] + 10, ok[1] + 10);
		waitState(8, 1000);
		device.waitMs(100);
		assertEquals("计费不可用,购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, logic.smsOpenState[9]);
		assertEquals(gold, logic.item.currentMoney);

		MMSender.testPaid = true;
		tapCentre(c.fightBoxKeyTouchArea);
		waitState(17, 1000);
		device.waitMs(300);
		device.tap(ok[0] + 10, ok[1] + 10);
		waitState(8, 1000);
		assertEquals(1, logic.smsOpenState[9]);
		assertEquals(gold + 500000, logic.item.currentMoney);
		assertEquals(diamonds + 2000, logic.item.currentDiamond);
		for (byte skill = 3; skill <= 5; skill++) {
			assertTrue("skill " + skill, logic.geniusData.getGeniusLeavel(skill) >= 1);
		}
		// bought: the box opens no offer
		tapCentre(c.fightBoxKeyTouchArea);
		device.waitMs(300);
		assertEquals(8, logic.gameState);
	}

	@Test
	public void j31ADialogHoldsTheFightAndATapTurnsItsPage() {
		Tutorial tutorial = new Tutorial(device);
		tutorial.toMenu();
		tutorial.startTutorial(); // the hero's line
		GameCanvas c = logic.gCanvas;
		assertTrue(c.isDialog);
		int counter = logic.counter;
		device.waitMs(300);
		assertEquals("the fight waits", counter, logic.counter);
		int pages = 0;
		while (c.isDialog) {
			assertTrue(device.waitUntil(() -> c.dialogState != 0, 5000)); // the page typed out
			String page = c.dialogIndedx + "/" + c.dialog_index_before;
			device.tap(400, 240);
			device.waitMs(100);
			assertTrue(!c.isDialog || !page.equals(c.dialogIndedx + "/" + c.dialog_index_before));
			pages++;
		}
		assertTrue(pages >= 1);
		device.waitMs(300);
		assertNotEquals(counter, logic.counter);
	}

	@Test
	public void j33HudBoxOffersTheGiftPack() {
		toFreePlay();
		tapCentre(logic.gCanvas.fightBoxKeyTouchArea);
		waitState(17, 1000);
		assertEquals(9, logic.buyType);
		assertEquals(8, logic.smsDrawState); // over the fight
		device.waitMs(300);
		// the cancel key, off the pause key under it (a touch held on both also pauses the fight)
		device.tap(725, 75);
		waitState(8, 1000);
		assertEquals(0, logic.smsOpenState[9]);
	}
}
