/*
 * Posted to the add view's handler by AddressLoadRunnable when the city list request returns a
 * failed status. On that thread it shows the response's status message in the view's error
 * display.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

final class AddressCityFailureRunnable
  implements Runnable
{
  private AddressLoadRunnable parent;
  private CityListResponse cityList;

  AddressCityFailureRunnable(AddressLoadRunnable paramAddressLoadRunnable, CityListResponse paramCityListResponse)
  {
    this.parent = paramAddressLoadRunnable;
    this.cityList = paramCityListResponse;
  }

  public final void run()
  {
    WeShopReceiverAddressAddView.showError(this.parent.listener.view, WeShopReceiverAddressAddView.getActivity(this.parent.listener.view), this.cityList.status.message);
  }
}
