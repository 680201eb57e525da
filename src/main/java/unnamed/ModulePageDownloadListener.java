package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.view.ModulePageView;

/**
 * No download starts directly. Each one first asks in a dialog, and only the confirm listener gets
 * the URL.
 */
public final class ModulePageDownloadListener
  implements DownloadListener
{
  public ModulePageDownloadListener(ModulePageView pageView)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadOkListener(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
