/*
 * Returns from the order list to the app's main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.main;
import cn.zhui.client2965108.view.WeShopMyOrderView;

public final class GoHomeClickListener implements View.OnClickListener
{
  private WeShopMyOrderView view;
  
  public GoHomeClickListener(WeShopMyOrderView paramWeShopMyOrderView) {
    view = paramWeShopMyOrderView;
  }

  @Override
  public final void onClick(View paramView) {
    Intent intent = new Intent(WeShopMyOrderView.getBaseActivity(view), main.class);
    // CLEAR_TOP together with SINGLE_TOP reuses a main activity already on the back stack and
    // closes the activities above it, instead of stacking a new copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    WeShopMyOrderView.getBaseActivity(view).startActivity(intent);
  }
}
