/*
 * Abstract game canvas that bridges Android views and a key and pointer style game API. Its
 * constructor creates a GView, adds it to GActivity.mainLayout and attaches listeners, so
 * GActivity must have built that layout first. Key events are translated into the engine's own key
 * codes and passed to keyPressed and keyReleased, while touch events are scaled to design
 * coordinates and split into callbacks for pointer ids 0 and 1. Subclasses implement paint, which
 * GView calls with a Graphics wrapper each time repaint runs.
 */
package quadaRa;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/** 安卓引擎渲染视窗，对游戏渲染里面的事件进行处理,抽象游戏画布 */
public abstract class GCanvas {
	/**
	 * transNativeKeyCode does not return these action values; it produces KEY_ constants and
	 * negative direction codes instead.
	 */
	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int DOWN = 6;
	public static final int FIRE = 8; // 确认键

	/* 通过keyPress判断的按键值 */
	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;
	public static final int KEY_STAR = 42; // 键盘上的*
	public static final int KEY_POUND = 35; // 键盘上的#

	// 游戏按键
	public static final int GAME_A = 9;
	public static final int GAME_B = 10;
	public static final int GAME_C = 11;
	public static final int GAME_D = 12;

	/**
	 * Owned by this canvas; repaint forwards to it.
	 */
	private GView gView = null;

	protected GCanvas() {
		gView = new GView(GActivity.getContextInstance(), this);
		GActivity.mainLayout.addView(gView);
		gView.setOnKeyListener(new KeyListener()); // 监听视窗的按键响应
		gView.setOnTouchListener(new TouchListener()); // 监听视窗的触屏按下和松开

	}

	/**
	 * Returns the whole shared root layout, not just this canvas's GView; GActivity passes it to
	 * setContentView.
	 */
	public View getView() {
		return GActivity.mainLayout;
	}

