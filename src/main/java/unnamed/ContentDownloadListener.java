/*
 * When the web content starts a download, this shows a confirm dialog on
 * MyApplication.currentActivity. Its download and exit buttons go to DownloadOkListener and
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ContentShowView;

public final class ContentDownloadListener
    implements DownloadListener
{

    public ContentDownloadListener(ContentShowView contentshowview)
    {
        view = contentshowview;
    }

    /**
     * Nothing is downloaded here; of the arguments only the URL is used, handed on to the confirm
     * button's listener.
     */
    public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        (new AlertDialog.Builder(MyApplication.currentActivity)).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage(view.context.getString(R.string.confirm_to_download)).setPositiveButton(R.string.download, new DownloadOkListener(this, url)).setNegativeButton(R.string.exit, new DownloadCancelListener(this)).show();
    }

    private ContentShowView view;
}
