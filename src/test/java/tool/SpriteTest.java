package tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The attack and collision boxes that every hit test in the fight reads. */
public class SpriteTest {

	@Test
	public void boxesMoveWithTheSpriteAndMirrorWhenFacingLeft() {
		Sprite s = new Sprite();
		s.atkRect = new short[][] { { 0, 10, -50, 30, 20 } };// {frame, dx, dy, w, h}
		s.ctkRect = new short[][] { { 0, -15, -80, 30, 80 } };
		s.x = 100;
		s.y = 200;
		s.z = 15;
		s.face = true;
		s.setA();
		s.setC();
		assertTrue(s.aAble && s.cAble);
		assertArrayEquals(new int[] { 110, 135, 140, 155 }, new int[] { s.al, s.at, s.ar, s.ab });
		assertArrayEquals(new int[] { 85, 105, 115, 185 }, new int[] { s.cl, s.ct, s.cr, s.cb });

		// facing left the boxes mirror about x; moved, they follow x, y and the height z
		s.face = false;
		s.x = 300;
		s.y = 250;
		s.z = 0;
		s.setA();
		s.setC();
		assertArrayEquals(new int[] { 260, 200, 290, 220 }, new int[] { s.al, s.at, s.ar, s.ab });
		assertArrayEquals(new int[] { 285, 170, 315, 250 }, new int[] { s.cl, s.ct, s.cr, s.cb });

		// a frame without a box has none
		s.framesAtkRectIndex = -1;
		s.framesCtkRectIndex = -1;
		s.setA();
		s.setC();
		assertFalse(s.aAble || s.cAble);
	}
}
