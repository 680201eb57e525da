/*
 * Click handler on the order submit view that passes the order's action to
 * ActionDispatcher.dispatch, along with the view's activity and a null third argument. The
 * dispatcher decides what happens next.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class SubmitViewClickListener
  implements View.OnClickListener
{
  private WeShopOrderSubmitView view;

  public SubmitViewClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView)
  {
    this.view = paramWeShopOrderSubmitView;
  }

  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(WeShopOrderSubmitView.getActivity(this.view), WeShopOrderSubmitView.getOrder(this.view).action, null);
  }
}
