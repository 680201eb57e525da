/*
 * Closes the count dialog from its cancel button without requesting prices again. The dialog
 * object stays on the view, so the next open reuses it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

final class DismissCountDialogClickListener
  implements View.OnClickListener
{
  private CountDialogClickListener parent;
  
  DismissCountDialogClickListener(CountDialogClickListener paramCountDialogClickListener)
  {
    this.parent = paramCountDialogClickListener;
  }

  @Override
  public final void onClick(View paramView)
  {
    WeShopOrderSubmitView.getCountDialog(this.parent.view).dismiss();
  }
}
