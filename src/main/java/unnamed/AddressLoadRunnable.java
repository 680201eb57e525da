/*
 * Fetches the city list off the UI thread and chooses one of three outcomes. A failed status posts
 * AddressCityFailureRunnable to the view's handler. A list with sub-cities opens the city picker
 * for a result under 60234, passing the response and level 0. Any other list posts
 * AddressPostRunnable, which ends in the no-regions message. The loading dialog shown by
 * AddressAddClickListener is dismissed on every path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

final class AddressLoadRunnable
  implements Runnable
{
  final AddressAddClickListener listener;

  AddressLoadRunnable(AddressAddClickListener paramAddressAddClickListener)
  {
    this.listener = paramAddressAddClickListener;
  }

  public final void run()
  {
    try
    {
      CityListResponse localCityListResponse = Api.getCityList(WeShopReceiverAddressAddView.getActivity(this.listener.view), 1);
      if (!localCityListResponse.status.success)
      {
        // Error display is posted to the handler because this method runs on a worker thread.
        WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new AddressCityFailureRunnable(this, localCityListResponse));
      }
      else if (localCityListResponse.hasSubCities)
      {
        Intent localIntent = new Intent(WeShopReceiverAddressAddView.getActivity(this.listener.view), BaseActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("cityListInfo", localCityListResponse);
        localBundle.putInt("level", 0);
        localIntent.putExtras(localBundle);
        ActionItem localActionItem = new ActionItem();
        localActionItem.type = ActionDispatcher.SELECT_CITY;
        localIntent.putExtra("ActionItem", localActionItem);
        // The picker's result under 60234 with code 10000 is what AddressActivityResultListener
        // reads back into the form.
        WeShopReceiverAddressAddView.getActivity(this.listener.view).startActivityForResult(localIntent, 60234);
      }
      else
      {
        WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new AddressPostRunnable(this));
      }
      // Dismissed after whichever branch ran.
      this.listener.view.loadingDialog.dismiss();
    }
    catch (Exception localException)
    {
      // Exceptions are printed and dropped here, so the user sees no message, only the dialog
      // closing.
      this.listener.view.loadingDialog.dismiss();
      localException.printStackTrace();
    }
  }
}
