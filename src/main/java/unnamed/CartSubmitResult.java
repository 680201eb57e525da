package unnamed;

import java.util.ArrayList;

/** The answer to a submitted cart: whether its orders are to be paid, their ids and the ways to pay. */
public class CartSubmitResult {
	public final ResponseStatus status;
	public final boolean needsPayment;
	public final String tids;
	public final ArrayList<PayType> payTypeList;

	public CartSubmitResult(String body) throws Exception {
		ApiResponse response = new ApiResponse(body);
		status = response.status;
		needsPayment = Boolean.TRUE.equals(response.getObject("needsPayment"));
		tids = String.valueOf(response.getObject("tids"));
		payTypeList = PayType.parseList(response.getObject("payTypeList"));
	}
}
