/*
 * Dialog button listener whose click does nothing. The constructor ignores the view it is given
 * and keeps no state.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.WeShopReceiverAddressAddView;

public final class AddressDialogNoopListener
  implements DialogInterface.OnClickListener
{
  public AddressDialogNoopListener(WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView)
  {
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
