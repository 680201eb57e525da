/*
 * Starts order submission on a worker thread when the order has a receiver address. The loading
 * dialog stays up until SubmitOrderTask closes it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

public final class SubmitOrderClickListener
  implements View.OnClickListener
{
  final WeShopOrderSubmitView view;
  
  public SubmitOrderClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView)
  {
    this.view = paramWeShopOrderSubmitView;
  }

  @Override
  public final void onClick(View paramView) {
    if (WeShopOrderSubmitView.getOrder(this.view).receiverAddress != null) {
      WeShopOrderSubmitView.getLoadingDialog(this.view).show();
      new Thread(new SubmitOrderTask(this)).start();
    }
    else
    {
      // Without an address, no request is sent and an error message is shown instead.
      WeShopOrderSubmitView.showError(this.view, WeShopOrderSubmitView.getActivity(this.view), "\u8bf7\u586b\u5199\u6536\u8d27\u5730\u5740\uff01");
    }
  }
}
