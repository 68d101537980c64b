/** Stand-in for the carrier billing SDK (mmAspire), which can't be had here: every purchase answers unpaid. */
package mmAspire;

import android.app.Activity;

public class MMSender {
	/** Only tests set this; true makes the next sends answer paid. */
	public static boolean testPaid = false;
	private final Activity activity;
	private final MMResult result;

	public MMSender(final Activity activity, final MMResult result) {
		this.activity = activity;
		this.result = result;
	}

	/** 发起计费: answers once, on the UI thread */
	public void send(final String payCode) {
		final boolean paid = MMSender.testPaid;
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				if (paid) {
					MMSender.this.result.NotifyWMAResult("", payCode, null, true);
				} else {
					MMSender.this.result.NotifyWMAResult("计费不可用,购买失败", payCode, null, false);
				}
			}
		});
	}
}
