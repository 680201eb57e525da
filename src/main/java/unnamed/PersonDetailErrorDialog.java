package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.view.PersonDetailPageView;

/**
 * Error dialog for a failed load. It shows the exception message and offers retry or exit.
 */
final class PersonDetailErrorDialog
  implements Runnable
{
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
    // Any exception while building or showing the dialog is printed and dropped.
    try
    {
      new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loader.page)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new PersonDetailErrorRetryListener(this)).setNegativeButton(2131165225, new PersonDetailErrorExitListener(this)).show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
