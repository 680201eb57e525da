/*
 * Reloads the order list from its first page when a started activity returns result code 60235.
 * The list is cleared and the adapter notified first, so old rows disappear; then the view's
 * refresh task runs on a new thread. Other result codes are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.view.WeShopMyOrderView;

public final class OrderResultListener
  implements ActivityResultListener
{
  private WeShopMyOrderView view;
  
  public OrderResultListener(WeShopMyOrderView paramWeShopMyOrderView)
  {
    this.view = paramWeShopMyOrderView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 60235) {
      WeShopMyOrderView.getOrders(this.view).clear();
      WeShopMyOrderView.getAdapter(this.view).notifyDataSetChanged();
      WeShopMyOrderView.setPage(this.view, 1);
      new Thread(WeShopMyOrderView.getRefreshTask(this.view)).start();
    }
  }
}
