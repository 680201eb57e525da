package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ContentShowView;

/** Shows why ContentLoadTask failed, offering to retry or to leave the page. */
final class ContentLoadErrorTask implements Runnable {
	private final ContentLoadTask owner;
	private final Exception error;

	ContentLoadErrorTask(ContentLoadTask owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		final ContentShowView view = owner.contentShowView;
		new AlertDialog.Builder(view.context).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage(error.getMessage())
				.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						view.progressDialog.show();
						new Thread(view.loadContent).start();
					}
				}).setNegativeButton(R.string.detail_exit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						view.context.finish();
					}
				}).show();
	}
}
