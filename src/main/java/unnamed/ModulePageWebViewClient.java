/*
 * Steers the module page's web view. Once a page finishes loading, it allows network images, shows
 * the view, clears the page's loading flag and syncs cookies. Links starting with mailto, geo and
 * tel open through a VIEW intent. Other links go through Api.resolveUrl, which either leaves plain
 * links to the WebView or turns them into app actions, and an action group is resolved again as an
 * actionitems URL. SSL errors cancel the load.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2965108.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient
{
  /**
   * Inside onPageFinished the parameter named view is the WebView and this.view is the page.
   */
  private ModulePageView view;

  public ModulePageWebViewClient(ModulePageView pageView)
  {
    this.view = pageView;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    Api.log("ZhuiDebug", "onPageFinished");
    super.onPageFinished(view, url);
    // Network images are allowed again once the page has finished loading.
    view.getSettings().setBlockNetworkImage(false);
    view.getSettings().setLoadsImagesAutomatically(true);
    view.setVisibility(View.VISIBLE);
    ModulePageView.setLoading(this.view, false);
    // The sync writes the cookies held in memory to storage.
    CookieSyncManager.getInstance().sync();
  }

  @Override
  public final void onPageStarted(WebView webView, String url, Bitmap favicon)
  {
    Api.log("ZhuiDebug", "onPageStarted:" + url);
  }

  @Override
  public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
  {
    handler.cancel();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url)
  {
    // Returning true means the WebView does not load the URL itself; only the plain-link case
    // returns false.
    boolean handled = true;
    if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("tel:")))
    {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      ModulePageView.getActivity(this.view).startActivity(intent);
    }
    else
    {
      // plain links load in the WebView, app actions are handled here
      UrlAction action = Api.resolveUrl(ModulePageView.getActivity(this.view), url);
      if (action.isOriginal)
      {
        super.shouldOverrideUrlLoading(webView, url);
        handled = false;
      }
      else if (action.type == ActionType.ACTIONGROUP)
      {
        // index holds the group id as text, and a non-numeric value makes parseInt throw
        // NumberFormatException.
        int groupId = Integer.parseInt(action.index);
        // The group id is passed back as a URL, so an index of "12" resolves "actionitems:12".
        Api.resolveUrl(ModulePageView.getActivity(this.view), "actionitems:" + groupId);
      }
    }
    return handled;
  }
}
