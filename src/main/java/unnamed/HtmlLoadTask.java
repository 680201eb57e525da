package unnamed;

import cn.zhui.client2965108.view.CommodityDetailPageView;

public final class HtmlLoadTask implements Runnable
{
    final CommodityDetailPageView view;

    public HtmlLoadTask(CommodityDetailPageView commoditydetailpageview)
    {
        view = commoditydetailpageview;
    }

    /**
     * Meant for a worker thread, as the retry paths start it on a new Thread; error display is
     * posted to the UI handler.
     */
    public final void run()
    {
        // While the loading flag is set a second run does nothing; only the exception path clears
        // it, which lets a retry load again.
        if(!CommodityDetailPageView.isLoading(view))
        {
            CommodityDetailPageView.setLoading(view, true);
            Api.logDebug("ZhuiDebug", "StartLoadingHtml");
            try
            {
                CommodityDetailPageView.setPageResult(view, Api.loadPage(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getActionItem(view).target, CommodityDetailPageView.getActionItem(view).id, "", CommodityDetailPageView.getActionItem(view).params, 1, 0, "", "", 200, CommodityDetailPageView.getActionItem(view), true));
                Api.logDebug("ZhuiDebug", "EndLoadingHtml");
                // On a failed status the progress dialog is left showing and the error is shown
                // instead.
                if(!CommodityDetailPageView.getPageResult(view).status.success)
                {
                    ResponseStatus responsestatus = CommodityDetailPageView.getPageResult(view).status;
                    CommodityDetailPageView.getUiHandler(view).post(new LoadResultPoster(this, responsestatus));
                } else
                {
                    view.setUI(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getPageResult(view).content.html);
                    CommodityDetailPageView.getProgressDialog(view).dismiss();
                }
            }
            catch(Exception exception)
            {
                CommodityDetailPageView.setLoading(view, false);
                CommodityDetailPageView.getProgressDialog(view).dismiss();
                CommodityDetailPageView.getUiHandler(view).post(new ErrorDialogTask(this, exception));
            }
        }
    }
}
