package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnovo.jsss_mm.Device;
import java.io.File;
import java.util.function.BooleanSupplier;
import mmAspire.MMSender;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The hub pages of a game past the tutorial: skills, weapons, forge, equipment, shop, achievements. */
public class HubPagesTest extends GameTestBase {
	private GameUI ui;

	@Override
	protected File keptFiles() {
		return Tutorial.doneSave();
	}

	/** Main menu, then the home page: level 10, 战斧 and 忍者刀 owned and equipped, little gold and diamonds. */
	@Override
	protected Tutorial toHome() {
		Tutorial tutorial = super.toHome();
		ui = logic.ui;
		assertEquals(10, logic.playerInfo[0]);
		return tutorial;
	}

	private void waitFor(String what, BooleanSupplier condition) {
		assertTrue(what, device.waitUntil(condition, 5000));
	}

	/** Waits for the page to slide in and take touches. */
	private void waitPage(int title) {
		waitFor("page " + title, () -> logic.gameState == 7 && ui.currentTitle == title && ui.isCanControl());
		device.waitMs(100);
	}

	/** The hub tab of this title at the bottom. */
	private void open(int title) {
		int[] a = ui.getChoiceTitlePosition((byte) title);
		device.tap(a[0] + a[2] / 2, a[1] + a[3] / 2);
		waitPage(title);
	}

	/** A tap that opens billing, answered paid by the stand-in: back on the page, the purchase granted. */
	private void pay(int x, int y, int type) {
		MMSender.testPaid = true;
		try {
			device.tap(x, y);
			waitFor("SMS " + type + " paid", () -> logic.smsOpenState[type] == 1 && logic.gameState == 7);
		} finally {
			MMSender.testPaid = false;
		}
		assertEquals(type, logic.buyType);
	}

	/** A tap that opens billing, unpaid: a toast tells, back on the page, nothing granted. */
	private void refused(int x, int y, int type) {
		ShadowToast.reset();
		device.tap(x, y);
		waitFor("SMS " + type + " refused", () -> "计费不可用,购买失败".equals(ShadowToast.getTextOfLatestToast()) && logic.gameState == 7);
		assertEquals(type, logic.buyType);
		assertEquals(0, logic.smsOpenState[type]);
	}

	/** Waits for the page's message state (0 none). */
	private void waitTitleState(int state) {
		device.waitUntil(() -> ui.currentTitleState == state, 5000);
		assertEquals("title state", state, ui.currentTitleState);
	}

	@Test
	public void j23SkillLevelledUpWithGoldTooLittleGoldAsksToBuy() {
		toHome();
		open(2);
		byte[] level = logic.geniusData.allGeniusState;
		int money = logic.item.currentMoney;
		assertTrue("gold " + money, money < 5000);
		// it opens on the first page with a skill to afford: the second (百里炮, 0 gold) when under 10 gold
		device.tap(28, 158); // the left arrow, if any: the first page
		waitFor("page 0", () -> (byte) 0 == (Byte) Device.getField(ui, GameUI.class, "currentCanChoiceJnPageIndex"));
		device.tap(166, 206); // 刀专精: the first tap selects it
		device.waitMs(300);
		assertEquals(0, ui.currentTitleState);
		device.tap(166, 206); // the second: 5000 gold, too few
		waitTitleState(3);
		refused(400, 240, 1); // the prompt offers 500000 gold
		assertEquals(2, ui.currentTitle);
		assertEquals(money, logic.item.currentMoney);
		device.tap(166, 206);
		waitTitleState(3);
		pay(400, 240, 1);
		device.tap(166, 206);
		waitTitleState(5); // levelled up
		assertEquals(1, level[7]);
		assertEquals(money + 500000 - 5000, logic.item.currentMoney);
	}

	@Test
	public void j24WeaponsBrowsedAndALockedOneUnlockedWithDiamonds() {
		toHome();
		open(1);
		assertFalse(ui.isInDaoChoice);
		device.tap(672, 90); // blade tab: the equipped 忍者刀 in the centre
		waitFor("blades", () -> ui.isInDaoChoice && ui.currentChoiceWeaponIndex == 0);
		device.tap(481, 259); // its key
		waitTitleState(1); // already equipped
		waitTitleState(0);
		for (int i = 1; i <= 7; i++) {
			int next = i;
			device.tap(700, 200); // the card on the right slides to the centre
			waitFor("blade " + next, () -> ui.currentChoiceWeaponIndex == next);
		}
		// 浮云切 opens at level 14; at 10 it unlocks for 30 * 4 diamonds
		int diamonds = logic.item.currentDiamond;
		assertTrue("diamonds " + diamonds, diamonds < 120);
		device.tap(400, 200);
		waitTitleState(3); // too few
		pay(400, 240, 4); // the prompt buys 30000 diamonds
		assertEquals(diamonds + 30000, logic.item.currentDiamond);
		device.tap(400, 200);
		waitTitleState(4); // unlocked
		assertEquals(diamonds + 30000 - 120, logic.item.currentDiamond);
		assertEquals(1, logic.weaponData.allDWeaponsState[7]);
		waitTitleState(0);
		device.tap(481, 259); // its key now forges
		waitPage(7);
	}

