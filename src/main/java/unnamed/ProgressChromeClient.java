package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2965108.ImageViewerActivity;

/**
 * Chrome client that forwards WebView load progress to the viewer activity's progress indicator.
 */
public final class ProgressChromeClient extends WebChromeClient {
    
    private ImageViewerActivity activity;

    /**
     * Constructor.
     * 
     * @param activity container
     */
    public ProgressChromeClient(final ImageViewerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onProgressChanged(final WebView view,
            final int newProgress) {
        // The WebView reports 0 to 100 and Activity.setProgress takes 0 to 10000, so for example
        // 45 becomes 4500.
        activity.setProgress(newProgress * 100);
    }

}
