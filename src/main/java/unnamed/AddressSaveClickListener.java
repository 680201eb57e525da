/*
 * Validates the add-address form and, if every check passes, starts AddressSaveTask on a new
 * thread behind the loading dialog. Checks run in a fixed order: region ids, address, name,
 * mobile, post code. The first one that fails shows its toast and stops the click. Each text field
 * that passes is written into the view's receiver before the next check, so a rejected click can
 * still leave earlier fields updated.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener
  implements View.OnClickListener
{
  /**
   * Package-private so AddressSaveTask can reach the view through this listener.
   */
  final WeShopReceiverAddressAddView view;

  public AddressSaveClickListener(WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView)
  {
    this.view = paramWeShopReceiverAddressAddView;
  }

  public final void onClick(View paramView)
  {
    // All three ids must be non-zero. For example, ids 11, 1101 and 0 fall to the region toast in
    // the else branch, as happens when the picker returned only two levels over a district id of
    // 0.
    if ((WeShopReceiverAddressAddView.getReceiver(this.view).provinceId != 0) && (WeShopReceiverAddressAddView.getReceiver(this.view).cityId != 0) && (WeShopReceiverAddressAddView.getReceiver(this.view).districtId != 0))
    {
      // Only emptiness is checked, so text made only of spaces passes this check and the ones
      // below.
      if (WeShopReceiverAddressAddView.getAddressInput(this.view).getText().length() == 0)
      {
        Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.receiver_address_empty, Toast.LENGTH_SHORT).show();
      }
      else
      {
        WeShopReceiverAddressAddView.getReceiver(this.view).address = WeShopReceiverAddressAddView.getAddressInput(this.view).getText().toString();
        if (WeShopReceiverAddressAddView.getNameInput(this.view).getText().length() == 0)
        {
          Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.receiver_name_empty, Toast.LENGTH_SHORT).show();
        }
        else
        {
          WeShopReceiverAddressAddView.getReceiver(this.view).receiverName = WeShopReceiverAddressAddView.getNameInput(this.view).getText().toString();
          if (WeShopReceiverAddressAddView.getMobileInput(this.view).getText().length() == 0)
          {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.receiver_mobile_empty, Toast.LENGTH_SHORT).show();
          }
          else
          {
            WeShopReceiverAddressAddView.getReceiver(this.view).mobileNumber = WeShopReceiverAddressAddView.getMobileInput(this.view).getText().toString();
            if (WeShopReceiverAddressAddView.getPostCodeInput(this.view).getText().length() == 0)
            {
              Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.receiver_post_code_empty, Toast.LENGTH_SHORT).show();
            }
            else
            {
              WeShopReceiverAddressAddView.getReceiver(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeInput(this.view).getText().toString();
              // Joins the three region labels and the street address with single spaces. For
              // example, "ProvA", "CityB", "DistC" and "12 Main St" give "ProvA CityB DistC 12
              // Main St".
              WeShopReceiverAddressAddView.getReceiver(this.view).fullAddress = (WeShopReceiverAddressAddView.getProvinceText(this.view).getText() + " " + WeShopReceiverAddressAddView.getCityText(this.view).getText() + " " + WeShopReceiverAddressAddView.getDistrictText(this.view).getText() + " " + WeShopReceiverAddressAddView.getReceiver(this.view).address);
              // The default checkbox is read only on a save that passes every check.
              WeShopReceiverAddressAddView.getReceiver(this.view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(this.view);
              // AddressSaveTask dismisses this dialog on each of its paths, including exceptions.
              this.view.loadingDialog.show();
              new Thread(new AddressSaveTask(this)).start();
            }
          }
        }
      }
    }
    else
    {
      // Reached when any of the three region ids is zero, before any text field is read.
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.receiver_region_empty, Toast.LENGTH_SHORT).show();
    }
  }
}
