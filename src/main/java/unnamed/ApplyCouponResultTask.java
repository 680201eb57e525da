/*
 * Applies a coupon and price result, fetched off the main thread, to the order submit view, and
 * runs on the view handler's thread. On success it stores the result and sets the coupon and
 * deduction amounts, using zero when a value is absent or blank. Only if the count was changed in
 * the dialog does it also recompute and show the total and commit the selected count to the item.
 * On failure the server's message is shown as an error.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

final class ApplyCouponResultTask
  implements Runnable
{
  /**
   * The view is reached as task.parent.parent.view, going from the fetch task to the confirm
   * listener, then to the count dialog listener that holds the view.
   */
  private FetchCouponTask task;
  private CouponResult result;
  
  ApplyCouponResultTask(FetchCouponTask paramFetchCouponTask, CouponResult paramCouponResult)
  {
    this.task = paramFetchCouponTask;
    this.result = paramCouponResult;
  }

  @Override
  public final void run()
  {
    if (this.result.status.success) {
      WeShopOrderSubmitView.setCouponResult(this.task.parent.parent.view, this.result);
      // A coupon amount is taken only when the result has at least one coupon and a non-empty
      // discount value. Otherwise the amount is reset to zero, so an earlier coupon does not carry
      // over.
      if ((this.result.coupon.count > 0) && (this.result.coupon.discount != null) && (this.result.coupon.discount.value != null) && (!this.result.coupon.discount.value.equals(""))) {
        WeShopOrderSubmitView.setCouponAmount(this.task.parent.parent.view, Double.parseDouble(this.result.coupon.discount.value));
      }
      else {
        WeShopOrderSubmitView.setCouponAmount(this.task.parent.parent.view, 0.0D);
      }
      if ((this.result.points != null) && (this.result.points.deduction != null) && (!this.result.points.deduction.value.equals(""))) {
        WeShopOrderSubmitView.setDeductionAmount(this.task.parent.parent.view, Double.parseDouble(this.result.points.deduction.value));
      }
      else {
        WeShopOrderSubmitView.setDeductionAmount(this.task.parent.parent.view, 0.0D);
      }
      // The changed flag is cleared first, so a later result does not apply the count again.
      if (WeShopOrderSubmitView.isCountChanged(this.task.parent.parent.view)) {
        WeShopOrderSubmitView.setCountChanged(this.task.parent.parent.view, false);
        // The total is unit price times selected count, minus the coupon amount, plus the
        // deduction amount. For example, price "10.00", count 3, coupon 5 and deduction 2 give 30
        // - 5 + 2 = 27, shown as the prefix plus "27.00".
        WeShopOrderSubmitView.setTotal(this.task.parent.parent.view, Double.parseDouble(WeShopOrderSubmitView.getItem(this.task.parent.parent.view).price.value) * WeShopOrderSubmitView.getSelectedCount(this.task.parent.parent.view) - WeShopOrderSubmitView.getCouponAmount(this.task.parent.parent.view) + WeShopOrderSubmitView.getDeductionAmount(this.task.parent.parent.view));
        WeShopOrderSubmitView.getTotalView(this.task.parent.parent.view).setText(WeShopOrderSubmitView.getTotalPrefix(this.task.parent.parent.view) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotal(this.task.parent.parent.view)) }));
        // The item's count takes the dialog's value only after the server has priced it, so a
        // failed status leaves the old count in place.
        WeShopOrderSubmitView.getItem(this.task.parent.parent.view).count = WeShopOrderSubmitView.getSelectedCount(this.task.parent.parent.view);
        WeShopOrderSubmitView.getCountView(this.task.parent.parent.view).setText("" + WeShopOrderSubmitView.getSelectedCount(this.task.parent.parent.view));
      }
    }
    else
    {
      WeShopOrderSubmitView.showError(this.task.parent.parent.view, WeShopOrderSubmitView.getActivity(this.task.parent.parent.view), this.result.status.message);
    }
  }
}
