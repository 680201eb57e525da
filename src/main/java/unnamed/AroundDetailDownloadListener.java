/*
 * Asks the user to confirm a download that the web view reports, with a confirm and a cancel
 * button; the confirm button's listener acts on the url.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.view.WeShopAroundDetailView;

public final class AroundDetailDownloadListener implements DownloadListener {
   public AroundDetailDownloadListener(WeShopAroundDetailView detailView) {
   }

   @Override
   public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
      // The confirm listener gets the download url. The dialog is built on the screen in front.
      AlertDialog.Builder builder = (new AlertDialog.Builder(MyApplication.currentActivity)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadOkListener(this, url));
      // Showing the dialog returns at once; whatever the user picks is handled later by the two
      // button listeners.
      builder.setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
   }
}
