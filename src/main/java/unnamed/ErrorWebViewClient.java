/*
 * WebViewClient for the image viewer that reports page load errors as a long toast made of the
 * http_error string followed by the WebView's description. Page completion keeps the default
 * behavior.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client2965108.ImageViewerActivity;
import cn.zhui.client2965108.R;

public final class ErrorWebViewClient extends WebViewClient {

    private ImageViewerActivity activity;

    /**
     * Constructor.
     * 
     * @param activity container
     */
    public ErrorWebViewClient(final ImageViewerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onReceivedError(final WebView view,
            final int errorCode,
            final String description, final String failingUrl) {
        // Only the description reaches the user; errorCode and failingUrl are not used.
        Toast.makeText(activity, activity.getString(R.string.http_error)
                + ": " + description, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onPageFinished(final WebView view,
            final String url) {
        // Only delegates to WebViewClient and adds nothing.
        super.onPageFinished(view, url);
    }
}
