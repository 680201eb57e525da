/*
 * When the user presses OK on the load error dialog, this finishes the activity hosting the person
 * detail page, not only the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.PersonDetailPageView;

final class PersonDetailErrorExitListener
  implements DialogInterface.OnClickListener
{
  private PersonDetailErrorDialog owner;

  PersonDetailErrorExitListener(PersonDetailErrorDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    PersonDetailPageView.getActivity(this.owner.loader.page).finish();
  }
}
