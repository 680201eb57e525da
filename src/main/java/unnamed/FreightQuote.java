package unnamed;

/** A freight quote: code 1 a fee, 0 free, -1 no delivery there; its message and fee. */
public class FreightQuote {
	/** The fee as a number ("" without one) and as text. */
	public static class Fee {
		public String amount = "";

		public String text() {
			return amount.length() == 0 ? "" : "¥" + amount;
		}
	}

	public int code;
	public String message = "";
	public final Fee fee = new Fee();
}
