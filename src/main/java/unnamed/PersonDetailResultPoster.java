/*
 * Runs on the page handler's thread to show a failed person detail status on the page's activity,
 * using the status PersonDetailLoader captured.
 */
package unnamed;

import cn.zhui.client2965108.view.PersonDetailPageView;

final class PersonDetailResultPoster
  implements Runnable
{
  private PersonDetailLoader loader;
  private ResponseStatus result;

  PersonDetailResultPoster(PersonDetailLoader loader, ResponseStatus result)
  {
    this.loader = loader;
    this.result = result;
  }

  @Override
  public final void run()
  {
    this.loader.page.showStatus(PersonDetailPageView.getActivity(this.loader.page), this.result);
  }
}
