/*
 * Handles a click on the receiver area of the order submit page. If the order has no address, it
 * opens the add-receiver page at once, marked as a first, non-modifying entry. Otherwise a
 * LoadReceiverTask fetches the receiver info on a worker thread before opening the list page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener
  implements View.OnClickListener
{
  final WeShopOrderSubmitView view;
  
  public OrderSubmitClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView)
  {
    this.view = paramWeShopOrderSubmitView;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The loading dialog is shown on both paths. The direct path closes it itself, and the
    // threaded path leaves that to LoadReceiverTask.
    WeShopOrderSubmitView.getLoadingDialog(this.view).show();
    if (!WeShopOrderSubmitView.getOrder(this.view).hasAddress) {
      Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.view), BaseActivity.class);
      intent.putExtra("IsModify", false);
      intent.putExtra("IsFirst", true);
      ActionItem actionItem = new ActionItem();
      actionItem.type = ActionDispatcher.ADD_RECEIVER;
      intent.putExtra("ActionItem", actionItem);
      WeShopOrderSubmitView.getActivity(this.view).startActivityForResult(intent, 60234);
      WeShopOrderSubmitView.getLoadingDialog(this.view).dismiss();
    }
    else {
      new Thread(new LoadReceiverTask(this)).start();
    }
  }
}
