package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2965108.view.ContentShowView;

/**
 * Handles the action dialog that ContentShowView builds from a ResponseStatus.
 */
public final class ContentActionDialogClickListener implements DialogInterface.OnClickListener {

	private ResponseStatus info;
	private Context context;
	private CharSequence[] items;
	private ContentShowView contentView;
	
	public ContentActionDialogClickListener(ContentShowView owner, ResponseStatus _info, Context _context,CharSequence[] _items)
	{
		contentView = owner;
		info = _info; 
		context = _context;
		items = _items;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indices below info.actions.size() dispatch that action. The index just past them starts
		// loadContent, unless info.noRetry is set. Higher indices do nothing.
		if (which<info.actions.size())
		{
			ActionDispatcher.dispatch(context, info.actions.get(which), null);
		}
		else if (which==info.actions.size())
		{
			if (!info.noRetry)
			{
		        new Thread(contentView.loadContent).start();
			}
		}
	}
}
