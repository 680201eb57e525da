/*
 * Loads a module page's data on a background thread, guarded by the view's loading flag so a run
 * that starts during another returns at once. On success it calls the view's data-loaded hook and
 * closes the progress dialog. On a failed status it posts ModulePageResultPoster to the handler.
 * Any exception clears the flag, closes the dialog and posts ModulePageErrorDialog to the error
 * handler.
 */
package unnamed;

import cn.zhui.client2965108.view.ModulePageView;

public final class ModulePageLoader implements Runnable
{
  /**
   * Package-visible so the posted result and error runnables can reach the page view.
   */
  final ModulePageView view;

  public ModulePageLoader(ModulePageView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      if (!ModulePageView.isLoading(this.view))
      {
        // The flag is set before the fetch, so a retry started while this request runs is ignored.
        ModulePageView.setLoading(this.view, true);
        ModulePageView.setPageData(this.view, Api.fetchModulePage(ModulePageView.getActivity(this.view), ModulePageView.getPageUrl(this.view), ModulePageView.getPageParams(this.view)));
        if (!ModulePageView.getPageData(this.view).status.success)
        {
          // The status is read on this thread and handed to the poster, so the handler shows this
          // status even if the page data is later replaced.
          ResponseStatus status = ModulePageView.getPageData(this.view).status;
          ModulePageView.getHandler(this.view).post(new ModulePageResultPoster(this, status));
        }
        else
        {
          ModulePageView.onDataLoaded(this.view);
          ModulePageView.getProgressDialog(this.view).dismiss();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Clearing the flag lets ModulePageErrorRetryListener start a fresh run.
      ModulePageView.setLoading(this.view, false);
      ModulePageView.getProgressDialog(this.view).dismiss();
      ModulePageView.getErrorHandler(this.view).post(new ModulePageErrorDialog(this, e));
    }
  }
}
