/*
 * Reloads the module page when its retry callback fires, the same call ModulePageReloadCallback
 * makes.
 */
package unnamed;

import cn.zhui.client2965108.view.ModulePageView;

public final class ModulePageRetryCallback
  implements LoadCallback
{
  private ModulePageView view;

  public ModulePageRetryCallback(ModulePageView pageView)
  {
    this.view = pageView;
  }

  @Override
  public final void onReload()
  {
    ModulePageView.reload(this.view);
  }
}