	private class KeyListener implements View.OnKeyListener {
		/**
		 * Digits, star and pound map to their KEY_ constants, the D-pad to -1 through -5, BUTTON_B
		 * and BUTTON_X to -7 and -6, and BUTTON_Y to KEY_NUM5; any other key yields 0.
		 */
		public int transNativeKeyCode(int keyCode) {
			int nativeKeyCode = 0;
			switch (keyCode) {
			case KeyEvent.KEYCODE_0:
				nativeKeyCode = KEY_NUM0;
				break;
			case KeyEvent.KEYCODE_1:
				nativeKeyCode = KEY_NUM1;
				break;
			case KeyEvent.KEYCODE_2:
				nativeKeyCode = KEY_NUM2;
				break;
			case KeyEvent.KEYCODE_3:
				nativeKeyCode = KEY_NUM3;
				break;
			case KeyEvent.KEYCODE_4:
				nativeKeyCode = KEY_NUM4;
				break;
			case KeyEvent.KEYCODE_5:
				nativeKeyCode = KEY_NUM5;
				break;
			case KeyEvent.KEYCODE_6:
				nativeKeyCode = KEY_NUM6;
				break;
			case KeyEvent.KEYCODE_7:
				nativeKeyCode = KEY_NUM7;
				break;
			case KeyEvent.KEYCODE_8:
				nativeKeyCode = KEY_NUM8;
				break;
			case KeyEvent.KEYCODE_9:
				nativeKeyCode = KEY_NUM9;
				break;
			case KeyEvent.KEYCODE_STAR:
				nativeKeyCode = KEY_STAR;
				break;
			case KeyEvent.KEYCODE_POUND:
				nativeKeyCode = KEY_POUND;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				nativeKeyCode = -1;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				nativeKeyCode = -2;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				nativeKeyCode = -3;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				nativeKeyCode = -4;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				nativeKeyCode = -5;
				break;
			case KeyEvent.KEYCODE_BUTTON_B:
				nativeKeyCode = -7;
				break;
			case KeyEvent.KEYCODE_BUTTON_X:
				nativeKeyCode = -6;
				break;
			case KeyEvent.KEYCODE_BUTTON_Y:
				nativeKeyCode = KEY_NUM5;
				break;
			}
			return nativeKeyCode;

		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean isDealKey = false;
			// Back opens the exit dialog on the first down event only; held-key repeats are still
			// consumed so they do nothing else, and the up event is not consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (event.getRepeatCount() == 0) {
						GActivity.showExitDialogCommand();
					}
					isDealKey = true;
				}
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
					|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				setMusic();
			} else {
				// Keys without a mapping still reach keyPressed and keyReleased, with code 0.
				int nativeKeyCode = transNativeKeyCode(event.getKeyCode());
				switch (event.getAction()) {
				case KeyEvent.ACTION_DOWN:
					isDealKey = true;
					keyPressed(nativeKeyCode);
					break;
				case KeyEvent.ACTION_UP:
					isDealKey = true;
					keyReleased(nativeKeyCode);
					break;
				// Other actions, such as ACTION_MULTIPLE, are logged and left unconsumed.
				default:
					GUtil.LogErr("Canvas not this key");
				}
			}
			return isDealKey;
		}

	}

	/**
	 * Tracks pointer ids 0 and 1 only; other ids are ignored. The pressed flag in pointerInfo
	 * keeps a tracked pointer from getting a second pressed or released callback.
	 */
	private class TouchListener implements View.OnTouchListener {
		// 每个触点: [0]是否按下, [1]x, [2]y
		private int pointerInfo[][] = new int[2][3];

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Every event first refreshes the stored positions of ids 0 and 1, so dragged and
			// released callbacks report the latest coordinates; with an 800 design width on a
			// 1600-pixel-wide screen, x=1000 is stored as 500.
			for (int i = 0; i < event.getPointerCount(); i++) { // 预赋值
				if (event.getPointerId(i) == 0) {
					pointerInfo[0][1] = GUtil.getGameX(event.getX(i));
					pointerInfo[0][2] = GUtil.getGameY(event.getY(i));
				} else if (event.getPointerId(i) == 1) {
					pointerInfo[1][1] = GUtil.getGameX(event.getX(i));
					pointerInfo[1][2] = GUtil.getGameY(event.getY(i));
				}
			}

			// ACTION_MASK strips the pointer index bits that ACTION_POINTER_DOWN and
			// ACTION_POINTER_UP carry in the action value.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: // 触屏按下
				pointerInfo[0][0] = 1;
				pointerInfo[0][1] = GUtil.getGameX(event.getX(0));
				pointerInfo[0][2] = GUtil.getGameY(event.getY(0));
				pointerPressed(pointerInfo[0][1], pointerInfo[0][2]);
				break;
			case MotionEvent.ACTION_MOVE:// 触屏拖动
				setPointerDragged(event);
				break;
			case MotionEvent.ACTION_POINTER_DOWN: // 多点触屏时判断2点
				// Handled only when exactly two pointers are down, so a third finger's down event
				// is ignored; whichever of ids 0 and 1 is not yet marked pressed gets its pressed
				// callback.
				if (event.getPointerCount() == 2) {
					for (int i = 0; i < event.getPointerCount(); i++) {
						if (event.getPointerId(i) == 0 && pointerInfo[0][0] == 0) {// 第1个点按下
							pointerInfo[0][0] = 1;
							pointerInfo[0][1] = GUtil.getGameX(event.getX(i));
							pointerInfo[0][2] = GUtil.getGameY(event.getY(i));
							pointerPressed(pointerInfo[0][1],
									pointerInfo[0][2]);
						} else if (event.getPointerId(i) == 1
								&& pointerInfo[1][0] == 0) {// 第2个点按下
							pointerInfo[1][0] = 1;
							pointerInfo[1][1] = GUtil.getGameX(event.getX(i));
							pointerInfo[1][2] = GUtil.getGameY(event.getY(i));
							pointer2Pressed(pointerInfo[1][1],
									pointerInfo[1][2]);
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP: // 触屏松开
				setPointerReleased(event);
				break;
			case MotionEvent.ACTION_POINTER_UP: // 多点触屏时判断2点松开
				// Bits 8 and up of the action hold the index of the lifted pointer, and
				// getPointerId turns that index into its id; a lifted pointer with an id above 1
				// changes nothing.
				int releaseId = event.getPointerId(event.getAction() >> 8);
				if (releaseId == 0 && pointerInfo[0][0] == 1) {
					pointerInfo[0][0] = 0;
					pointerReleased(pointerInfo[0][1], pointerInfo[0][2]);
				} else if (releaseId == 1 && pointerInfo[1][0] == 1) {
					pointerInfo[1][0] = 0;
					pointer2Released(pointerInfo[1][1], pointerInfo[1][2]);
				}
				break;
			}

			// Always consumes the touch, so the later MOVE and UP events of the gesture keep
			// arriving.
			return true;
		}

		/**
		 * Each MOVE event gives one dragged callback per tracked pointer that is pressed, even if
		 * that pointer did not move.
		 */
		private void setPointerDragged(MotionEvent event) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				if (event.getPointerId(i) == 0 && pointerInfo[0][0] == 1) {
					pointerDragged(pointerInfo[0][1], pointerInfo[0][2]);
				} else if (event.getPointerId(i) == 1 && pointerInfo[1][0] == 1) {
					pointer2Dragged(pointerInfo[1][1], pointerInfo[1][2]);
				}
			}
		}

		/**
		 * ACTION_UP ends the gesture, so each tracked pointer still marked pressed is released,
		 * with at most one released callback each.
		 */
		private void setPointerReleased(MotionEvent event) {
			if (pointerInfo[0][0] == 1) {
				pointerInfo[0][0] = 0;
				pointerReleased(pointerInfo[0][1], pointerInfo[0][2]);
			}

			if (pointerInfo[1][0] == 1) {
				pointerInfo[1][0] = 0;
				pointer2Released(pointerInfo[1][1], pointerInfo[1][2]);
			}
		}
	}

	/**
	 * GView passes a Graphics that draws either to the screen or to a buffer of design size;
	 * coordinates are in design units in both cases.
	 */
	protected abstract void paint(Graphics g);

	/**
	 * These hooks do nothing by default, and subclasses override the ones they need; keyCode
	 * values come from transNativeKeyCode.
	 */
	protected void keyPressed(int keyCode) { // 按键被按下时
	}

	protected void keyReleased(int keyCode) { // 按键被按下并弹起时
	}

	/**
	 * Pointer coordinates arrive already scaled to the design resolution.
	 */
	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void pointer2Pressed(int x, int y) {
	}

	protected void pointer2Dragged(int x, int y) {
	}

	protected void pointer2Released(int x, int y) {
	}

	/**
	 * Called on every volume key event, for both the down and the up event.
	 */
	public void setMusic() {
	}

	/**
	 * Draws on the calling thread before returning; nothing is drawn while the surface is missing,
	 * the view is detached or the game is paused.
	 */
	public final void repaint() {
		if (gView != null) {
			gView.updateView();// gView更新渲染
		}
	}

}
