/*
 * Shows a module page load failure as a dialog with the exception message, offering retry or exit;
 * ModulePageLoader posts it when loading throws.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ModulePageView;

final class ModulePageErrorDialog
  implements Runnable
{
  /**
   * Package-visible so the retry and exit listeners can reach the page view through the loader.
   */
  final ModulePageLoader loader;
  private Exception error;

  ModulePageErrorDialog(ModulePageLoader loader, Exception error)
  {
    this.loader = loader;
    this.error = error;
  }

  @Override
  public final void run()
  {
    // If getMessage returns null, the dialog shows no message text.
    new AlertDialog.Builder(ModulePageView.getActivity(this.loader.view)).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ModulePageErrorRetryListener(this)).setNegativeButton(R.string.detail_exit, new ModulePageErrorExitListener(this)).show();
  }
}
