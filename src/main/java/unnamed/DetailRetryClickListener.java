/*
 * Retry button of the load error dialog, which shows the detail view's progress dialog again and
 * starts the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.CommodityDetailPageView;

final class DetailRetryClickListener
    implements android.content.DialogInterface.OnClickListener
{

    DetailRetryClickListener(ErrorDialogTask errordialogtask)
    {
        owner = errordialogtask;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The dialog is shown before the thread starts, and HtmlLoadTask dismisses it when the
        // load succeeds or throws.
        CommodityDetailPageView.getProgressDialog(owner.owner.view).show();
        (new Thread(CommodityDetailPageView.getLoadTask(owner.owner.view))).start();
    }

    private ErrorDialogTask owner;
}
