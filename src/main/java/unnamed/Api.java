package unnamed;

import android.content.Context;
import android.util.Log;

/** The server's operations, one method each. */
public final class Api {
	private Api() {
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	/** The app's modules: "Modules", a list of actions. */
	public static ApiResponse getModules(Context context) throws Exception {
		return HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/action/Modules." + UrlConfig.pageExtension + "?"
				+ UrlConfig.getCommonParams(context), 0, true, false);
	}

	/** The signed-in user. */
	public static UserInfoResponse getUserInfo(Context context) throws Exception {
		return new UserInfoResponse(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/passport/UserInfo." + UrlConfig.pageExtension + "?"
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}
}
