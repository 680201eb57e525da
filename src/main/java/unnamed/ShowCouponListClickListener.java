/*
 * Opens the view's coupon list on click; all the work is done in showCouponList.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class ShowCouponListClickListener
  implements View.OnClickListener
{
  private WeShopOrderSubmitView view;
  
  public ShowCouponListClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView)
  {
    this.view = paramWeShopOrderSubmitView;
  }

  @Override
  public final void onClick(View paramView)
  {
    WeShopOrderSubmitView.showCouponList(this.view);
  }
}
