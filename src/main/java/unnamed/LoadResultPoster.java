/*
 * Runs on the UI handler after a load returns a failed status, and asks the detail view to show
 * that status as an error in its activity.
 */
package unnamed;

import cn.zhui.client2965108.view.CommodityDetailPageView;

final class LoadResultPoster
    implements Runnable
{

    LoadResultPoster(HtmlLoadTask htmlloadtask, ResponseStatus responsestatus)
    {
        owner = htmlloadtask;
        result = responsestatus;
    }

    public final void run()
    {
        owner.view.showError(CommodityDetailPageView.getActivity(owner.view), result);
    }

    private HtmlLoadTask owner;
    private ResponseStatus result;
}
