package unnamed;

/** The answer to a new receiver address: its status and the id the server gave the address. */
public class SaveReceiverResponse {
	public final ResponseStatus status;
	public final int id;

	public SaveReceiverResponse(ApiResponse response) {
		status = response.status;
		id = response.getObject("id") instanceof Integer ? (Integer) response.getObject("id") : 0;
	}
}
