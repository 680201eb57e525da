package unnamed;

import android.content.DialogInterface;

/** The list page's "take it out" answered yes: the server is asked to on a thread of its own. */
final class ListItemDeleteListener implements DialogInterface.OnClickListener {
	final ListItemLongClickListener owner;

	ListItemDeleteListener(ListItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new ListItemDeleteTask(this)).start();
	}
}
