/*
 * Steers the detail screen's web view: load errors become a toast, SSL errors stop the load,
 * finished pages let images load and save cookies, and each link goes to the app's url resolver,
 * which decides whether the web view loads it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2965108.view.WeShopAroundDetailView;

public final class AroundDetailWebClient extends WebViewClient {
   final WeShopAroundDetailView detailView;

   public AroundDetailWebClient(WeShopAroundDetailView detailView) {
      this.detailView = detailView;
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      WeShopAroundDetailView.getUiHandler(this.detailView).post(new AroundDetailErrorToast(this, description));
   }

   /**
    * Cancelling the handler stops the load of a page with any certificate error; no error is
    * shown.
    */
   @Override
   @TargetApi(8)
   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      handler.cancel();
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      view.getSettings().setBlockNetworkImage(false);
      // Writes cookies to storage now instead of at the sync manager's next timed sync.
      CookieSyncManager.getInstance().sync();
      super.onPageFinished(view, url);
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      UrlAction action = Api.resolveUrl(WeShopAroundDetailView.getActivity(this.detailView), url);
      boolean handled;
      if(url.startsWith("http://redirect.simba.taobao.com")) {
         // Open the redirect in the Taobao app when it is installed
         Uri uri = Uri.parse(url);
         Intent intent = new Intent("android.intent.action.VIEW", uri);

         // Only the first activity from the matching package is started; if none matches, nothing
         // is opened here.
         for(ResolveInfo info : WeShopAroundDetailView.getActivity(this.detailView).getPackageManager().queryIntentActivities(intent, 0)) {
            if(info.activityInfo.packageName.equals("com.taobao.taobao")) {
               intent.setPackage(info.activityInfo.packageName);
               WeShopAroundDetailView.getActivity(this.detailView).startActivity(intent);
               break;
            }
         }

         // Returning false lets the web view load the url as well, whether or not an app was
         // started.
         handled = false;
      } else if(action.isOriginal) {
         super.shouldOverrideUrlLoading(view, url);
         handled = false;
      } else {
         // An action group is resolved again as "actionitems:" plus its number, e.g. index "12"
         // gives "actionitems:12"; a non-numeric index throws.
         if(action.type == ActionType.ACTIONGROUP) {
            int groupId = Integer.parseInt(action.index);
            Api.resolveUrl(WeShopAroundDetailView.getActivity(this.detailView), "actionitems:" + groupId);
         }

         handled = true;
      }

      return handled;
   }
}
