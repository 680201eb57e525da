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
}
