/** Stand-in for the carrier billing SDK (mmAspire), which can't be had here: the purchase result callback. */
package mmAspire;

public interface MMResult {
	/** 计费结果, Mflag 为 true 时已付费 */
	void NotifyWMAResult(String resultmsg, String moneycode, String ordercode, boolean Mflag);
}
