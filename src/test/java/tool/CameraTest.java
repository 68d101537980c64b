package tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** How the fight's camera is kept in the map and in the room, and where it puts the world on screen. */
public class CameraTest {

	private Camera camera() {
		Camera c = new Camera(null);
		c.setCameraSize(800, 480);
		c.setWorld(0, 0, 2000, 480);
		return c;
	}

	@Test
	public void moveCameraStaysInTheWorldAndLimitMoveCameraInTheRoomToo() {
		Camera c = camera();
		c.setCameraPosition(1500, 40);
		c.moveCamera(0, 0);
		assertEquals(1200, c.CameraX);
		assertEquals(0, c.CameraY);
		c.moveCamera(-5000, 0);
		assertEquals(0, c.CameraX);
		// a room from 1000 to 1900: first to the room, then to the world
		c.setLimitMove(1000, 0, 900, 480);
		c.limitMoveCamera(0, 0);
		assertEquals(1000, c.CameraX);
		c.limitMoveCamera(500, 0);
		assertEquals(1100, c.CameraX);
		c.setLimitMove(1500, 0, 900, 480);// reaching past the map's end
		c.limitMoveCamera(0, 0);
		assertEquals(1200, c.CameraX);
		// moveCamera alone does not hold it in the room (a room change scrolls from the old one)
		c.moveCamera(-100, 0);
		assertEquals(1100, c.CameraX);
	}

	@Test
	public void worldToScreenFollowsTheCameraAndTheShakeFadesOnScreenOnly() {
		Camera c = camera();
		c.setCameraPosition(300, 0);
		assertEquals(50, c.getX(350));
		assertEquals(200, c.getY(200));
		c.CameraXInScreen = 7;// the script's shake
		assertEquals(57, c.getX(350));
		c.CameraXInScreen = 0;

		c.setCameraJarring(20);
		c.JarringUpdate();
		int first = c.getY(200) - 200;
		c.JarringUpdate();
		int second = c.getY(200) - 200;
		assertTrue("shakes up and down: " + first + ", " + second, first != 0 && first * second < 0);
		for (int i = 0; i < 30; i++) {
			c.JarringUpdate();
		}
		assertEquals(200, c.getY(200));
		assertEquals(0, c.CameraY);
		assertEquals(300, c.CameraX);

		c.setCameraJarring(20);
		c.JarringUpdate();
		c.initCamreaJarring();
		assertEquals(200, c.getY(200));
	}
}
