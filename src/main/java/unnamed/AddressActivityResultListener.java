/*
 * Copies the region chosen in the city picker back into the add-address view. When a result
 * arrives with request code 60234 and result code 10000, the returned list of CityInfo entries is
 * stored in the view. Entries 0, 1 and 2, as far as the list reaches, then fill the province, city
 * and district labels and the receiver's matching ids.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

public final class AddressActivityResultListener
  implements ActivityResultListener
{
  private WeShopReceiverAddressAddView view;

  public AddressActivityResultListener(WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView)
  {
    this.view = paramWeShopReceiverAddressAddView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // 60234 is the request code AddressLoadRunnable uses to open the picker. Any other request or
    // result code is ignored.
    if ((requestCode == 60234) && (resultCode == 10000))
    {
      // A matching result must carry an Intent, since data is read without a check. The list is
      // stored even when it is null or empty, and the check below then skips all label updates.
      WeShopReceiverAddressAddView.setSelectedCities(this.view, data.getParcelableArrayListExtra("preCity"));
      if ((WeShopReceiverAddressAddView.getSelectedCities(this.view) != null) && (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 0))
      {
        WeShopReceiverAddressAddView.getProvinceText(this.view).setText(((CityInfo)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0)).name);
        WeShopReceiverAddressAddView.getReceiver(this.view).provinceId = ((CityInfo)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0)).id;
        // With a two-entry list, province and city are set while the district label and districtId
        // keep their earlier values.
        if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 1)
        {
          WeShopReceiverAddressAddView.getCityText(this.view).setText(((CityInfo)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1)).name);
          WeShopReceiverAddressAddView.getReceiver(this.view).cityId = ((CityInfo)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1)).id;
          if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 2)
          {
            WeShopReceiverAddressAddView.getDistrictText(this.view).setText(((CityInfo)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2)).name);
            WeShopReceiverAddressAddView.getReceiver(this.view).districtId = ((CityInfo)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2)).id;
          }
        }
      }
    }
  }
}
