/*
 * Posted by HtmlLoadTask when a load throws. It shows an alert with the exception message, a retry
 * button that restarts the load, and an OK button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CommodityDetailPageView;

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
        // Any exception from building or showing the dialog is printed and otherwise dropped.
        try
        {
            (new AlertDialog.Builder(CommodityDetailPageView.getActivity(owner.view))).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new DetailRetryClickListener(this)).setNegativeButton(R.string.ok, new ExitClickListener(this)).show();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * owner is package-visible so that both button listeners can reach the detail view through it.
     */
    final HtmlLoadTask owner;
    private Exception error;
}
