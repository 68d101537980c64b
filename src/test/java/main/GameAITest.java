package main;

import java.io.File;
import org.junit.Test;

/** Enemies under GameAI in the first mission after the tutorial; GameAIRetreatTest has their retreat. */
public class GameAITest extends GameTestBase {

	@Override
	protected File keptFiles() {
		return Tutorial.doneSave();
	}

	/** The first mission after the tutorial (2): a hit enemy strikes back, one from beyond the edge closes in and hits. */
	@Test
	public void enemiesStrikeBackCloseInAndHit() {
		Tutorial t = toMission();
		t.waitFor("mission 2", () -> logic.roundState == 0 && t.target() != null, 30000);

		GameRole p = logic.role.player;
		GameRole[] hit = new GameRole[1];
		t.waitFor("the player hits an enemy", () -> {
			hit[0] = t.target();
			int before = hit[0] == null ? 0 : hit[0].nonceLife;
			t.fightStep(150);
			return hit[0] != null && hit[0].ai != null && hit[0].nonceLife < before && !hit[0].isDead;
		}, 30000);
		t.waitFor("the hit enemy strikes back", () -> hit[0].order == 2 && !hit[0].isDead, 3000);

		// the enemies after the first ones come in from beyond the screen's edges
		t.fightUntil("an enemy far off", () -> far() != null, 60000);
		GameRole e = far();
		int life = p.nonceLife;
		t.waitFor("it closes in", () -> Math.abs(e.x - p.x) <= 100, 20000);
		t.waitFor("the player is hit", () -> p.nonceLife < life, 10000);
	}

	/** An enemy under GameAI more than 300 px away from the player. */
	private GameRole far() {
		for (GameRole e : logic.role.enemyContainer) {
			if (e != null && e.isUsed && !e.isDead && e.ai != null && Math.abs(e.x - logic.role.player.x) > 300) {
				return e;
			}
		}
		return null;
	}
}
