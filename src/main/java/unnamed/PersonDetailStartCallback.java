/*
 * When the data callback completes, it hands the person detail currently stored on the page to the
 * activity's updatePage.
 */
package unnamed;

import cn.zhui.client2965108.view.PersonDetailPageView;

public final class PersonDetailStartCallback
  implements DataCallback
{
  private PersonDetailPageView view;

  public PersonDetailStartCallback(PersonDetailPageView pageView)
  {
    this.view = pageView;
  }

  @Override
  public final void onComplete()
  {
    PersonDetailPageView.getActivity(this.view).updatePage(PersonDetailPageView.getDetail(this.view));
  }
}
