/*
 * Shows a module page once its data is loaded, in one of two modes. Non-empty html is loaded into
 * the web view, with the native layout hidden. Otherwise the web view is hidden, and the layout
 * gets the optional background color and image before the module renderer draws the page. Both
 * modes end with the view's page-shown hook.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import cn.zhui.client2965108.view.ModulePageView;

public final class ModulePageContentUpdater
  implements Runnable
{
  private ModulePageView view;

  public ModulePageContentUpdater(ModulePageView pageView)
  {
    this.view = pageView;
  }

  @Override
  public final void run()
  {
    if (!ModulePageView.getPageData(this.view).html.equals(""))
    {
      // Only one of the web view and the native layout is visible at a time; each branch hides one
      // and shows the other.
      ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
      ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
      WebView webView = ModulePageView.getWebView(this.view);
      String baseUrl = UrlConfig.getBaseUrl(ModulePageView.getActivity(this.view), "");
      String html = ModulePageView.getPageData(this.view).html;
      // Relative links and images in the html resolve against the base URL from UrlConfig; the
      // empty last argument is the history URL.
      webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", "");
    }
    else
    {
      ModulePageView.getWebView(this.view).setVisibility(View.GONE);
      ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
      // A color of 0 counts as unset and leaves the current background as it is.
      if (ModulePageView.getPageData(this.view).backgroundColor != 0)
        ModulePageView.getContentLayout(this.view).setBackgroundColor(ModulePageView.getPageData(this.view).backgroundColor);
      // A null or empty background URL skips the image load.
      if ((ModulePageView.getPageData(this.view).backgroundUrl != null) && (!ModulePageView.getPageData(this.view).backgroundUrl.equals("")))
        new ImageLoadTask(ModulePageView.getActivity(this.view), ModulePageView.getContentLayout(this.view), ModulePageView.getPageData(this.view).backgroundUrl).execute();
      ModulePageView.getModuleRenderer(this.view).render(ModulePageView.getPageData(this.view), ModulePageView.getActivity(this.view));
      // In the html branch the flag stays set here; ModulePageWebViewClient clears it in
      // onPageFinished.
      ModulePageView.setLoading(this.view, false);
    }
    ModulePageView.onPageShown(this.view);
  }
}
