/*
 * Handles a choice in a dialog built from a ResponseStatus. Indexes below the action count
 * dispatch the matching action. The index just after the last action restarts the grid view's load
 * task on a new thread, unless noRetry is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2965108.view.CListGridView;

public final class GridItemDialogListener implements android.content.DialogInterface.OnClickListener
{
	private ResponseStatus status;
	
	private CharSequence[] sequences;
	
    private Context context;
    
    private CListGridView view;
    
    
    public GridItemDialogListener(CListGridView view, ResponseStatus status, Context context, CharSequence[] sequences)
    {
    	this.view = view;
    	this.status = status;
        this.context = context;
        this.sequences = sequences;
    }
    
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {    
        // Example: with three actions, 0 to 2 dispatch an action, 3 retries, and higher indexes do
        // nothing.
        if(which<this.status.actions.size())
        {
            ActionDispatcher.dispatch(this.context, this.status.actions.get(which), null);
        }
        else if(which==this.status.actions.size()&&!this.status.noRetry)
        {	
        	(new Thread(CListGridView.getLoadTask(view))).start();
        }
    }
}
