/*
 * Runnable that loads the view's generated HTML into its WebView with network images blocked. It
 * swallows any exception.
 */
package unnamed;

import cn.zhui.client2965108.view.ContentShowView;

public final class ContentLoadDataTask implements Runnable {

	private ContentShowView contentShowView;
	
	public ContentLoadDataTask(ContentShowView owner)
	{
		contentShowView = owner;
	}

	@Override
	public final void run() {
		try
		{
			// A page-finished handler such as WebViewClientImpl.onPageFinished clears this flag,
			// so text shows before images load.
			contentShowView.webView.getSettings().setBlockNetworkImage(true); 
			Api.log("ZhuiDebug", "ReadyLoadData");
			contentShowView.webView.loadDataWithBaseURL("", contentShowView.getHtml(), "text/html", "utf-8", "");
			Api.log("ZhuiDebug", "StartLoadData");
		}
		catch(Exception error)
		{
			
		}
	}

}
