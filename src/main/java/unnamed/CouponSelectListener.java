/*
 * Handles a pick from the coupon list dialog on the order submit page. Based on the picked
 * coupon's type, it sets the coupon label, hides or shows the coupon panel, stores the coupon id
 * used at submit time and recomputes the total. Types other than 0, 1 and 3 change none of these.
 * In every case the dialog is then closed and the total text is refreshed from the view's stored
 * total.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class CouponSelectListener
  implements AdapterView.OnItemClickListener
{
  private WeShopOrderSubmitView view;
  /**
   * The coupon list dialog that this listener closes after any pick.
   */
  private Dialog dialog;
  
  public CouponSelectListener(WeShopOrderSubmitView paramWeShopOrderSubmitView, Dialog paramDialog)
  {
    this.view = paramWeShopOrderSubmitView;
    this.dialog = paramDialog;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // A type 1 coupon takes its amount off only when the current subtotal, unit price times the
    // item's committed count, is above the coupon's threshold.
    if (((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).type == 1)
    {
      WeShopOrderSubmitView.getCouponTextView(this.view).setText(((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).amount.value + WeShopOrderSubmitView.getActivity(this.view).getResources().getString(R.string.coupon_amount_off));
      WeShopOrderSubmitView.getCouponPanel(this.view).setVisibility(8);
      // For example, price "20", count 3, threshold "50", amount "10" and deduction 0 give 60 >
      // 50, so the total is 60 - 10 + 0 = 50. With count 2, 40 is not above 50 and the total stays
      // 40. A subtotal equal to the threshold does not qualify.
      if (Double.parseDouble(WeShopOrderSubmitView.getItem(this.view).price.value) * WeShopOrderSubmitView.getItem(this.view).count > Double.parseDouble(((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).threshold.value))
        WeShopOrderSubmitView.setTotal(this.view, Double.parseDouble(WeShopOrderSubmitView.getItem(this.view).price.value) * WeShopOrderSubmitView.getItem(this.view).count - Double.parseDouble(((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).amount.value) + WeShopOrderSubmitView.getDeductionAmount(this.view));
      else
        WeShopOrderSubmitView.setTotal(this.view, Double.parseDouble(WeShopOrderSubmitView.getItem(this.view).price.value) * WeShopOrderSubmitView.getItem(this.view).count + WeShopOrderSubmitView.getDeductionAmount(this.view));
      // SubmitOrderTask appends this id as the couponId parameter.
      WeShopOrderSubmitView.setCouponId(this.view, ((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).couponId);
    }
    else if (((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).type == 3)
    {
      WeShopOrderSubmitView.getCouponTextView(this.view).setText(((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).amount.value + WeShopOrderSubmitView.getActivity(this.view).getResources().getString(R.string.coupon_cash));
      WeShopOrderSubmitView.getCouponPanel(this.view).setVisibility(8);
      WeShopOrderSubmitView.setCouponId(this.view, ((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).couponId);
      // A type 3 coupon has no threshold. If its amount is greater than the subtotal plus
      // deduction, the total is set to zero instead of going negative; for example, amount 50
      // against 30 + 0 gives 0.
      if (Double.parseDouble(((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).amount.value) > Double.parseDouble(WeShopOrderSubmitView.getItem(this.view).price.value) * WeShopOrderSubmitView.getItem(this.view).count + WeShopOrderSubmitView.getDeductionAmount(this.view))
        WeShopOrderSubmitView.setTotal(this.view, 0.0D);
      else
        WeShopOrderSubmitView.setTotal(this.view, Double.parseDouble(WeShopOrderSubmitView.getItem(this.view).price.value) * WeShopOrderSubmitView.getItem(this.view).count - Double.parseDouble(((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).amount.value) + WeShopOrderSubmitView.getDeductionAmount(this.view));
    }
    else if (((Coupon)WeShopOrderSubmitView.getOrder(this.view).coupons.get(paramInt)).type == 0)
    {
      // Type 0 returns to the automatic coupon. The panel is shown and attached again, the total
      // uses the coupon amount from the last price fetch, and the id -1 makes SubmitOrderTask add
      // no couponId parameter.
      WeShopOrderSubmitView.getCouponTextView(this.view).setText(WeShopOrderSubmitView.getActivity(this.view).getResources().getString(R.string.submit_coupon_auto));
      WeShopOrderSubmitView.getCouponPanel(this.view).setVisibility(0);
      this.view.attachPanel(this.view.activity, WeShopOrderSubmitView.getCouponPanel(this.view));
      WeShopOrderSubmitView.setTotal(this.view, Double.parseDouble(WeShopOrderSubmitView.getItem(this.view).price.value) * WeShopOrderSubmitView.getItem(this.view).count - WeShopOrderSubmitView.getCouponAmount(this.view) + WeShopOrderSubmitView.getDeductionAmount(this.view));
      WeShopOrderSubmitView.setCouponId(this.view, -1);
    }
    this.dialog.dismiss();
    // The total is formatted to two decimals after the prefix, so 50.0 shows as the prefix plus
    // "50.00".
    WeShopOrderSubmitView.getTotalView(this.view).setText(WeShopOrderSubmitView.getTotalPrefix(this.view) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotal(this.view)) }));
  }
}
