/*
 * Posted by AddressSaveTask when updating an existing address returns a failed status. On the
 * handler's thread it shows that status message in the add view's error display.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

final class AddressModifyErrorRunnable
  implements Runnable
{
  private AddressSaveTask parent;
  private ResponseStatus result;

  AddressModifyErrorRunnable(AddressSaveTask paramAddressSaveTask, ResponseStatus paramResponseStatus)
  {
    this.parent = paramAddressSaveTask;
    this.result = paramResponseStatus;
  }

  public final void run()
  {
    WeShopReceiverAddressAddView.showError(this.parent.listener.view, WeShopReceiverAddressAddView.getActivity(this.parent.listener.view), this.result.message);
  }
}
