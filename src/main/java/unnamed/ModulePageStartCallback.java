/*
 * When the data callback completes, it runs the module page's page-shown hook, which
 * ModulePageContentUpdater also calls after drawing.
 */
package unnamed;

import cn.zhui.client2965108.view.ModulePageView;

public final class ModulePageStartCallback
  implements DataCallback
{
  private ModulePageView view;

  public ModulePageStartCallback(ModulePageView pageView)
  {
    this.view = pageView;
  }

  @Override
  public final void onComplete()
  {
    ModulePageView.onPageShown(this.view);
  }
}
