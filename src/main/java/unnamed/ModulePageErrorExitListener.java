/*
 * When the user picks exit on the load error dialog, this finishes the whole activity hosting the
 * module page, not only the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.ModulePageView;

final class ModulePageErrorExitListener
  implements DialogInterface.OnClickListener
{
  private ModulePageErrorDialog owner;

  ModulePageErrorExitListener(ModulePageErrorDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ModulePageView.getActivity(this.owner.loader.view).finish();
  }
}
