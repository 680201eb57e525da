/*
 * Confirm handler for a dialog holding a MyRange control on the order submit view. It closes the
 * dialog, stores the range's current value as the order request's selectedValue, and writes that
 * value into the range label.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.component.MyRange;
import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class RangeDialogClickListener
  implements View.OnClickListener
{
  private Dialog dialog;
  private MyRange range;
  private WeShopOrderSubmitView view;

  public RangeDialogClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView, Dialog paramDialog, MyRange paramMyRange)
  {
    this.view = paramWeShopOrderSubmitView;
    this.dialog = paramDialog;
    this.range = paramMyRange;
  }

  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
    // The value is read after dismiss. Both reads here and below match unless the control changes
    // between them.
    WeShopOrderSubmitView.getOrderRequest(this.view).selectedValue = this.range.getValue();
    // String.format places the value into the submit_deliver pattern, so the pattern's placeholder
    // must suit the type getValue returns.
    WeShopOrderSubmitView.getRangeLabel(this.view).setText(String.format(this.view.getResources().getString(R.string.submit_deliver), this.range.getValue()));
  }
}
