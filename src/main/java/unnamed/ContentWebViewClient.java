/*
 * WebViewClient for the content page. It keeps the page's own back and forward stacks, updates the
 * forward button after each page, and routes link clicks through Api.resolveUrl. A click either
 * reloads content on a background thread, dispatches one of the HtmlPage's actions, is swallowed,
 * or is left to the WebView when the URL is original. SSL errors cancel the load, and load errors
 * are posted to the view's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient
{
    final ContentShowView view;
    private HtmlPage page;

    public ContentWebViewClient(ContentShowView contentshowview, HtmlPage htmlpage)
    {
        super();
        view = contentshowview;
        page = htmlpage;
    }

    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        sslerrorhandler.cancel();
    }

    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
    {
        // The error is posted to the view's handler rather than shown from inside the WebView
        // callback.
        view.mHandler.post(new ErrorPoster(this, description));
    }

    public final void onPageStarted(WebView webview, String url, Bitmap favicon)
    {
        Api.log("ZhuiDebug", (new StringBuilder("onPageStarted:")).append(url).toString());
    }

    public final void doUpdateVisitedHistory(WebView webview, String url, boolean isReload)
    {
        // On a new navigation from a link (not a reload, nor a move through the history) the forward
        // history is dropped; the URL goes on the back stack unless it is a Jump.aspx link under the base URL.
        if(!isReload && view.IsOrgURL)
        {
            view.historyforward.clear();
            if(view.IsOrgURL && (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(UrlConfig.getBaseUrl(webview.getContext(), ""))))
            {
                view.historyback.push(new HistoryItem(url, false, true));
            }
        }
    }

    public final void onPageFinished(WebView webview, String url)
    {
        Api.log("ZhuiDebug", "onPageFinished");
        // Image loading is switched on every time a page finishes.
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        // Forward shows as on when the own forward stack holds more than one entry or the WebView
        // itself can go forward.
        if(view.historyforward.size() > 1 || view.webView.canGoForward())
            view.forward.setImageResource(R.drawable.content_forward);
        else
            view.forward.setImageResource(R.drawable.content_forward_off);
        super.onPageFinished(webview, url);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        UrlAction urlaction = Api.resolveUrl(view.context, url);
        // IsOrgURL is set before the load goes ahead, and doUpdateVisitedHistory reads it when the
        // visit is recorded.
        view.IsOrgURL = urlaction.isOriginal;
        // A reload replaces url and NavID only with non-empty resolved values, then runs
        // loadContent on a new thread and posts PageReloadTask to the handler.
        if(urlaction.reload)
        {
            if(!urlaction.url.equals(""))
                view.url = urlaction.url;
            if(!urlaction.navId.equals(""))
                view.NavID = urlaction.navId;
            (new Thread(view.loadContent)).start();
            view.mHandler.post(new PageReloadTask(this));
        } else
        if(urlaction.type == ActionType.ACTION)
        {
            // The index comes as a string. An index at or past the action count is ignored; for
            // example, index 3 with 3 actions dispatches nothing.
            if(page.actions.size() > Integer.parseInt(urlaction.index))
            {
                ActionItem actionitem = page.actions.get(Integer.parseInt(urlaction.index));
                ActionDispatcher.dispatch(view.context, actionitem, null);
            }
        } else
        if(!urlaction.isOriginal)
        {
            if(urlaction.type == ActionType.ACTIONGROUP)
            {
                int groupId = Integer.parseInt(urlaction.index);
                Api.resolveUrl(view.context, (new StringBuilder("actionitems:")).append(groupId).toString());
                return true;
            } else
            {
                return true;
            }
        } else
        {
            // Returning false lets the WebView load the original URL itself.
            super.shouldOverrideUrlLoading(webview, url);
            return false;
        }
        // Reload and action clicks end here, and true keeps the WebView from navigating.
        return true;
    }
}
