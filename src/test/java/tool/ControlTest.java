package tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Touches and keys as each game frame sees them (AllControl.getKey() starts every frame), and the list scrolling fed by a drag. */
public class ControlTest {

	@Before
	public void noFingerDown() {
		Control.pointerReleased(0, 0);
		Control2.pointerReleased(0, 0);
		AllControl.getKey();
		AllControl.getKey();
	}

	@Test
	public void aPressIsSeenInExactlyOneFrameAndOnlyInsideItsArea() {
		int[] button = { 100, 100, 50, 50 };
		Control.pointerPressed(120, 130);
		AllControl.getKey();
		assertTrue(AllControl.IsTouchDown(button));
		assertFalse(AllControl.IsTouchDown(new int[] { 150, 100, 50, 50 }));
		AllControl.getKey();// held: no second press
		assertFalse(AllControl.IsTouchDown(button));
		assertTrue(AllControl.IsTouchHold(button));
		Control.pointerReleased(120, 130);
		AllControl.getKey();
		assertFalse(AllControl.IsTouchHold(button));

		// a second finger's tap that is down and up between two frames
		Control2.pointerPressed(20, 20);
		Control2.pointerReleased(20, 20);
		AllControl.getKey();
		assertTrue(AllControl.IsTouchDown(new int[] { 0, 0, 50, 50 }));
		AllControl.getKey();
		assertFalse(AllControl.IsTouchDown());

		Control.keyPressed(-5);// OK key
		AllControl.getKey();
		assertTrue(Control.IsKeyDown(262176));
		AllControl.getKey();
		assertFalse(Control.IsKeyDown(262176));
	}

	@Test
	public void aDraggedListFollowsTheFingerThenSlowsAndStops() {
		GameInertia list = new GameInertia();
		Control.pointerPressed(400, 300);
		AllControl.getKey();
		Control.pointerDragged(400, 260);
		AllControl.getKey();
		assertTrue(Control.isDraggeding());
		list.open((byte) 0);// a frame as GameUI runs it: open, then upDate and getY
		list.upDate();
		assertEquals(-40, list.getY((byte) 0));

		Control.pointerReleased(400, 260);
		AllControl.getKey();
		assertFalse(Control.isDraggeding());
		int last = -40;
		for (int frame = 0; list.isRun((byte) 0); frame++) {
			assertTrue("still running after 100 frames", frame < 100);
			list.upDate();
			int y = list.getY((byte) 0);
			assertTrue("slows: " + last + " then " + y, y <= 0 && y >= last);
			last = y;
		}
		assertEquals(0, list.getY((byte) 0));
	}
}
