/*
 * Handles a pick from a list built on a response status. An index below the action count
 * dispatches that action. The index equal to the count restarts the page loader unless the status
 * sets noRetry, and any higher index does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2965108.view.ModulePageView;

public final class ModulePageItemClickListener
  implements DialogInterface.OnClickListener
{
  private ModulePageView view;
  private ResponseStatus info;
  private Context context;
  private CharSequence[] items;

  public ModulePageItemClickListener(ModulePageView pageView, ResponseStatus info, Context context, CharSequence[] items)
  {
    this.view = pageView;
    this.info = info;
    this.context = context;
    this.items = items;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // With three actions, indexes 0 to 2 dispatch an action, 3 retries and 4 or more are ignored.
    if (which < this.info.actions.size())
    {
      ActionDispatcher.dispatch(this.context, this.info.actions.get(which), null);
    }
    // the entry right after the actions retries loading
    else if ((which == this.info.actions.size()) && (!this.info.noRetry))
    {
      new Thread(ModulePageView.getLoader(this.view)).start();
    }
  }
}
