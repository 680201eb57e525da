package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2965108.view.CListGridView;

/**
 * The dialog entries are the status actions followed by one retry entry.
 */
public final class GridItemDialogListener implements android.content.DialogInterface.OnClickListener
{
	private ResponseStatus item;
	
	private CharSequence[] sequences;
	
    private Context context;
    
    private CListGridView view;
    
    
    public GridItemDialogListener(CListGridView view, ResponseStatus item, Context context, CharSequence[] sequences)
    {
    	this.view = view;
    	this.item = item;
        this.context = context;
        this.sequences = sequences;
    }
    
    
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {    
        // An index below actions.size() runs that action. An index equal to it retries only when
        // disableRetry is false. For example, with 2 actions, index 2 retries. Other indexes do
        // nothing.
        if(i<this.item.actions.size())
        {
            ActionDispatcher.dispatch(this.context, (ActionItem)this.item.actions.get(i), null);
        }
        else if(i==this.item.actions.size()&&!this.item.noRetry)
        {	
        	(new Thread(CListGridView.getLoadTask(view))).start();
        }
        else
        {
            CharSequence[] sequences = this.sequences;
        }
    }
}
