/*
 * Load task for the detail view, started on new threads by the retry listeners. It fetches the
 * page for the view's action item, then hands the HTML to the view or posts an error to the view's
 * UI handler. A failed status goes through LoadResultPoster and an exception through
 * ErrorDialogTask.
 */
package unnamed;

import cn.zhui.client2965108.view.CommodityDetailPageView;

public final class HtmlLoadTask implements Runnable
{
    final CommodityDetailPageView view;

    public HtmlLoadTask(CommodityDetailPageView commoditydetailpageview)
    {
        view = commoditydetailpageview;
    }

    public final void run()
    {
        // While the loading flag is set a second run does nothing; a successful load and the
        // exception path clear it, which lets a reload or retry load again.
        if(!CommodityDetailPageView.isLoading(view))
        {
            CommodityDetailPageView.setLoading(view, true);
            Api.log("ZhuiDebug", "StartLoadingHtml");
            try
            {
                // The result is stored on the view before its status is read, so later page
                // updates read this same object through getPageResult.
                CommodityDetailPageView.setPageResult(view, Api.fetchPage(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getActionItem(view).zid, CommodityDetailPageView.getActionItem(view).actionId, "", CommodityDetailPageView.getActionItem(view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getActionItem(view), true));
                Api.log("ZhuiDebug", "EndLoadingHtml");
                // On a failed status, neither the loading flag nor the progress dialog is reset
                // here.
                if(!CommodityDetailPageView.getPageResult(view).status.success)
                {
                    CommodityDetailPageView.getUiHandler(view).post(new LoadResultPoster(this, CommodityDetailPageView.getPageResult(view).status));
                } else
                {
                    view.setUI(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getPageResult(view).content.html);
                    CommodityDetailPageView.setLoading(view, false);
                    CommodityDetailPageView.getProgressDialog(view).dismiss();
                }
            }
            catch(Exception exception)
            {
                // The flag is cleared before the error dialog is posted, so its retry button can
                // start a new load.
                CommodityDetailPageView.setLoading(view, false);
                CommodityDetailPageView.getProgressDialog(view).dismiss();
                CommodityDetailPageView.getUiHandler(view).post(new ErrorDialogTask(this, exception));
            }
        }
    }
}
