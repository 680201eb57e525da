package unnamed;

/** What the server gives for one payment: the payment kit's order text and the value its answer is checked with. */
public class PayResponse {
	public final ResponseStatus status;
	public final String tradeInfo;
	public final String checkValue;

	public PayResponse(ApiResponse response) {
		status = response.status;
		tradeInfo = String.valueOf(response.getObject("tradeInfo"));
		checkValue = String.valueOf(response.getObject("checkValue"));
	}
}
