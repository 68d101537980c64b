/*
 * Keeps four independent inertia slots, each holding a velocity taken from the first pointer's
 * per-frame movement while open is called and decayed by upDate once dragging stops. The opened
 * flag makes upDate skip decay for a slot that open touched since the last upDate, so a held drag
 * never slows down. getX and getY read the truncated speed as this frame's displacement.
 */
package tool;

/** 界面列表的惯性滑动：拖动时跟随第1触点，松开后按摩擦减速直到停下 */
public class GameInertia {
	private static final int SLOT_NUM = 4;
	private static final float FRICTION = 0.85f;//松开后每帧速度的保留比例

	private final float[] speedX = new float[SLOT_NUM];
	private final float[] speedY = new float[SLOT_NUM];
	private final boolean[] run = new boolean[SLOT_NUM];
	/**
	 * Cleared by upDate, so one open call shields exactly one upDate from decay.
	 */
	private final boolean[] opened = new boolean[SLOT_NUM];//本帧由open设置，upDate不减速

	/** 拖动时每帧调用：速度取第1触点与上一帧相比的位移 */
	public void open(byte i) {
		run[i] = true;
		opened[i] = true;
		speedX[i] = Control.pointer.moveX;
		speedY[i] = Control.pointer.moveY;
	}

	/** 每帧一次：没有拖动的槽减速，慢于1像素时停下 */
	public void upDate() {
		for (int i = 0; i < SLOT_NUM; i++) {
			if (!run[i]) {
				continue;
			}
			if (opened[i]) {
				opened[i] = false;
			} else {
				speedX[i] *= FRICTION;
				speedY[i] *= FRICTION;
				// A slot stops only when both axes are below 1; from a speed of 10, it stays at or
				// above 1 through 14 updates (10·0.85^14≈1.03) and is cleared on the 15th (≈0.87).
				if (Math.abs(speedX[i]) < 1 && Math.abs(speedY[i]) < 1) {
					clear((byte) i);
				}
			}
		}
	}

	public boolean isRun(byte i) {
		return run[i];
	}

	/** 本帧的位移 */
	public int getX(byte i) {
		// The cast truncates toward zero, so 1.9 gives 1 and -0.9 gives 0.
		return (int) speedX[i];
	}

	public int getY(byte i) {
		return (int) speedY[i];
	}

	public void clear(byte i) {
		run[i] = false;
		opened[i] = false;
		speedX[i] = 0;
		speedY[i] = 0;
	}
}
