/*
 * Worker-thread task started by AddressDetailConfirmListener to make the shown receiver the
 * default. It sends the receiver through Api.updateReceiver. On success it finishes the activity
 * with result 10003 and an empty Intent. A failed status is posted to the handler as
 * AddressSetDefaultErrorRunnable. The loading dialog is dismissed on every path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.view.WeShopReceiverAddressDetailView;

final class AddressSetDefaultTask
  implements Runnable
{
  final AddressDetailConfirmListener listener;

  AddressSetDefaultTask(AddressDetailConfirmListener paramAddressDetailConfirmListener)
  {
    this.listener = paramAddressDetailConfirmListener;
  }

  public final void run()
  {
    // Set before the request and outside the try, so the in-memory receiver stays marked as
    // default even when the update fails or throws.
    WeShopReceiverAddressDetailView.getReceiver(this.listener.view).isDefault = true;
    try
    {
      ResponseStatus localResponseStatus = Api.updateReceiver(WeShopReceiverAddressDetailView.getActivity(this.listener.view), WeShopReceiverAddressDetailView.getReceiver(this.listener.view));
      if (!localResponseStatus.success)
      {
        WeShopReceiverAddressDetailView.getHandler(this.listener.view).post(new AddressSetDefaultErrorRunnable(this, localResponseStatus));
      }
      else
      {
        Intent localIntent = new Intent();
        // The Intent carries no extras, unlike the add path that also returns 10003 with
        // ReceiverInfo.
        WeShopReceiverAddressDetailView.getActivity(this.listener.view).setResult(10003, localIntent);
        WeShopReceiverAddressDetailView.getActivity(this.listener.view).finish();
      }
      WeShopReceiverAddressDetailView.getLoadingDialog(this.listener.view).dismiss();
    }
    catch (Exception localException)
    {
      // Exceptions are only printed, so the user sees the dialog close with no message.
      WeShopReceiverAddressDetailView.getLoadingDialog(this.listener.view).dismiss();
      localException.printStackTrace();
    }
  }
}
