package unnamed;

import java.util.Locale;

/** Writes a price as the server sends it ("299", "59.9") with two decimals; anything else stays as it is. */
public final class PriceFormatter {
	private PriceFormatter() {
	}

	public static String format(String price) {
		try {
			return String.format(Locale.ROOT, "%.2f", Double.parseDouble(price));
		} catch (NumberFormatException e) {
			return price;
		}
	}
}
