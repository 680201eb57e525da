package unnamed;

import android.content.Context;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.R;

import java.net.URLEncoder;

/** Where the server is and what every request carries. */
public final class UrlConfig {
	/** The extension of the server's pages, without the dot. */
	public static String pageExtension = "json";
	/** The login token of the signed-in user, kept in the "login" preferences. */
	public static String loginString = "";

	private UrlConfig() {
	}

	/** The given server, or the app's own (R.string.server_url) when it is empty. */
	public static String getBaseUrl(Context context, String server) {
		if (server != null && server.length() > 0) {
			return server;
		}
		return context.getString(R.string.server_url);
	}

	/** The query parameters of every request, starting with "&". */
	public static String getCommonParams(Context context) {
		return "&LoginString=" + URLEncoder.encode(loginString) + "&Session=" + URLEncoder.encode(MyApplication.session)
				+ "&Version=" + context.getString(R.string.app_version);
	}
}
