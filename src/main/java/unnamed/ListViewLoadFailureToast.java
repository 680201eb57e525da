package unnamed;

import android.widget.Toast;

import cn.zhui.client2965108.view.MListView;

/**
 * Posted by ListViewLoadTask when the status failed. It shows its message as a short toast.
 */
final class ListViewLoadFailureToast implements Runnable {

	private ListViewLoadTask task;
	
	ListViewLoadFailureToast(ListViewLoadTask owner)
	{
		task = owner;
	}
	
	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(task.listView), MListView.getResult(task.listView).status.message, Toast.LENGTH_SHORT).show();
	}
}
