/*
 * Starts making the shown receiver the default address. It shows the detail view's loading dialog
 * and runs AddressSetDefaultTask on a new thread, which dismisses that dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopReceiverAddressDetailView;

public final class AddressDetailConfirmListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressDetailView view;

  public AddressDetailConfirmListener(WeShopReceiverAddressDetailView paramWeShopReceiverAddressDetailView)
  {
    this.view = paramWeShopReceiverAddressDetailView;
  }

  public final void onClick(View paramView)
  {
    WeShopReceiverAddressDetailView.getLoadingDialog(this.view).show();
    new Thread(new AddressSetDefaultTask(this)).start();
  }
}
