package unnamed;

import android.content.Context;

/** The signed-in user: the name that the login keeps in the "login" preferences. */
public class LoginInfo {
	public final String userId;

	public LoginInfo(Context context) {
		userId = context.getSharedPreferences("login", 0).getString("username", "");
	}
}
