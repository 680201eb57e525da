package unnamed;

import java.util.ArrayList;

/** A page of the signed-in user's orders ("orders"). */
public class OrderListResult {
	public final ResponseStatus status;
	public final ArrayList<OrderEntry> orders;

	public OrderListResult(ApiResponse response) {
		status = response.status;
		orders = OrderEntry.parseList(response.getObject("orders"));
	}
}
