package unnamed;

/** What a screen was opened for: the order that an order page shows, the query of an order list. */
public class PageParams {
	public String orderId = "";
	/** Query parameters that go with the screen's requests, e.g. "FilterType=3". */
	public String query = "";
}
