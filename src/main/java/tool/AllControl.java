/*
 * Merges the two touch pointers of Control and Control2, and reads only the values latched by
 * getKey at the start of each frame.
 */
package tool;

/** 两个触点合起来的查询，getKey()在每帧开始锁存Control和Control2 */
public class AllControl {
	/** 每帧开始调用一次，之后本帧的查询都读锁存值 */
	public static void getKey() {
		Control.getKey();
		Control2.getKey();
	}

	/** 本帧任一触点按下 */
	public static boolean IsTouchDown() {
		return Control.IsTouchDown() || Control2.IsTouchDown();
	}

	/** 本帧任一触点在区域{x, y, w, h}内按下 */
	public static boolean IsTouchDown(int[] area) {
		return Control.IsTouchDown(area) || Control2.IsTouchDown(area);
	}

	/** 任一触点按住且当前位置在区域内 */
	public static boolean IsTouchHold(int[] area) {
		// Unlike IsTouchDown, this checks each pointer's current position, so a finger dragged
		// into the area counts.
		return isHoldIn(Control.pointer, area) || isHoldIn(Control2.pointer, area);
	}

	private static boolean isHoldIn(Control.Pointer p, int[] area) {
		return p.hold && Control.Pointer.isIn(area, p.x, p.y);
	}
}
