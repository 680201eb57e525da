/*
 * Stand-in for the Alipay client kit's result parser, which can't be had here. Its check is the
 * app's rule: the result text (result={...}) must carry the value the server signed the order with.
 */
package unnamed;

public class PayResult {
	private final String result;

	public PayResult(String raw) {
		int start = raw.indexOf("result={");
		result = start < 0 ? "" : raw.substring(start + "result={".length(), Math.max(start + "result={".length(), raw.lastIndexOf('}')));
	}

	/** 1 when the result does not carry the server's check value, else 0. */
	public int check(String checkValue) {
		return checkValue.length() > 0 && !result.contains(checkValue) ? 1 : 0;
	}
}
