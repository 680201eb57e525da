/*
 * Takes the receiver picked or added on the page opened for request code 60234 and shows it on the
 * order submit page. Only result codes 10002 and 10003 with a non-null ReceiverInfo extra are
 * used. The receiver fields are shown, the add-address prompt is hidden and the receiver id is
 * stored for later requests. When the address id differs from the stored one, RefetchCouponTask
 * runs on a worker thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class ReceiverResultListener
  implements ActivityResultListener
{
  final WeShopOrderSubmitView view;
  
  public ReceiverResultListener(WeShopOrderSubmitView paramWeShopOrderSubmitView)
  {
    this.view = paramWeShopOrderSubmitView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003))) {
      ReceiverAddress serializableExtra = (ReceiverAddress)data.getSerializableExtra("ReceiverInfo");
      if (serializableExtra != null) {
        WeShopOrderSubmitView.getReceiverLayout(this.view).setVisibility(View.VISIBLE);
        WeShopOrderSubmitView.getReceiverNameView(this.view).setVisibility(View.VISIBLE);
        WeShopOrderSubmitView.getReceiverPhoneView(this.view).setVisibility(View.VISIBLE);
        WeShopOrderSubmitView.getReceiverAddressView(this.view).setVisibility(View.VISIBLE);
        WeShopOrderSubmitView.getAddAddressView(this.view).setVisibility(View.GONE);
        WeShopOrderSubmitView.getReceiverNameView(this.view).setText(serializableExtra.receiverName);
        WeShopOrderSubmitView.getReceiverPhoneView(this.view).setText(serializableExtra.mobileNumber);
        WeShopOrderSubmitView.getReceiverAddressView(this.view).setText(serializableExtra.fullAddress);
        // This id is read by the price and submit requests.
        WeShopOrderSubmitView.setReceiverId(this.view, (long)serializableExtra.id);
        // A different address may change the prices, so they are requested again
        if (WeShopOrderSubmitView.getAddressId(this.view) != serializableExtra.id) {
          // The address id is stored before the thread starts, so a second result with the same
          // address starts no further fetch.
          WeShopOrderSubmitView.setAddressId(this.view, serializableExtra.id);
          new Thread(new RefetchCouponTask(this)).start();
        }
      }
    }
  }
}
