package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.view.MListView;

/**
 * Shows the message of the exception that ListViewLoadTask caught, using MListView.getActivity as the
 * context.
 */
final class ListViewLoadErrorToast implements Runnable {

	private ListViewLoadTask task;
	private Exception exception;
	
	ListViewLoadErrorToast(ListViewLoadTask owner, Exception exception)
	{
		task = owner;
		this.exception = exception;
	}
	
	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(task.listView), exception.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
