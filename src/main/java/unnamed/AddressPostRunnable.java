/*
 * Runs on the add view's handler and posts AddressNoRegionsRunnable to that same handler, so the
 * message appears on a later turn of the message loop.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

final class AddressPostRunnable
  implements Runnable
{
  final AddressLoadRunnable parent;

  AddressPostRunnable(AddressLoadRunnable paramAddressLoadRunnable)
  {
    this.parent = paramAddressLoadRunnable;
  }

  public final void run()
  {
    WeShopReceiverAddressAddView.getHandler(this.parent.listener.view).post(new AddressNoRegionsRunnable(this));
  }
}
