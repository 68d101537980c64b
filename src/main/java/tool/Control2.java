/*
 * Handles the second touch pointer with its own Control.Pointer, using the same press, drag,
 * release and latch rules as Control but no keys; AllControl.getKey calls its getKey.
 */
package tool;

/** 第2触点输入，与Control的触屏部分相同，由AllControl.getKey()每帧锁存 */
public class Control2 {
	public static int startPointerX;//最近一次按下的位置(按下时立即设置)
	public static int startPointerY;

	/**
	 * Using Control.Pointer keeps the drag threshold and latch behaviour identical to the first
	 * pointer.
	 */
	static final Control.Pointer pointer = new Control.Pointer();

	public static void pointerPressed(int x, int y) {
		startPointerX = x;
		startPointerY = y;
		pointer.pressed(x, y);
	}

	public static void pointerDragged(int x, int y) {
		pointer.dragged(x, y);
	}

	public static void pointerReleased(int x, int y) {
		pointer.released(x, y);
	}

	static void getKey() {
		pointer.latch();
	}

	public static boolean IsTouchDown() {
		return pointer.down;
	}

	public static boolean IsTouchDown(int[] area) {
		// Like Control, this tests the press position, not the current one.
		return pointer.down && Control.Pointer.isIn(area, pointer.downX, pointer.downY);
	}

	public static boolean IsTouching() {
		return pointer.hold;
	}

	public static int getTouchDownX() {
		return pointer.x;
	}

	public static int getTouchDownY() {
		return pointer.y;
	}

	public static int getTouchDownStartX() {
		return pointer.startX;
	}

	public static int getTouchDownStartY() {
		return pointer.startY;
	}
}
