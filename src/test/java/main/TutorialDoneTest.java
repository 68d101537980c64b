/*
 * Each test starts from a fresh copy of the files left by one paid playthrough of Tutorial, so the
 * tutorial is played at most once per JVM and neither test sees what the other changed.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import mmAspire.MMSender;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** After the tutorial played through with the activation paid: the home page, and a paid item. */
public class TutorialDoneTest extends GameTestBase {

	@Override
	protected File keptFiles() {
		return Tutorial.doneSave();
	}

	@Test
	public void paidActivationOpensTheHomePage() {
		toMenu();
		assertEquals(1, logic.smsOpenState[0]);
		assertEquals(2, logic.missionData.allMissionsState[0]);
		assertEquals(2, logic.missionData.allMissionsState[1]);
		new Tutorial(device).toHome();
	}

	@Test
	public void goldIsGrantedOnlyWhenPaid() {
		Tutorial t = toHome();
		device.tap(70, 450);
		t.waitFor("shop", () -> logic.ui.currentTitle == 8 && logic.ui.isCanControl(), 10000);
		int gold = logic.item.currentMoney;
		ShadowToast.reset();
		// The same tap is answered unpaid first, leaving gold and smsOpenState[1] as they were;
		// only after testPaid is set does it add 500000 gold and set the flag.
		device.tap(558, 377);
		t.waitFor("unpaid answer", () -> ShadowToast.getLatestToast() != null && logic.gameState == 7, 10000);
		assertEquals(gold, logic.item.currentMoney);
		assertEquals(0, logic.smsOpenState[1]);
		MMSender.testPaid = true;
		device.tap(558, 377);
		assertTrue("paid gold", device.waitUntil(() -> logic.item.currentMoney == gold + 500000, 10000));
		assertEquals(1, logic.smsOpenState[1]);
	}
}
