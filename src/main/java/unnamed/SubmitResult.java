package unnamed;

import java.util.ArrayList;

/** The answer to a submitted order: whether it is to be paid, its id and the ways to pay. */
public class SubmitResult {
	public final ResponseStatus status;
	public final boolean needPay;
	public final String tid;
	public final ArrayList<PayType> payTypes;

	public SubmitResult(ApiResponse response) {
		status = response.status;
		needPay = Boolean.TRUE.equals(response.getObject("needPay"));
		tid = String.valueOf(response.getObject("tid"));
		payTypes = PayType.parseList(response.getObject("payTypes"));
	}
}
