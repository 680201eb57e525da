package unnamed;

/** One shop's freight: its pieces and the quote. */
public class FreightItem {
	public int quantity;
	public final FreightQuote quote = new FreightQuote();
}
