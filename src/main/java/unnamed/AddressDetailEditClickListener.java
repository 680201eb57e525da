/*
 * Opens the address editor for the receiver shown in the detail view. It starts BaseActivity for a
 * result under request code 60234, with IsModify set to true, the receiver under ReceiverInfo, and
 * an ActionItem of type EDIT_RECEIVER.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener
  implements View.OnClickListener
{
  private WeShopReceiverAddressDetailView view;

  public AddressDetailEditClickListener(WeShopReceiverAddressDetailView paramWeShopReceiverAddressDetailView)
  {
    this.view = paramWeShopReceiverAddressDetailView;
  }

  public final void onClick(View paramView)
  {
    // The dialog is shown and dismissed within this one click, because startActivityForResult
    // returns without waiting for the new screen.
    WeShopReceiverAddressDetailView.getLoadingDialog(this.view).show();
    Intent localIntent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.view), BaseActivity.class);
    localIntent.putExtra("IsModify", true);
    localIntent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiver(this.view));
    ActionItem localActionItem = new ActionItem();
    localActionItem.type = ActionDispatcher.EDIT_RECEIVER;
    localIntent.putExtra("ActionItem", localActionItem);
    // The outcome comes back to the activity's result handling under 60234.
    WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(localIntent, 60234);
    WeShopReceiverAddressDetailView.getLoadingDialog(this.view).dismiss();
  }
}
