/*
 * Click handler for the main goods button, which dispatches the main action stored on the detail
 * view, read at click time, with the updater's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CommodityDetailPageView;

final class PrimaryActionClickListener
    implements android.view.View.OnClickListener
{

    PrimaryActionClickListener(DetailViewUpdater detailviewupdater)
    {
        owner = detailviewupdater;
    }

    public final void onClick(View view)
    {
        ActionDispatcher.dispatch(owner.activity, CommodityDetailPageView.getMainAction(owner.view), null);
    }

    private DetailViewUpdater owner;
}
