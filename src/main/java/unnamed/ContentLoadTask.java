/*
 * Fetches one page of content for a ContentShowView on a background thread and stores the result
 * in contentshowInfo. The loading flag guards it. It reads its options from preferences before
 * calling Api.fetchPage. On success ContentLoadSuccessTask is posted to mHandler. A failed status
 * opens an action dialog, and an exception posts ContentLoadErrorTask.
 */
package unnamed;

import cn.zhui.client2965108.view.ContentShowView;

public final class ContentLoadTask implements Runnable {

	public ContentLoadTask(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	final ContentShowView contentShowView;
	
	@Override
	public final void run() {
		try
		{
    		// A start while loading is true does nothing.
    		if (!contentShowView.loading){
    			Api.log("ZhuiDebug", "screenwidth" + contentShowView.screenwidth + ":");
    			contentShowView.loading = true;
    			// Page 1 starts a fresh buffer; later pages keep the existing webcontent.
    			if (contentShowView.CurrentPage == 1)
    			{
    				contentShowView.webcontent = new StringBuilder();
    			}
    			int NoOptimizeInt = contentShowView.preferences.getInt("NoOptimize",0);
    			contentShowView.NightMode = contentShowView.preferences.getBoolean("NightMode", false);
    			contentShowView.contentshowInfo = Api.fetchPage(contentShowView.context, contentShowView.item.zid, contentShowView.item.actionId, contentShowView.url, contentShowView.item.actionParam,contentShowView.CurrentPage,NoOptimizeInt,contentShowView.NavID,contentShowView.Refresh,contentShowView.screenwidth,contentShowView.item,(contentShowView.Refresh=="1"));
    			// Refresh is set back to "0" after the fetch, so only this request carries the
    			// refresh value.
    			contentShowView.Refresh = "0";
    			contentShowView.progressDialog.dismiss();
    			Api.log("ZhuiDebug", "EndLoadingHtml");
    			if (!contentShowView.contentshowInfo.status.success)
    			{
    				contentShowView.progressDialog.dismiss();
    				ResponseStatus status = contentShowView.contentshowInfo.status;
    				contentShowView.GetActionDialog(contentShowView.context,status);
    			}
    			else
    			{
    	        	// The success work is posted through mHandler, so it runs on the handler's
    	        	// thread rather than this background thread.
    	        	contentShowView.mHandler.post(new ContentLoadSuccessTask(this));
    	    		contentShowView.loading = false;
    			}
    		}
		}
        catch(Exception ee)
        {
        	ee.printStackTrace();
    		// Clearing loading here lets a later start retry after an error.
    		contentShowView.loading = false;
        	contentShowView.progressDialog.dismiss();
        	contentShowView.mHandler.post(new ContentLoadErrorTask(this,ee));
        }
	}

}
