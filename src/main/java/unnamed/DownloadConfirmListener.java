/*
 * WebView download handler that asks before downloading. Each download start shows a dialog over
 * MyApplication.currentActivity. DownloadOkListener gets the URL for the positive button, and
 * DownloadCancelListener handles the negative one.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.InnerWebView;

public final class DownloadConfirmListener implements DownloadListener {

	public DownloadConfirmListener(Object owner)
	{
	}
	
	@Override
	public final void onDownloadStart(String url, String UserAgent,
			String contentDisposition, String mimetype, long contentLength) {
    	// Of the callback's arguments, only url is used; user agent, disposition, mimetype and
    	// length are ignored.
    	new AlertDialog.Builder(MyApplication.currentActivity)
    	.setIcon(R.drawable.ic_launcher)
		.setTitle(R.string.app_name)
		.setMessage(R.string.confirm_to_download)
		.setPositiveButton(R.string.download, new DownloadOkListener(this, url))
		.setNegativeButton(R.string.exit, new DownloadCancelListener(this))
		.show();				
	}
}
