/*
 * Reloads the module page when the reload callback fires, the same call ModulePageRetryCallback
 * makes.
 */
package unnamed;

import cn.zhui.client2965108.view.ModulePageView;

public final class ModulePageReloadCallback
  implements LoadCallback
{
  private ModulePageView view;

  public ModulePageReloadCallback(ModulePageView pageView)
  {
    this.view = pageView;
  }

  @Override
  public final void onReload()
  {
    ModulePageView.reload(this.view);
  }
}
