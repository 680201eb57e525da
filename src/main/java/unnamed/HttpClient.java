package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** GET requests whose answer is read as JSON. */
public final class HttpClient {
	private HttpClient() {
	}

	public static ApiResponse request(Context context, String url, int cacheTime, boolean useCache, boolean retry) throws Exception {
		return new ApiResponse(HttpRequester.request(context, url, cacheTime, useCache, retry));
	}

	/** The picture at url, or null when it can't be had. */
	public static Bitmap downloadBitmap(Context context, String url) {
		return ImageLoader.download(url, 0, 0);
	}
}