	@Test
	public void j25ForgedAtFullChanceWithDiamondsOwnedAndEquipped() {
		toHome();
		int money = logic.item.currentMoney;
		int diamonds = logic.item.currentDiamond;
		assertTrue("gold " + money + ", diamonds " + diamonds, money < 5000 && diamonds < 50);
		open(1);
		for (int i = 1; i <= 2; i++) {
			int next = i;
			device.tap(700, 200);
			waitFor("axe " + next, () -> ui.currentChoiceWeaponIndex == next);
		}
		device.tap(481, 259); // 黎明之刃: 50% chance, 5000 gold, 10 of material 3 and 2 of material 7
		waitPage(7);
		int[] forge = ui.getWeaponBuildBottonPosition();
		int fx = forge[0] + forge[2] / 2, fy = forge[1] + forge[3] / 2;
		device.tap(695, 241); // the add-diamonds key, +10% for 50 diamonds: too few
		waitTitleState(1);
		pay(400, 240, 4); // the prompt buys 30000 diamonds
		for (int i = 1; i <= 6; i++) { // five raise the chance to 100%, the sixth costs nothing
			device.tap(695, 241);
			device.waitMs(150);
		}
		assertEquals(diamonds + 30000 - 5 * 50, logic.item.currentDiamond);
		device.tap(fx, fy);
		waitTitleState(2); // gold short
		pay(400, 240, 1);
		device.tap(fx, fy);
		waitTitleState(5); // materials short
		pay(400, 240, 6); // ore pack 2: 5000 of materials 0-3, 1500 of 4-7
		int[] items = logic.item.currentItemContainer;
		int m3 = items[3], m7 = items[7];
		device.tap(fx, fy);
		waitTitleState(3); // forged
		assertEquals(2, logic.weaponData.allFWeaponsState[2]);
		assertEquals(money + 500000 - 5000, logic.item.currentMoney);
		assertEquals(m3 - 10, items[3]);
		assertEquals(m7 - 2, items[7]);
		waitPage(1); // back to the axes, the new one in the centre
		waitFor("黎明之刃", () -> ui.currentChoiceWeaponIndex == 2);
		device.tap(481, 259); // equip
		waitTitleState(2);
		assertEquals(2, logic.weaponData.currentFWeapon);
		assertEquals(2, logic.fightPlayerWeaponInfo[0]);
	}

	@Test
	public void j26EquipmentUpgradeSendsToShopOrWeaponPage() {
		toHome();
		open(3);
		device.tap(149, 120); // the necklace: selected
		device.waitMs(300);
		assertEquals(3, ui.currentTitle);
		device.tap(438, 382); // upgrade: the shop's accessories tab
		waitPage(8);
		assertEquals((byte) 1, Device.getField(logic.smsShop, GameSmsShop.class, "currentTitle"));
		device.tap(45, 28); // back: home
		waitPage(4);
		open(3);
		device.tap(641, 328); // the blade: selected
		device.waitMs(300);
		assertEquals(3, ui.currentTitle);
		device.tap(641, 328); // again: the blades on the weapons page
		waitPage(1);
		assertTrue(ui.isInDaoChoice);
	}

	@Test
	public void j27ShopSellsDiamondsGoldAndAccessoriesOrePacksRefusedUnpaid() {
		toHome();
		int money = logic.item.currentMoney;
		int diamonds = logic.item.currentDiamond;
		device.tap(756, 29); // "+"
		waitPage(8);
		pay(81, 378, 2); // currency tab, 2000 diamonds
		assertEquals(diamonds + 2000, logic.item.currentDiamond);
		device.tap(717, 378); // 超值金币: 1000 diamonds for 100000 gold
		waitFor("exchanged", () -> logic.item.currentMoney == money + 100000);
		assertEquals(diamonds + 1000, logic.item.currentDiamond);
		waitFor("message gone", logic.smsShop::cankeyBackBotton);
		device.tap(400, 86); // accessories tab
		device.waitMs(200);
		device.tap(81, 378); // the ring, 800 diamonds
		waitFor("ring bought", () -> logic.adornment.allAdornmentContainer[0] == 0);
		assertEquals(diamonds + 200, logic.item.currentDiamond);
		waitFor("message gone", logic.smsShop::cankeyBackBotton);
		device.tap(571, 86); // ore packs tab
		device.waitMs(200);
		int[] items = logic.item.currentItemContainer.clone();
		refused(240, 378, 5);
		assertEquals(8, ui.currentTitle);
		assertArrayEquals(items, logic.item.currentItemContainer);
	}

	@Test
	public void j28AchievementRewardClaimedOnce() {
		toHome();
		int money = logic.item.currentMoney;
		int diamonds = logic.item.currentDiamond;
		open(0);
		byte[] state = logic.praise.allPraisesState;
		assertEquals(1, state[1]); // 结业, reached by the tutorial
		device.tap(677, 199); // its claim button: 2000 gold and 10 diamonds
		waitTitleState(3);
		assertEquals(2, state[1]);
		assertEquals(money + 2000, logic.item.currentMoney);
		assertEquals(diamonds + 10, logic.item.currentDiamond);
		waitTitleState(0);
		device.tap(677, 199);
		waitTitleState(2); // claimed already
		assertEquals(money + 2000, logic.item.currentMoney);
		waitTitleState(0);
		device.tap(677, 287); // 第一章, not reached
		waitTitleState(1);
		assertEquals(0, state[2]);
		assertEquals(diamonds + 10, logic.item.currentDiamond);
	}
}
