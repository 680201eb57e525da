/*
 * OK button of the load error dialog, which finishes the activity holding the detail view and
 * closes the page instead of retrying.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.CommodityDetailPageView;

final class ExitClickListener
    implements android.content.DialogInterface.OnClickListener
{

    ExitClickListener(ErrorDialogTask errordialogtask)
    {
        owner = errordialogtask;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        CommodityDetailPageView.getActivity(owner.owner.view).finish();
    }

    private ErrorDialogTask owner;
}
