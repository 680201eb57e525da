package unnamed;

/** The answer to a login: its status, and the token that the server now knows the user by. */
public class LoginResponse {
	public final ResponseStatus status;
	/** The token of a password login (passport). */
	public final String loginString;
	/** The token of a phone-code login (weshop). */
	public final String session;

	public LoginResponse(String body) throws Exception {
		this(new ApiResponse(body));
	}

	public LoginResponse(ApiResponse response) {
		status = response.status;
		loginString = String.valueOf(response.getObject("loginString"));
		session = String.valueOf(response.getObject("session"));
	}
}
