package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.view.CommodityDetailPageView;

/**
 * Shows the load exception in a dialog offering retry or leaving the activity.
 */
final class ErrorDialogTask
    implements Runnable
{

    ErrorDialogTask(HtmlLoadTask htmlloadtask, Exception exception)
    {
        owner = htmlloadtask;
        error = exception;
    }

    public final void run()
    {
        // Failures while building or showing the dialog are only printed.
        try
        {
            (new AlertDialog.Builder(CommodityDetailPageView.getActivity(owner.view))).setIcon(0x7f0200a8).setTitle(0x7f070028).setMessage(error.getMessage()).setPositiveButton(0x7f070027, new DetailRetryClickListener(this)).setNegativeButton(0x7f070029, new ExitClickListener(this)).show();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final HtmlLoadTask owner;
    private Exception error;
}
