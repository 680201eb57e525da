/*
 * Shows the server's failure message from a submit result. SubmitOrderTask posts it through the
 * view's handler, so it runs on the handler's thread rather than on the worker.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopOrderSubmitView;

final class SubmitErrorRunnable
  implements Runnable
{
  private SubmitOrderTask parent;
  private SubmitResult result;

  SubmitErrorRunnable(SubmitOrderTask paramSubmitOrderTask, SubmitResult paramSubmitResult)
  {
    this.parent = paramSubmitOrderTask;
    this.result = paramSubmitResult;
  }

  @Override
  public final void run()
  {
    WeShopOrderSubmitView.showError(this.parent.listener.view, WeShopOrderSubmitView.getActivity(this.parent.listener.view), this.result.status.message);
  }
}
