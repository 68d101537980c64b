/*
 * Converts world coordinates to screen coordinates using the camera position, a fixed screen
 * offset and a shake offset. limitMoveCamera clamps to the move area and then to the world;
 * moveCamera clamps only to the world. JarringUpdate must run on every update for a shake to
 * decay.
 */
package tool;

import main.GameCanvas;

/** 摄像机：世界坐标转屏幕坐标，限制在广景图(World)和移动区域(Move)内，并带震屏偏移 */
public class Camera {
	public int CameraX;
	public int CameraY;
	public int CameraW = 800;
	public int CameraH = 480;
	public int CameraXInScreen;//屏幕偏移(脚本震屏)
	public int CameraYInScreen;

	public int WorldX;
	public int WorldY;
	public int WorldW = 800;
	public int WorldH = 480;

	public int MoveX;
	public int MoveY;
	public int MoveW = 800;
	public int MoveH = 480;

	private GameCanvas gc;

	private int jarringPower;//震屏幅度
	private int jarringY;//当前震屏偏移
	private int jarringSign = 1;

	/** 在GameCanvas字段初始化时创建，只保存画布 */
	public Camera(GameCanvas gc) {
		this.gc = gc;
	}

	public int getX(int x) {
		return x - CameraX + CameraXInScreen;
	}

	public int getY(int y) {
		// Only y shakes; x carries just the fixed screen offset.
		return y - CameraY + CameraYInScreen + jarringY;
	}

	public void setWorld(int x, int y, int w, int h) {
		WorldX = x;
		WorldY = y;
		WorldW = w;
		WorldH = h;
	}

	public void setCameraSize(int w, int h) {
		CameraW = w;
		CameraH = h;
	}

	public void setLimitMove(int x, int y, int w, int h) {
		MoveX = x;
		MoveY = y;
		MoveW = w;
		MoveH = h;
	}

	public void setCameraPosition(int x, int y) {
		CameraX = x;
		CameraY = y;
	}

	/** 移动并限制在广景图内，moveCamera(0, 0)即立即限制 */
	public void moveCamera(int dx, int dy) {
		// For example, a world 2400 wide with an 800-wide camera keeps CameraX between WorldX and
		// WorldX + 1600.
		CameraX = limit(CameraX + dx, WorldX, WorldX + WorldW - CameraW);
		CameraY = limit(CameraY + dy, WorldY, WorldY + WorldH - CameraH);
	}

	/** 移动并先限制在移动区域内，再限制在广景图内 */
	public void limitMoveCamera(int dx, int dy) {
		CameraX = limit(CameraX + dx, MoveX, MoveX + MoveW - CameraW);
		CameraY = limit(CameraY + dy, MoveY, MoveY + MoveH - CameraH);
		moveCamera(0, 0);
	}

	//区域比镜头小时取最小值
	private static int limit(int v, int min, int max) {
		// Example: a move area 600 wide with an 800-wide camera gives min 0 and max -200, so v
		// ends at 0.
		if (v > max) {
			v = max;
		}
		if (v < min) {
			v = min;
		}
		return v;
	}

	/** 开始震屏，power为幅度 */
	public void setCameraJarring(int power) {
		// Keeps the stronger request, so a weaker shake that arrives during a stronger one is
		// ignored.
		if (power > jarringPower) {
			jarringPower = power;
		}
	}

	/** 每次战斗更新推进震屏：上下交替，幅度每次衰减到2/3直至为0 */
	public void JarringUpdate() {
		if (jarringPower > 0) {
			// Power 9 gives offsets 9, -6, 4, -2, 1, then 0, because 1*2/3 is 0 in integer
			// division.
			jarringY = jarringPower * jarringSign;
			jarringSign = -jarringSign;
			jarringPower = jarringPower * 2 / 3;
		} else {
			jarringY = 0;
			jarringSign = 1;
		}
	}

	public void initCamreaJarring() {
		jarringPower = 0;
		jarringY = 0;
		jarringSign = 1;
	}
}
