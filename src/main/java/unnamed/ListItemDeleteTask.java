package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListView;

/** Takes an item out of its list on the server, then out of the rows (ListItemRemover); a refusal or failure is told. */
final class ListItemDeleteTask implements Runnable {
	final ListItemDeleteListener parent;

	ListItemDeleteTask(ListItemDeleteListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		final BaseActivity activity = parent.owner.listPage.activity;
		CListView list = parent.owner.listPage.listView;
		String message;
		try {
			ResponseStatus status = Api.deleteListItem(activity, CListView.getActionItem(list), parent.owner.item.id);
			if (status.success) {
				CListView.getHandler(list).post(new ListItemRemover(this));
				return;
			}
			message = status.message;
		} catch (Exception e) {
			message = activity.getString(R.string.network_error);
		}
		final String text = message;
		CListView.getHandler(list).post(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
