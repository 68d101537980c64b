package main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import tool.Camera;

/** A retreating enemy under GameAI leaves the screen and is removed, in the tutorial's room 2. */
public class GameAIRetreatTest extends GameTestBase {

	/** Tutorial room 2: killing the boss 57 sends the ninja leader 52 away; it is removed off screen. */
	@Test
	public void killingTheBossSendsTheOthersOffScreen() {
		toMenu();
		Tutorial t = new Tutorial(device);
		t.toLesson2Fight();
		GameRole ninja = named(52);
		ninja.nonceLife = ninja.life = 1000000; // it fights beside the boss: only the retreat may remove it
		t.prefer = 57;
		t.fightUntil("boss 57 killed", () -> named(57) == null, 120000);
		t.waitFor("the ninja leader is removed", () -> !ninja.isUsed, 10000);
		assertTrue("it was not killed", ninja.nonceLife > 0);
		Camera c = logic.gCanvas.c;
		assertTrue("removed off screen", ninja.cr < c.CameraX || ninja.cl > c.CameraX + c.CameraW);
	}

	private GameRole named(int name) {
		for (GameRole e : logic.role.enemyContainer) {
			if (e != null && e.isUsed && !e.isDead && e.name == name) {
				return e;
			}
		}
		return null;
	}
}
