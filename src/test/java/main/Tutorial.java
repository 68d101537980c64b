package main;

import static org.junit.Assert.assertTrue;

import com.evnovo.jsss_mm.Device;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import mmAspire.MMSender;

/** Plays the new-player tutorial as a player would: taps on the hand targets and dialogs, the stick, the attack button held. */
public class Tutorial {
	private static final String DONE = "tutorial.doneSave";
	final Device device;
	final GameLogic logic;
	/** fightUntil goes for a live enemy of this name first. */
	short prefer = -1;

	Tutorial(Device device) {
		this.device = device;
		this.logic = device.game().gLogic;
	}

	/**
	 * A copy of the app's files of a game played once through the tutorial with the activation
	 * bought (home page, missions 0 and 1 won). The playthrough is made once per JVM; start a
	 * Device from the copy (GameTestBase.keptFiles()), which that test may then change.
	 */
	static File doneSave() {
		try {
			String made = System.getProperty(DONE);
			if (made == null) {
				File dir = Files.createTempDirectory("tutorial").toFile();
				Device d = new Device(dir);
				try {
					new Tutorial(d).playThrough();
				} finally {
					MMSender.testPaid = false;
					d.stop();
				}
				made = dir.getPath();
				System.setProperty(DONE, made);
			}
			File copy = Files.createTempDirectory("tutorial").toFile();
			for (File f : new File(made).listFiles()) {
				Files.copy(f.toPath(), new File(copy, f.getName()).toPath());
			}
			return copy;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** From the start of the app through the whole tutorial to the home page, the activation bought. */
	void playThrough() {
		toMenu();
		toActivation();
		buyActivation(true);
		script0();
		lesson3();
		script1();
		mission1();
	}

	void waitFor(String what, BooleanSupplier condition, long ms) {
		boolean met = device.waitUntil(condition, ms);
		assertTrue(met ? what : what + " (" + seen() + ")", met);
	}

	/** What a failed wait ends on: the state, the room, the player and the enemies left. */
	private String seen() {
		StringBuilder s = new StringBuilder("state " + logic.gameState + ", room " + logic.currentRoomInfoIndex);
		if (logic.map != null) {
			s.append(", door ").append(logic.map.doorOpen ? "open " : "shut ").append(logic.map.doorUseType).append(" at ").append(logic.map.doorX).append(',').append(logic.map.doorY);
		}
		GameRole p = logic.role == null ? null : logic.role.player;
		if (p != null) {
			s.append(", player ").append(p.x).append(',').append(p.y).append(" order ").append(p.order).append(" life ").append(p.life)
					.append(p.isDead ? " dead" : "").append(p.framePause ? " paused" : "").append(p.isDrawSprite ? "" : " hidden");
			for (GameRole e : logic.role.enemyContainer) {
				if (e != null && e.isUsed && !e.isDead) {
					s.append(", enemy ").append(e.name).append(" at ").append(e.x).append(',').append(e.y).append(e.isDrawSprite ? "" : " hidden")
							.append(e.ai != null && e.ai.retreat ? " retreating" : "");
				}
			}
		}
		return s.toString();
	}

	/** Logo, loading and the intro cartoon (a tap skips its panels), up to the main menu. */
	void toMenu() {
		waitFor("main menu", () -> {
			if (logic.gameState == 3) {
				device.tap(400, 300);
			}
			return logic.gameState == 5;
		}, 40000);
		device.waitMs(300);
	}

	boolean atHome() {
		return logic.gameState == 7 && logic.ui.currentTitle == 4 && logic.ui.isCanControl();
	}

	/** Waits for the home page to take touches, after the achievement popup it may open. */
	void waitHome(long ms) {
		waitFor("home page", this::atHome, ms);
		device.waitMs(500);
		waitFor("home page", this::atHome, 10000);
	}

	/** The main menu's tap once the tutorial is over: the home page. */
	void toHome() {
		device.tap(400, 300);
		waitHome(20000);
	}

	/** From the start: the home page, the mission map, the briefing of the first open mission, its fight. */
	void toMission() {
		toMenu();
		toHome();
		GameUI ui = logic.ui;
		tapCentre("mission map", ui.getGoFightBottonPosition(), () -> ui.currentTitle == 5, 10000);
		tapCentre("briefing", ui.getGoFightBottonPosition(), () -> ui.currentTitle == 6, 10000);
		tapCentre("fight", ui.getGoFightBottonPosition(), () -> logic.gameState != 7, 10000);
		waitFor("the mission", () -> logic.gameState == 8, 30000);
	}

	GameTeach teach() {
		return logic.teach;
	}

	boolean inLesson(int lesson, int piece) {
		return teach().isTeaching && teach().currentTeach == lesson && teach().currentTeachPiece == piece;
	}

	/** Taps (x, y) until the condition holds. */
	void tapUntil(String what, int x, int y, BooleanSupplier condition, long ms) {
		waitFor(what, () -> {
			if (!condition.getAsBoolean()) {
				device.tap(x, y);
				device.waitMs(150);
			}
			return condition.getAsBoolean();
		}, ms);
	}

	void tapCentre(String what, int[] area, BooleanSupplier condition, long ms) {
		tapUntil(what, area[0] + area[2] / 2, area[1] + area[3] / 2, condition, ms);
	}

	/** Taps dialogs away until the condition holds. */
	void talkUntil(String what, BooleanSupplier condition, long ms) {
		waitFor(what, () -> {
			if (logic.gCanvas.isDialog) {
				device.tap(400, 240);
			}
			device.waitMs(100);
			return condition.getAsBoolean();
		}, ms);
	}

	/** Main menu tap on a new game: the first lesson opens with the copter drop and the hero's line. */
	void startTutorial() {
		device.tap(400, 300);
		waitFor("lesson 0", () -> inLesson(0, 2), 20000);
	}

	/** Lesson 0: the hero's line, the stick, attack and skill prompts, the closing line. */
	void lesson0() {
		tapUntil("stick prompt", 400, 240, () -> inLesson(0, 4), 20000);
		tapUntil("attack prompt", 95, 385, () -> inLesson(0, 5), 10000);
		tapCentre("skill prompt", logic.gCanvas.fightAttackTouchArea, () -> inLesson(0, 6), 10000);
		tapCentre("closing line", logic.gCanvas.fightSkillTouchInfos[0][3], () -> inLesson(0, 7), 10000);
		tapUntil("lesson 0 over", 400, 240, () -> teach().teachState[0] == 1, 10000);
	}

	/** Lesson 1: dialogs, fire support, picking up the axe and the sword, the weapon switch. */
	void lesson1() {
		tapUntil("support prompt", 400, 240, () -> inLesson(1, 5), 30000);
		tapCentre("weapons dropped", logic.gCanvas.fightSkillTouchInfos[0][6], () -> inLesson(1, 6), 10000);
		waitFor("axe prompt", () -> inLesson(1, 8), 20000);
		int axe = teach().weaponFInContainerIndex;
		tapUntil("axe taken", boxX(axe), boxY(axe), () -> inLesson(1, 9), 10000);
		tapUntil("axe line", 400, 240, () -> inLesson(1, 10), 10000);
		waitFor("sword prompt", () -> inLesson(1, 11), 20000);
		int sword = teach().weaponDInContainerIndex;
		tapUntil("sword taken", boxX(sword), boxY(sword), () -> inLesson(1, 12), 10000);
		tapUntil("sword line", 400, 240, () -> inLesson(1, 13), 10000);
		waitFor("switch prompt", () -> inLesson(1, 14), 20000);
		tapCentre("lesson 1 over", logic.gCanvas.fightSkillTouchInfos[0][5], () -> teach().teachState[1] == 1, 10000);
	}

	/** Where the hand points at a dropped weapon box. */
	private int boxX(int i) {
		return logic.gCanvas.c.getX(logic.role.enemyContainer[i].x);
	}

	private int boxY(int i) {
		return logic.gCanvas.c.getY(logic.role.enemyContainer[i].y) - 50;
	}

	/** Lessons 0 and 1, the fights of mission 0's rooms 0 and 1, up to lesson 2's free fight in room 2. */
	void toLesson2Fight() {
		startTutorial();
		lesson0();
		fightUntil("room 1", () -> logic.currentRoomInfoIndex == 1 && teach().isTeaching, 60000);
		lesson1();
		fightUntil("room 2", () -> logic.currentRoomInfoIndex == 2 && teach().isTeaching, 120000);
		tapUntil("free fight", 400, 240, () -> inLesson(2, 4), 60000);
	}

	/** From the main menu through lessons 0 to 2 up to the activation offer (SMS 0). */
	void toActivation() {
		toLesson2Fight();
		fightUntil("walk-in", () -> !inLesson(2, 4), 180000);
		talkUntil("activation offer", () -> logic.gameState == 17, 60000);
	}

	/** Taps the offer's buy button, the billing stand-in set to answer paid or not. */
	void buyActivation(boolean paid) {
		MMSender.testPaid = paid;
		try {
			tapCentre("answered", logic.smsShop.smsDirBottonTouchArea[0], () -> logic.gameState != 17, 10000);
		} finally {
			MMSender.testPaid = false;
		}
	}

	/** Taps the offer's back button, low in it, clear of the fight's pause button under it. */
	void turnDownOffer() {
		int[] back = logic.gCanvas.smsBackTouchArea;
		tapUntil("offer turned down", back[0] + 12, back[1] + back[3] - 12, () -> logic.gameState != 17, 5000);
	}

	/** Script 0 (after the activation): taps through its dialogs, turns down its offer, to the home page. */
	void script0() {
		waitFor("script 0", () -> logic.gameState == 13, 30000);
		playScriptUntil("home page after script 0", () -> logic.gameState == 7 && logic.ui.currentTitle == 4, 240000);
	}

	/** Script 1, started from the briefing, up to mission 1. */
	void script1() {
		waitFor("script 1", () -> logic.gameState == 13, 30000);
		playScriptUntil("mission 1", () -> logic.gameState == 8 && logic.currentMission == 1, 240000);
	}

	private void playScriptUntil(String what, BooleanSupplier done, long ms) {
		waitFor(what, () -> {
			if (logic.gameState == 17) {
				turnDownOffer();
			} else if (logic.gCanvas.isDialog) {
				device.tap(400, 240);
			}
			device.waitMs(100);
			return done.getAsBoolean();
		}, ms);
	}

	/** Lesson 3 in the hub: weapons tab, sword tab, forge, build, equip, mission map, briefing, fight. */
	void lesson3() {
		GameUI ui = logic.ui;
		tapUntil("weapons tab prompt", 400, 240, () -> inLesson(3, 2), 30000);
		tapCentre("weapons page", ui.getChoiceTitlePosition((byte) 1), () -> inLesson(3, 3), 10000);
		waitFor("sword tab prompt", () -> inLesson(3, 4), 20000);
		tapCentre("sword tab", ui.getWeaponTitle2Position(), () -> inLesson(3, 5), 10000);
		waitFor("forge prompt", () -> inLesson(3, 6), 20000);
		tapCentre("forge page", ui.getWeaponChoiceDZPosition(), () -> inLesson(3, 7), 10000);
		waitFor("build prompt", () -> inLesson(3, 8), 20000);
		tapCentre("built", ui.getWeaponBuildBottonPosition(), () -> inLesson(3, 9), 10000);
		waitFor("equip prompt", () -> inLesson(3, 10), 20000);
		tapCentre("equipped", ui.getWeaponChoiceDZPosition(), () -> inLesson(3, 11), 10000);
		tapUntil("fight prompt", 400, 240, () -> inLesson(3, 13), 30000);
		tapCentre("mission map", ui.getGoFightBottonPosition(), () -> inLesson(3, 14), 10000);
		waitFor("briefing prompt", () -> inLesson(3, 15), 20000);
		tapCentre("briefing", ui.getGoFightBottonPosition(), () -> inLesson(3, 16), 10000);
		waitFor("last fight prompt", () -> inLesson(3, 17), 20000);
		tapCentre("lesson 3 over", ui.getGoFightBottonPosition(), () -> teach().teachState[3] == 1, 10000);
	}

	/** Mission 1: lesson 4 as the zombie, the rooms to the boss, lesson 5, back to the home page. */
	void mission1() {
		tapUntil("lesson 4 fight", 400, 240, () -> inLesson(4, 2), 30000);
		fightUntil("lesson 4 over", () -> teach().teachState[4] == 1, 180000);
		fightUntil("lesson 5", () -> teach().isTeaching && teach().currentTeach == 5, 400000);
		talkUntil("home page after mission 1", this::atHome, 60000);
		waitHome(10000);
	}

	/**
	 * Fights in state 8 until done: walks to the nearest enemy or box with the stick and holds
	 * attack on it, taps dialogs away, turns offers down; with none left walks right to the next
	 * room.
	 */
	void fightUntil(String what, BooleanSupplier done, long ms) {
		waitFor(what, () -> {
			if (done.getAsBoolean()) {
				return true;
			}
			if (logic.gameState == 17) {
				turnDownOffer();
			} else if (logic.gCanvas.isDialog) {
				device.tap(400, 240);
			} else if (logic.gameState == 8 && logic.roundState == 0) {
				fightStep(700);
			} else {
				device.waitMs(100);
			}
			return done.getAsBoolean();
		}, ms);
	}

	/** One move of the stick towards the target, or, when in reach, attack held for ms. */
	void fightStep(long ms) {
		GameRole p = logic.role.player;
		GameRole e = target();
		int dx = e == null ? 200 : e.x - p.x;
		int dy = e == null ? 0 : e.y - p.y;
		if (e != null && Math.abs(dx) <= 100 && Math.abs(dy) <= 8) {
			if (p.face != dx >= 0) {
				hold(dx >= 0 ? 155 : 35, 385, 80);
			}
			hold(734, 414, ms);
		} else {
			stick(Math.abs(dx) > 70 ? Integer.signum(dx) : 0, Math.abs(dy) > 4 ? Integer.signum(dy) : 0);
		}
	}

	/**
	 * The stick pushed for 250 ms towards sx, sy (each -1, 0 or 1). Straight up or down goes a
	 * pixel aside, as a finger does: right over the pad's centre Util.acos(0) gives no angle.
	 */
	void stick(int sx, int sy) {
		hold(95 + sx * 80 + (sx == 0 ? 1 : 0), 385 + sy * 80, 250);
	}

	private void hold(int x, int y, long ms) {
		device.press(x, y);
		device.waitMs(ms);
		device.release(x, y);
		device.waitMs(80);
	}

	/** The enemy or box to go for: one named prefer, else the nearest enemy, else the nearest box; none that retreats. */
	GameRole target() {
		GameRole p = logic.role.player;
		GameRole best = null;
		for (GameRole e : logic.role.enemyContainer) {
			if (e != null && e.isUsed && !e.isDead && e.isDrawSprite && e.propertyType <= 1 && (e.ai == null || !e.ai.retreat)
					&& (best == null || rank(e, p) < rank(best, p))) {
				best = e;
			}
		}
		return best;
	}

	private long rank(GameRole e, GameRole p) {
		return (e.name == prefer ? 0 : 1L << 40) + ((long) e.propertyType << 32) + Math.abs(e.x - p.x) + Math.abs(e.y - p.y);
	}
}
