/*
 * Last step of the no-sub-cities path. It shows the receiver_no_regions string in the add view's
 * error display, reaching the view through AddressPostRunnable and then AddressLoadRunnable.
 */
package unnamed;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

final class AddressNoRegionsRunnable
  implements Runnable
{
  private AddressPostRunnable parent;

  AddressNoRegionsRunnable(AddressPostRunnable paramAddressPostRunnable)
  {
    this.parent = paramAddressPostRunnable;
  }

  public final void run()
  {
    WeShopReceiverAddressAddView.showError(this.parent.parent.listener.view, WeShopReceiverAddressAddView.getActivity(this.parent.parent.listener.view), this.parent.parent.listener.view.getResources().getString(R.string.receiver_no_regions));
  }
}
