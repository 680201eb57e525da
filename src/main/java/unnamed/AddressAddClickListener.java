/*
 * Opens the region step of the add-address form: shows the view's loading dialog, then runs
 * AddressLoadRunnable on a new thread, which dismisses it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

public final class AddressAddClickListener
  implements View.OnClickListener
{
  /**
   * Package-private so AddressLoadRunnable can reach the view through this listener.
   */
  final WeShopReceiverAddressAddView view;

  public AddressAddClickListener(WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView)
  {
    this.view = paramWeShopReceiverAddressAddView;
  }

  public final void onClick(View paramView)
  {
    this.view.loadingDialog.show();
    new Thread(new AddressLoadRunnable(this)).start();
  }
}
