/*
 * Shows a person detail load failure as a dialog with the exception message, offering retry or OK,
 * where OK finishes the activity. PersonDetailLoader posts it when fetching throws. Any exception
 * while building the dialog is only printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.PersonDetailPageView;

final class PersonDetailErrorDialog
  implements Runnable
{
  /**
   * Package-visible so the retry and exit listeners can reach the page through the loader.
   */
  final PersonDetailLoader loader;
  private Exception error;

  PersonDetailErrorDialog(PersonDetailLoader loader, Exception error)
  {
    this.loader = loader;
    this.error = error;
  }

  @Override
  public final void run()
  {
    try
    {
      new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loader.page)).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new PersonDetailErrorRetryListener(this)).setNegativeButton(R.string.ok, new PersonDetailErrorExitListener(this)).show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
