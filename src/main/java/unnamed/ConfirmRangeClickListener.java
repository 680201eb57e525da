/*
 * Handles the count dialog's OK button: it closes the dialog and, when the conditions below hold,
 * starts a worker thread that requests coupon prices for the new count.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

final class ConfirmRangeClickListener
  implements View.OnClickListener
{
  /**
   * Gives FetchCouponTask its route to the view through parent.view.
   */
  final CountDialogClickListener parent;
  
  ConfirmRangeClickListener(CountDialogClickListener paramCountDialogClickListener)
  {
    this.parent = paramCountDialogClickListener;
  }

  @Override
  public final void onClick(View paramView) {
    WeShopOrderSubmitView.getCountDialog(this.parent.view).dismiss();
    // Prices are only requested again when the count changed and a receiver is set
    if ((WeShopOrderSubmitView.isCountChanged(this.parent.view)) && (WeShopOrderSubmitView.getReceiverId(this.parent.view) != 0L) && (WeShopOrderSubmitView.getReceiverId(this.parent.view) > 0L))
      new Thread(new FetchCouponTask(this)).start();
  }
}
