package unnamed;

import java.io.Serializable;

/** The signed-in user as the server holds them. */
public class UserInfoResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ResponseStatus status;
	public final String userName;
	public final String phone;

	public UserInfoResponse(ApiResponse response) {
		status = response.status;
		userName = String.valueOf(response.getObject("userName"));
		phone = String.valueOf(response.getObject("phone"));
	}
}
