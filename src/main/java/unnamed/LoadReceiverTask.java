/*
 * Runs on a worker thread when the order already has an address. It fetches the receiver info,
 * opens BaseActivity with it for a result, and closes the loading dialog whether or not the fetch
 * succeeds.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.view.WeShopOrderSubmitView;

final class LoadReceiverTask
  implements Runnable
{
  private OrderSubmitClickListener listener;
  
  LoadReceiverTask(OrderSubmitClickListener paramOrderSubmitClickListener)
  {
    this.listener = paramOrderSubmitClickListener;
  }

  @Override
  public final void run()
  {
    try {
      ReceiverInfo receiverInfo = Api.fetchReceiver((Context) WeShopOrderSubmitView.getActivity(this.listener.view));
      Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.listener.view), BaseActivity.class);
      ActionItem actionItem = new ActionItem();
      // ReceiverResultListener reacts to results that come back under this same request code.
      actionItem.type = ActionDispatcher.RECEIVERS;
      intent.putExtra("ReceiverInfo", receiverInfo);
      intent.putExtra("ActionItem", actionItem);
      WeShopOrderSubmitView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
      WeShopOrderSubmitView.getLoadingDialog(this.listener.view).dismiss();
    }
    catch (Exception e)
    {
      // When the fetch throws, no page opens and only the dialog is closed.
      e.printStackTrace();
      WeShopOrderSubmitView.getLoadingDialog(this.listener.view).dismiss();
    }
  }
}
