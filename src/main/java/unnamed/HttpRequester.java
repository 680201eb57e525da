package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain GET requests to the server. */
public final class HttpRequester {
	private HttpRequester() {
	}

	/**
	 * The body of a GET on url as UTF-8 text; any HTTP error throws. The cache arguments are taken
	 * as the callers give them: answers are not cached.
	 */
	public static String request(Context context, String url, int cacheTime, boolean useCache, boolean retry) throws Exception {
		return read(open(url), url);
	}

	/** The same for a POST of a form's values (application/x-www-form-urlencoded). */
	public static String post(Context context, String url, String body) throws Exception {
		HttpURLConnection connection = open(url);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		connection.getOutputStream().write(body.getBytes("UTF-8"));
		return read(connection, url);
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		return connection;
	}

	/** The answer of a connection as UTF-8 text; an HTTP error throws. */
	static String read(HttpURLConnection connection, String url) throws Exception {
		try {
			if (connection.getResponseCode() != 200) {
				throw new Exception("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
