/*
 * Handles a pick in a dialog built from a response status. Indexes below the action count dispatch
 * that action. The index just past them starts the page load task again on a new thread, unless
 * retry is turned off.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2965108.view.CommodityDetailPageView;

public final class ChoiceDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public ChoiceDialogListener(CommodityDetailPageView commoditydetailpageview, ResponseStatus responsestatus, Context context, CharSequence items[])
    {
        view = commoditydetailpageview;
        data = responsestatus;
        this.context = context;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Example: with 2 actions, which 0 or 1 dispatches that action, 2 retries when noRetry is
        // false, and any higher index does nothing.
        if(which < data.actions.size())
            ActionDispatcher.dispatch(context, data.actions.get(which), null);
        else
        if(which == data.actions.size() && !data.noRetry)
            (new Thread(CommodityDetailPageView.getLoadTask(view))).start();
    }

    private CommodityDetailPageView view;
    private ResponseStatus data;
    private Context context;
    private CharSequence items[];
}
