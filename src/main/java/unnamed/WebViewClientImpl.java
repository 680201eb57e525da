/*
 * WebViewClient for an InnerWebView. It posts load errors and page completion to mHandler, records
 * visited URLs in historyback and cancels on SSL errors. Link loads are routed through
 * Api.resolveUrl. onPageFinished unblocks network images and syncs cookies.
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

import cn.zhui.client2965108.view.InnerWebView;

import java.util.List;

public final class WebViewClientImpl extends WebViewClient{

	final InnerWebView webView;
	
	public WebViewClientImpl(InnerWebView owner)
	{
		webView = owner;
	}

    @Override
    public final void onReceivedError(WebView view, int errorCode,
    		String description, String failingUrl) {
    	// Only the description is passed on; the error code and failing URL are dropped.
    	webView.mHandler.post(new ReceivedErrorTask(this,description));
    }
    
	@Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    	// Cancelling stops the load on any certificate error instead of going on.
    	handler.cancel();
    }
    
	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// Jump.aspx redirects on the app's own base URL are not recorded in the history
		if ((url.indexOf("Jump.aspx?")<0 || !url.startsWith(UrlConfig.getBaseUrl(view.getContext(), ""))))
		{
			// Reloads are recorded too, since isReload is not checked.
			webView.historyback.push(new HistoryItem(url,false,true));
		}
	}
	
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		// Images blocked during loading are allowed once the page is done.
		view.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = view.getTitle();
		// getTitle can return null, so OrgTitle is set to an empty string in that case.
		if (webView.OrgTitle==null) webView.OrgTitle="";
		webView.mHandler.post(new PageFinishedTask(this));
		// sync writes the in-memory cookies to persistent storage.
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Api.resolveUrl is called for every URL, including the redirect host below.
		UrlAction action = Api.resolveUrl(webView.context,url );
		// For this redirect host the URL opens in the matching installed app if one resolves the
		// intent. Returning false means the WebView also loads the URL itself.
		if (url.startsWith("http://redirect.simba.taobao.com"))
		{
		      Uri uri = Uri.parse(url);
		      Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		      List<ResolveInfo> list = webView.context.getPackageManager().queryIntentActivities(intent, 0);
		      for(int i=0;i<list.size();i++)
		      {
		    	  ResolveInfo ri = list.get(i);
		    	  if (ri.activityInfo.packageName.equals("com.taobao.taobao"))
		    	  {
				      intent.setPackage(ri.activityInfo.packageName);
			          webView.context.startActivity(intent);
			          break;
		    	  }
		      }
			return false;
		}
		// When action.isOriginal is set, the WebView loads the URL itself.
		if (action.isOriginal)
		{
			super.shouldOverrideUrlLoading(view, url);
			return false;
		}
		// Every other URL is consumed. For ACTIONGROUP, action.index must be numeric, or parseInt
		// throws here.
		if (action.type==ActionType.ACTIONGROUP)
		{
			int ActionGroupID = Integer.parseInt(action.index);
			// The group id is turned back into an actionitems: URL and resolved again; the
			// returned action is not used.
			Api.resolveUrl(webView.context, "actionitems:" + ActionGroupID);
		}
		return true;
	}
}
