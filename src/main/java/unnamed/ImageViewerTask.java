/*
 * Fetches the image record on the worker thread and handles the result on the UI thread.
 * doInBackground returns either the ApiResponse or the exception it caught, and onPostExecute
 * picks a case by the result's type. A successful response fills the title and the WebView, a
 * failed one shows its status message, and an exception shows the network error.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

import cn.zhui.client2965108.ImageViewerActivity;
import cn.zhui.client2965108.R;

/** Loads the picture of a SourceID into the viewer: its title to the title bar, the picture into the WebView. */
public final class ImageViewerTask extends AsyncTask<Object, Object, Object> {
	private final ImageViewerActivity activity;
	private final String sourceId;

	public ImageViewerTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			return Api.getImage(activity, sourceId);
		} catch (Exception e) {
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof ApiResponse && ((ApiResponse) result).status.success) {
			JSONObject image = (JSONObject) ((ApiResponse) result).getObject("Image");
			activity.setTitle(image.optString("title"));
			activity.webView.loadUrl(image.optString("url"));
		} else if (result instanceof ApiResponse) {
			ActionDispatcher.showError(activity, ((ApiResponse) result).status.message, ((ApiResponse) result).status);
		} else {
			ActionDispatcher.showError(activity, activity.getString(R.string.network_error), null);
		}
	}
}
