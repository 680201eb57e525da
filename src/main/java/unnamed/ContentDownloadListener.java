package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.view.ContentShowView;

public final class ContentDownloadListener
    implements DownloadListener
{

    public ContentDownloadListener(ContentShowView contentshowview)
    {
        view = contentshowview;
    }

    /**
     * Asks for confirmation in the current activity before downloading; only the URL is kept, and
     * mime type, length and the other arguments are not used.
     */
    public final void onDownloadStart(final String url, String s, String s1, String s2, long l)
    {
        (new AlertDialog.Builder(MyApplication.currentActivity)).setIcon(0x7f0200a8).setTitle(0x7f070028).setMessage(view.context.getString(0x7f0700bd)).setPositiveButton(0x7f070025, new DownloadOkListener(this, url)).setNegativeButton(0x7f070026, new DownloadCancelListener(this)).show();
    }

    private ContentShowView view;
}
