package unnamed;

import java.util.ArrayList;

/** The answer to a catalog request: its status and the options of the catalog ("items"). */
public class ServerResponse {
	public ResponseStatus status;
	public ArrayList<ActionOption> items;

	public ServerResponse(ApiResponse response) {
		status = response.status;
		items = ActionOption.parseList(response.getObject("items"));
	}
}
