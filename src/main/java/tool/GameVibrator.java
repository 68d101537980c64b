package tool;

import android.content.Context;
import android.os.Vibrator;

import quadaRa.GActivity;

/** 振动: the phone's Vibrator, used when vibration is switched on. */
public class GameVibrator {
	public boolean isOpen;

	/** 振动 ms 毫秒 */
	public void player(final long ms) {
		if (this.isOpen) {
			((Vibrator) GActivity.getContextInstance().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
		}
	}
}
