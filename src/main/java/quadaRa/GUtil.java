/*
 * Static state and helpers shared by the engine: device and design sizes filled in by GActivity,
 * the pause and quit flags read by the drawing and game code, coordinate scaling for touch input,
 * debug logging, box collision tests and asset loading. The size fields must be set before
 * getGameX, getGameY or GView are used.
 */
package quadaRa;

import android.content.res.AssetManager;
import android.graphics.Rect;
import android.util.Log;

import java.io.InputStream;

/** 安卓游戏引擎的工具类.可以对碰撞处理，资源读取和LOG输出管理 */
public class GUtil {

	/**
	 * The logging helpers print only while this is true.
	 */
	public static final boolean Debug = true;
	public static final String errTag = "GameErr";
	public static float DeviceW;// 机型的宽
	public static float DeviceH;// 机型的高
	public static Rect DeviceRect;// 机型的矩形区域
	public static int DevelopW;
	public static int DevelopH;
	private static AssetManager assetManager;// 资源文件管理
	private static boolean GamePause = false;
	private static boolean GameQuit = false;

	public static void Log(String tag, String value) {
		if (Debug)
			Log.d(tag, value);
	}

	public static void LogErr(String errInfo) {
		if (Debug)
			Log.d(errTag, errInfo);
	}

	/**
	 * Arguments come in the order x, y, width, height for each box. Boxes that only share an edge
	 * count as colliding: x1=0, w1=10 and x2=10 do collide.
	 */
	public static boolean crashAble(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {
		// Apart when there is a gap: x1=0, w1=10, x2=11 gives 0+10 < 11, so there is no collision.
		boolean isCrash = false;

		// 边缘相接也算碰撞
		if ((y1 + h1 < y2) || (y2 + h2 < y1) || (x1 + w1 < x2)
				|| (x2 + w2 < x1)) {
			isCrash = false;
		} else {
			isCrash = true;
		}

		return isCrash;
	}

	public static boolean isGamePause() {
		return GamePause;
	}

	public static void setGamePause(boolean gamePause) {
		GamePause = gamePause;
	}

	public static boolean isGameQuit() {
		return GameQuit;
	}

	public static void setGameQuit() {
		GameQuit = true;
	}

	/**
	 * Fetched from the activity on first use and cached afterwards.
	 */
	public static AssetManager getAssetManager() {
		if (assetManager == null) {
			assetManager = GActivity.getInstance().getAssets();
		}
		return assetManager;
	}

	public static int getGameX(float deviceX) {
		// Scales a screen x to design units and truncates: with a design width of 800 on a
		// 1280-pixel screen, x=640 gives 400.
		return (int) (GUtil.DevelopW * deviceX / GUtil.DeviceW);
	}

	public static int getGameY(float deviceY) {
		return (int) (GUtil.DevelopH * deviceY / GUtil.DeviceH);
	}

	/**
	 * 读取文件流
	 * 
	 * @param resName
	 *            资源名,可以以"/"开头,如"/a/b/c.png"
	 * @return 对应的二进制流,失败时为null
	 */
	public static InputStream getResourceAsStream(String resName) {
		InputStream is = null;
		try {
			// A leading slash is removed because AssetManager paths are relative to the assets
			// root.
			if (resName.indexOf('/') == 0) {
				is = getAssetManager().open(
						resName.substring(1, resName.length()));
			} else {
				is = getAssetManager().open(resName);
			}
		} catch (Exception e) {
			// Only logged, so callers must check the result for null.
			LogErr(e.toString());
			is = null;
		}
		return is;
	}
}
