/*
 * Loads a person's detail page on a background thread, guarded by the page's loading flag so
 * overlapping runs return at once. It fetches the social page for the person stored on the page.
 * On success it shows the returned html and closes the progress dialog. On a failed status it
 * posts PersonDetailResultPoster. On any exception it clears the flag, closes the dialog and posts
 * PersonDetailErrorDialog to the page handler.
 */
package unnamed;

import cn.zhui.client2965108.view.PersonDetailPageView;

public final class PersonDetailLoader
  implements Runnable
{
  final PersonDetailPageView page;

  public PersonDetailLoader(PersonDetailPageView pageView)
  {
    this.page = pageView;
  }

  @Override
  public final void run()
  {
    if (!PersonDetailPageView.isLoading(this.page))
    {
      // The flag is set before the fetch, so a retry started while this request runs is ignored.
      PersonDetailPageView.setLoading(this.page, true);
      Api.log("ZhuiDebug", "StartLoadingHtml");
      try
      {
        // Built from the person's zone id, action id and params. The other arguments are fixed
        // for this page.
        PersonDetailPageView.setDetail(this.page, Api.fetchSocialPage(PersonDetailPageView.getActivity(this.page), PersonDetailPageView.getPerson(this.page).zid, PersonDetailPageView.getPerson(this.page).actionId, "", PersonDetailPageView.getPerson(this.page).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getPerson(this.page), true));
        Api.log("ZhuiDebug", "EndLoadingHtml");
        if (!PersonDetailPageView.getDetail(this.page).status.success)
        {
          // The status is read on this thread and handed to the poster, which shows it on the
          // handler's thread.
          ResponseStatus status = PersonDetailPageView.getDetail(this.page).status;
          PersonDetailPageView.getHandler(this.page).post(new PersonDetailResultPoster(this, status));
        }
        else
        {
          PersonDetailPageView.showDetail(this.page, PersonDetailPageView.getActivity(this.page), PersonDetailPageView.getDetail(this.page).content.html);
          PersonDetailPageView.setLoading(this.page, false);
          PersonDetailPageView.getProgressDialog(this.page).dismiss();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // Clearing the flag lets PersonDetailErrorRetryListener start a fresh run.
        PersonDetailPageView.setLoading(this.page, false);
        PersonDetailPageView.getProgressDialog(this.page).dismiss();
        PersonDetailPageView.getHandler(this.page).post(new PersonDetailErrorDialog(this, e));
      }
    }
  }
}
