/*
 * Worker-thread half of saving an address, started by AddressSaveClickListener once its checks
 * pass. The view's modify flag chooses the path. A new address gets an add request URL built here.
 * An existing one goes through Api.updateReceiver. Both paths put the receiver under ReceiverInfo
 * on success and finish the activity. Failures are posted to the view's handler through the two
 * error runnables, and the click listener's loading dialog is dismissed on every path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveTask
  implements Runnable
{
  /**
   * Package-private so the error runnables and the anonymous runnable below can reach the view
   * through this listener.
   */
  final AddressSaveClickListener listener;

  AddressSaveTask(AddressSaveClickListener paramAddressSaveClickListener)
  {
    this.listener = paramAddressSaveClickListener;
  }

  /**
   * A new address sends an add request; on success it stores the returned id and finishes with
   * result 10003. A modified address sends an update and finishes with 10001. Failures post the
   * server message, or the network error, to the handler.
   */
  public final void run()
  {
    try
    {
      if (!WeShopReceiverAddressAddView.isModify(this.listener.view))
      {
        BaseActivity localBaseActivity = WeShopReceiverAddressAddView.getActivity(this.listener.view);
        ReceiverAddress localReceiverAddress = WeShopReceiverAddressAddView.getReceiver(this.listener.view);
        // The four free-text fields are encoded with URLEncoder. The region ids, areaCode,
        // phoneNumber, phoneExt and IsDefault are appended as they are, and the common parameters
        // are appended last.
        String url = UrlConfig.getBaseUrl(localBaseActivity, "") + "/weshop/user/WsReceiverAdd." + UrlConfig.pageExtension + "?Province=" + localReceiverAddress.provinceId + "&City=" + localReceiverAddress.cityId + "&District=" + localReceiverAddress.districtId + "&postCode=" + URLEncoder.encode(localReceiverAddress.postCode) + "&address=" + URLEncoder.encode(localReceiverAddress.address) + "&receiverName=" + URLEncoder.encode(localReceiverAddress.receiverName) + "&mobileNumber=" + URLEncoder.encode(localReceiverAddress.mobileNumber) + "&areaCode=" + localReceiverAddress.areaCode + "&phoneNumber=" + localReceiverAddress.phoneNumber + "&phoneExt=" + localReceiverAddress.phoneExt + "&IsDefault=" + localReceiverAddress.isDefault + UrlConfig.getCommonParams(localBaseActivity);
        // The raw reply is parsed into SaveReceiverResponse, whose status picks the branch below.
        SaveReceiverResponse localSaveReceiverResponse = new SaveReceiverResponse(HttpClient.request(localBaseActivity, url, 0, true, false));
        if (localSaveReceiverResponse.status.success)
        {
          Intent localIntent = new Intent();
          // The server's new id is stored on the receiver before it goes into the result, so the
          // caller receives an address with its id set.
          WeShopReceiverAddressAddView.getReceiver(this.listener.view).id = localSaveReceiverResponse.id;
          localIntent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiver(this.listener.view));
          // 10003 for an added address and 10001 below for an edited one let the caller tell the
          // two cases apart.
          WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10003, localIntent);
          WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
        }
        else
        {
          WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new AddressSaveErrorRunnable(this, localSaveReceiverResponse));
        }
      }
      else
      {
        ResponseStatus localResponseStatus = Api.updateReceiver(WeShopReceiverAddressAddView.getActivity(this.listener.view), WeShopReceiverAddressAddView.getReceiver(this.listener.view));
        if (localResponseStatus.success)
        {
          Intent localIntent = new Intent();
          localIntent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiver(this.listener.view));
          WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10001, localIntent);
          WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
        }
        else
        {
          // The update path has only a status, so its error runnable takes a ResponseStatus rather
          // than a full response.
          WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new AddressModifyErrorRunnable(this, localResponseStatus));
        }
      }
      // Dismissed after either branch, also after finish has been called.
      this.listener.view.loadingDialog.dismiss();
    }
    catch (Exception localException)
    {
      // Unlike AddressLoadRunnable, a failure here still reaches the user, through the
      // network_error message posted below.
      this.listener.view.loadingDialog.dismiss();
      localException.printStackTrace();
      WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new Runnable() {
        public void run() {
          // Runs on the handler's thread and reads the view through the enclosing task's listener.
          WeShopReceiverAddressAddView.showError(listener.view, WeShopReceiverAddressAddView.getActivity(listener.view), WeShopReceiverAddressAddView.getActivity(listener.view).getString(R.string.network_error));
        }
      });
    }
  }
}
