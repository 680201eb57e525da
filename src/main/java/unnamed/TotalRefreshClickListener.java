/*
 * Recomputes and shows the order total on click by calling the view's refreshTotal.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class TotalRefreshClickListener
  implements View.OnClickListener
{
  private WeShopOrderSubmitView view;
  
  public TotalRefreshClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView)
  {
    this.view = paramWeShopOrderSubmitView;
  }

  @Override
  public final void onClick(View paramView) {
    WeShopOrderSubmitView.refreshTotal(this.view);
  }
}
