/*
 * Click handler for the card area of the commodity detail page, which dispatches the view's card
 * action using the updater's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CommodityDetailPageView;

final class ActionItemClickListener
    implements android.view.View.OnClickListener
{

    ActionItemClickListener(DetailViewUpdater detailviewupdater)
    {
        owner = detailviewupdater;
    }

    public final void onClick(View view)
    {
        // The action is read from the view when the click happens, so it is whatever the last run
        // stored.
        ActionDispatcher.dispatch(owner.activity, CommodityDetailPageView.getCardAction(owner.view), null);
    }

    private DetailViewUpdater owner;
}
