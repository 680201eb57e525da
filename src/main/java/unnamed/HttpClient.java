package unnamed;

import android.content.Context;

/** GET requests whose answer is read as JSON. */
public final class HttpClient {
	private HttpClient() {
	}

	public static ApiResponse request(Context context, String url, int cacheTime, boolean useCache, boolean retry) throws Exception {
		return new ApiResponse(HttpRequester.request(context, url, cacheTime, useCache, retry));
	}
}
