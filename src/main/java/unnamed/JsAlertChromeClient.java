/*
 * Replaces a page's JavaScript alert with the app's own dialog, showing the alert message with a
 * title and a single negative button. The detail view argument is not stored; only the wrapped
 * client is passed to the parent constructor.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.MyWebChromeClient;
import cn.zhui.client2965108.view.WeShopAroundDetailView;

public final class JsAlertChromeClient extends MyWebChromeClient
{
  public JsAlertChromeClient(WeShopAroundDetailView detailView, WebChromeClient client)
  {
    super(client);
  }

  @Override
  public final boolean onJsAlert(WebView webView, String url, String message, JsResult result)
  {
    // The dialog is built on MyApplication.currentActivity, the screen in front.
    AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity);
    builder.setTitle(2131165224).setMessage(message).setNegativeButton(2131165225, new JsAlertOkListener(this)).setCancelable(true);
    builder.create();
    builder.show();
    // The JsResult is cancelled right away rather than when the dialog closes, so the page's
    // script does not wait for the button.
    result.cancel();
    // Returning true tells the WebView the alert has been handled, so it shows no dialog of its
    // own.
    return true;
  }
}
