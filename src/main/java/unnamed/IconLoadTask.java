package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client2965108.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Async task which loads an icon into an image view.
 * 
 *
 */
public final class IconLoadTask extends AsyncTask<String, Void, Bitmap> {

    final HtmlModeActivity activity;
    private ImageView imageView;
    private Context context;
    ArrayList items;
    
    /**
     * Constructor.
     * 
     * @param activity container
     * @param context application context
     * @param imageView what to load into
     * @param items action items
     */
    public IconLoadTask(final HtmlModeActivity activity,
        final Context context,
        final ImageView imageView, final ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    @Override
    protected final Bitmap doInBackground(final String... params) {
        return loadIcon(params);
    }

    /**
     * Returns the icon from the private file cache, or downloads, scales and caches it. Any
     * exception yields null.
     */
    private Bitmap loadIcon(final String... params) {
        Bitmap bitmap = null;
        try {
            final String iconUrl = params[0];

            // try to obtain icon from the icon cache
            final String cacheFileName =
                    "ZHUI_ICONCACHE_"
                            + DisplayUtil.toFileKey(iconUrl) + ".png";
            // The cache file name comes from the icon URL, so each URL maps to one file in the
            // app's private files.
            if (activity.getFileStreamPath(cacheFileName).exists()) {
                bitmap = BitmapFactory.decodeFile(activity
                        .getFileStreamPath(cacheFileName)
                        .getAbsolutePath());
            } else {
                // icon was not cached; download it, save to cache and use it

                final Bitmap downloaded = HttpClient.downloadBitmap(context, iconUrl);

                // scale bitmap
                final int bHeight = downloaded.getHeight();
                final int bWidth = downloaded.getWidth();
                // Scaled to 60% of the display width with the aspect ratio kept. A 720 display and
                // a 200x100 icon give 432x216.
                final int dWidth = (activity.getWindowManager()
                        .getDefaultDisplay().getWidth()
                        * 60) / 100;
                // A zero-width bitmap throws ArithmeticException here, which is caught below, so
                // the task yields null.
                final int dHeight = (bHeight * dWidth) / bWidth;
                bitmap =
                    Bitmap.createScaledBitmap(downloaded,
                            dWidth, dHeight, true);
                // An icon that already has the size comes back as the same bitmap, which is kept.
                if (bitmap != downloaded) {
                    downloaded.recycle();
                }

                // save to cache; a file that was not written whole is removed
                final FileOutputStream fos = activity.openFileOutput(cacheFileName,
                        Context.MODE_PRIVATE);
                boolean saved = false;
                try {
                    // PNG is lossless, so the quality value 90 has no effect.
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                } finally {
                    fos.close();
                    if (!saved) {
                        activity.deleteFile(cacheFileName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(final Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (activity.viewState.mode == 0) {
                imageView.setOnClickListener(new IconClickListener(this));
            }
            HtmlModeActivity.setIconsVisible(activity, true);
        }
        // The latch counts down on every completion, even when loading failed, so waiters are
        // released either way.
        HtmlModeActivity.getLoadLatch().countDown();
    }

}
