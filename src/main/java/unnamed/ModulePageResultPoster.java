/*
 * Runs on the handler's thread to show a failed module page status on the page's activity, using
 * the status ModulePageLoader captured.
 */
package unnamed;

import cn.zhui.client2965108.view.ModulePageView;

final class ModulePageResultPoster
  implements Runnable
{
  private ModulePageLoader loader;
  private ResponseStatus result;

  ModulePageResultPoster(ModulePageLoader loader, ResponseStatus result)
  {
    this.loader = loader;
    this.result = result;
  }

  @Override
  public final void run()
  {
    this.loader.view.showStatus(ModulePageView.getActivity(this.loader.view), this.result);
  }
}
