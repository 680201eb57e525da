/*
 * Downloads the picture on the AsyncTask worker thread and, back on the UI thread, sets it as the
 * view's background scaled to the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads a picture and makes it a view's background (a module page's background picture). */
public final class ImageLoadTask extends AsyncTask<Object, Object, Bitmap> {
	private final Context context;
	private final View view;
	private final String url;

	public ImageLoadTask(Context context, View view, String url) {
		this.context = context;
		this.view = view;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		return HttpClient.downloadBitmap(context, url);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A failed download gives null, which leaves the view's existing background untouched.
		if (bitmap != null) {
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}
}
