package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The signed-in user's receiver addresses ("addresses"), as the address list shows them. */
public class ReceiverInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ResponseStatus status;
	public final ArrayList<ReceiverAddress> addresses;

	public ReceiverInfo(ApiResponse response) {
		status = response.status;
		addresses = ReceiverAddress.parseList(response.getObject("addresses"));
	}
}
