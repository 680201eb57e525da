package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/** Loads images from the network into ImageViews, keeping each one for the next bind. */
public final class ImageLoader {
	private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Shows the default image (a resource id or a Bitmap) at once, then the image at url (or at a
	 * file path, "/...") scaled to width by height (height 0 keeps the aspect). The extension and
	 * mode are not used.
	 */
	public void loadImage(Context context, final String url, final ImageView view, Object defaultImage, final int width, final int height, String extension, int mode) {
		if (defaultImage instanceof Integer) {
			view.setImageResource((Integer) defaultImage);
		} else if (defaultImage instanceof Bitmap) {
			view.setImageBitmap((Bitmap) defaultImage);
		}
		view.setTag(url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url, width, height);
				if (bitmap != null) {
					handler.post(new Runnable() {
						public void run() {
							cache.put(url, bitmap);
							if (url.equals(view.getTag())) {
								view.setImageBitmap(bitmap);
							}
						}
					});
				}
			}
		}).start();
	}

	/** The same without a default image. */
	public void loadImage(Context context, String url, ImageView view, int width, int height, String extension, int mode) {
		loadImage(context, url, view, null, width, height, extension, mode);
	}

	static Bitmap download(String url, int width, int height) {
		try {
			InputStream in = url.startsWith("/") ? new FileInputStream(url) : ((HttpURLConnection) new URL(url).openConnection()).getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null || width <= 0) {
				return bitmap;
			}
			int h = height > 0 ? height : Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
			return Bitmap.createScaledBitmap(bitmap, width, h, true);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
