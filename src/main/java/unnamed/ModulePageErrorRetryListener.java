/*
 * Retries a failed module page load by showing the progress dialog and running the page's loader
 * on a new thread. The loader cleared its loading flag when it failed, so the new run goes ahead.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.ModulePageView;

final class ModulePageErrorRetryListener
  implements DialogInterface.OnClickListener
{
  private ModulePageErrorDialog owner;

  ModulePageErrorRetryListener(ModulePageErrorDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ModulePageView.getProgressDialog(this.owner.loader.view).show();
    new Thread(ModulePageView.getLoader(this.owner.loader.view)).start();
  }
}
