package unnamed;

/** An answer that carries only its status. */
public class StatusResponse {
	public final ResponseStatus status;

	public StatusResponse(String body) throws Exception {
		status = new ApiResponse(body).status;
	}
}
