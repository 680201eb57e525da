/*
 * Answers a download link in the page's web view by asking the user to confirm. The URL goes to
 * DownloadOkListener on the positive button, and DownloadCancelListener handles the negative one.
 * The page view passed to the constructor is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ModulePageView;

public final class ModulePageDownloadListener
  implements DownloadListener
{
  public ModulePageDownloadListener(ModulePageView pageView)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // The dialog is built on the front activity held in MyApplication.currentActivity, not on the
    // page's own activity.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage(R.string.confirm_to_download).setPositiveButton(R.string.download, new DownloadOkListener(this, url)).setNegativeButton(R.string.exit, new DownloadCancelListener(this)).show();
  }
}
