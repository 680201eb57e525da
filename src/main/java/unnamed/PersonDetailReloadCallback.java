/*
 * Reloads the person detail page with the page's own activity when the reload callback fires.
 */
package unnamed;

import cn.zhui.client2965108.view.PersonDetailPageView;

public final class PersonDetailReloadCallback
  implements LoadCallback
{
  private PersonDetailPageView view;

  public PersonDetailReloadCallback(PersonDetailPageView pageView)
  {
    this.view = pageView;
  }

  @Override
  public final void onReload()
  {
    PersonDetailPageView.reload(this.view, PersonDetailPageView.getActivity(this.view));
  }
}
