package unnamed;

/** What the buyer asks of an order besides its goods: within how many days it is to be sent. */
public class OrderRequest {
	public int selectedValue = 3;
}
