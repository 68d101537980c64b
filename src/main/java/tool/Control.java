/*
 * Handles the first touch pointer and key input. UI-thread callbacks write pending state into a
 * Pointer and pendingKeys; AllControl.getKey latches it once per frame on the game thread, and
 * every query then reads the latched copy. A press shows up only in the frame that latches it.
 * Keys report presses only, never holds.
 */
package tool;

/** 第1触点和按键输入：事件在UI线程记录，AllControl.getKey()每帧锁存一次，一次按下只在一帧里报告 */
public class Control {
	public static int startPointerX;//最近一次按下的位置(按下时立即设置)
	public static int startPointerY;

	static final Pointer pointer = new Pointer();

	private static int pendingKeys;//上次锁存后按下的键位
	private static int keysDown;//本帧按下的键位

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

	public static synchronized void keyPressed(int keyCode) {
		// Presses made before the next latch are ORed together, so pressing one key twice within a
		// frame counts as a single press.
		pendingKeys |= keyBit(keyCode);
	}

	/** 只报告按下，不记录按住的键 */
	public static void keyReleased(int keyCode) {
	}

	/**
	 * 键位：'0'-'9'为位0-9，'*'位10，'#'位11，上(-1)位12，下(-2)位13，左(-3)位14，右(-4)位15，
	 * -6位16，-7位17，确认(-5)位18，其他键位19。例：262176 = 位5|位18。
	 */
	private static int keyBit(int keyCode) {
		if (keyCode >= 48 && keyCode <= 57) {
			return 1 << (keyCode - 48);
		}
		switch (keyCode) {
		case 42:
			return 1 << 10;
		case 35:
			return 1 << 11;
		case -1:
			return 1 << 12;
		case -2:
			return 1 << 13;
		case -3:
			return 1 << 14;
		case -4:
			return 1 << 15;
		case -6:
			return 1 << 16;
		case -7:
			return 1 << 17;
		case -5:
			return 1 << 18;
		}
		return 1 << 19;
	}

	/** 每帧锁存一次(由AllControl.getKey调用) */
	static void getKey() {
		synchronized (Control.class) {
			// The read and clear happen under the class lock that static synchronized keyPressed
			// also holds, so no press is lost between them.
			keysDown = pendingKeys;
			pendingKeys = 0;
		}
		pointer.latch();
	}

	/** 本帧是否按下了mask中的某个键 */
	public static boolean IsKeyDown(int mask) {
		// mask is an OR of keyBit values, for example (1<<18)|(1<<12) for confirm or up.
		return (keysDown & mask) != 0;
	}

	/** 本帧是否按下触屏 */
	public static boolean IsTouchDown() {
		return pointer.down;
	}

	/** 本帧是否在区域{x, y, w, h}内按下触屏 */
	public static boolean IsTouchDown(int[] area) {
		// Tests where the press started, not where the finger is now.
		return pointer.down && Pointer.isIn(area, pointer.downX, pointer.downY);
	}

	/** 是否按住 */
	public static boolean IsTouching() {
		return pointer.hold;
	}

	/** 按住后是否已拖动 */
	public static boolean isDraggeding() {
		return pointer.drag;
	}

	/** 当前触点位置 */
	public static int getTouchDownX() {
		return pointer.x;
	}

	public static int getTouchDownY() {
		return pointer.y;
	}

	/** 本次按住的起点 */
	public static int getTouchDownStartX() {
		return pointer.startX;
	}

	public static int getTouchDownStartY() {
		return pointer.startY;
	}

	/** 一个触点：UI线程写入待处理状态，游戏线程每帧锁存 */
	static class Pointer {
		/**
		 * A pointer counts as dragging once it moves more than 8 pixels from the press start, in
		 * either x or y.
		 */
		private static final int DRAG_SPACE = 8;//超过此距离算拖动

		//UI线程记录
		private boolean pendingDown;
		private int pendingDownX, pendingDownY;
		private boolean touching;
		private boolean moved;
		private int curX, curY, curStartX, curStartY;

		//锁存值(本帧)
		boolean down;//本帧按下
		int downX, downY;//按下位置
		boolean hold;//按住(本帧按下的也算)
		boolean drag;//按住并已拖动
		int x, y;//当前位置
		int startX, startY;//起点
		int moveX, moveY;//与上一帧相比的位移

		synchronized void pressed(int px, int py) {
			// pendingDown stays true until the next latch, so a tap pressed and released between
			// two frames still reports down for one frame.
			pendingDown = true;
			pendingDownX = px;
			pendingDownY = py;
			touching = true;
			moved = false;
			curX = curStartX = px;
			curY = curStartY = py;
		}

		synchronized void dragged(int px, int py) {
			// Drag events that arrive after a release are ignored.
			if (!touching) {
				return;
			}
			curX = px;
			curY = py;
			if (Math.abs(px - curStartX) > DRAG_SPACE || Math.abs(py - curStartY) > DRAG_SPACE) {
				moved = true;
			}
		}

		synchronized void released(int px, int py) {
			touching = false;
			curX = px;
			curY = py;
		}

		synchronized void latch() {
			down = pendingDown;
			downX = pendingDownX;
			downY = pendingDownY;
			pendingDown = false;
			// hold also includes a tap released before the latch, so that tap still counts as held
			// for its frame.
			hold = touching || down;
			drag = touching && moved;
			//新按下的从起点算位移，松开后没有位移
			moveX = touching ? curX - (down ? curStartX : x) : 0;
			moveY = touching ? curY - (down ? curStartY : y) : 0;
			x = curX;
			y = curY;
			startX = curStartX;
			startY = curStartY;
		}

		/** 点(px, py)是否在{x, y, w, h}内，第5个值不管 */
		static boolean isIn(int[] a, int px, int py) {
			// The right and bottom edges are excluded: x must be at least a[0] and less than
			// a[0]+a[2].
			return px >= a[0] && px < a[0] + a[2] && py >= a[1] && py < a[1] + a[3];
		}
	}
}
