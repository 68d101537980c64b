package tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The door check of GameMap.mathExit: the player's depth band y±cz against the door's doorY±40. */
public class CrashAbleTest {
	@Test
	public void doorCheckNeedsTheBandsToOverlap() {
		int doorY = 300;
		int cz = 20;
		for (int y : new int[] { 250, 300, 350 }) { // reaching in from above, inside, from below
			assertTrue("player at " + y, Util.crashAble(y - cz, y + cz, doorY - 40, doorY + 40));
		}
		assertTrue("band wider than the door's", Util.crashAble(doorY - 50, doorY + 50, doorY - 40, doorY + 40));
		for (int y : new int[] { 200, 240, 360, 400 }) { // apart, or only touching
			assertFalse("player at " + y, Util.crashAble(y - cz, y + cz, doorY - 40, doorY + 40));
		}
	}
}
