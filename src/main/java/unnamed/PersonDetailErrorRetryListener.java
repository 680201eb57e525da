/*
 * Retries a failed person detail load by starting the page's loader on a new thread and then
 * showing the progress dialog. The loader cleared its loading flag when it failed, so the new run
 * goes ahead.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener
  implements DialogInterface.OnClickListener
{
  private PersonDetailErrorDialog owner;

  PersonDetailErrorRetryListener(PersonDetailErrorDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    new Thread(PersonDetailPageView.getLoader(this.owner.loader.page)).start();
    PersonDetailPageView.getProgressDialog(this.owner.loader.page).show();
  }
}
