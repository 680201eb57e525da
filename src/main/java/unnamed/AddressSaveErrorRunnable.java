/*
 * Posted by AddressSaveTask when adding a new address returns a failed status. On the handler's
 * thread it shows that response's status message in the add view's error display.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

final class AddressSaveErrorRunnable
  implements Runnable
{
  private AddressSaveTask parent;
  private SaveReceiverResponse result;

  AddressSaveErrorRunnable(AddressSaveTask paramAddressSaveTask, SaveReceiverResponse paramSaveReceiverResponse)
  {
    this.parent = paramAddressSaveTask;
    this.result = paramSaveReceiverResponse;
  }

  public final void run()
  {
    WeShopReceiverAddressAddView.showError(this.parent.listener.view, WeShopReceiverAddressAddView.getActivity(this.parent.listener.view), this.result.status.message);
  }
}
