package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeiboDetailPageView;

/** Shows why a weibo page failed to load, offering to retry or to leave the page. */
final class ErrorRunnable implements Runnable {
	private final HtmlLoadRunnable owner;
	private final Exception error;

	ErrorRunnable(HtmlLoadRunnable owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(WeiboDetailPageView.getLoader(owner.detailView)).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
				.setMessage(error.getMessage()).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						WeiboDetailPageView.getProgressDialog(owner.detailView).show();
						new Thread(owner).start();
					}
				}).setNegativeButton(R.string.detail_exit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						WeiboDetailPageView.getLoader(owner.detailView).finish();
					}
				}).show();
	}
}
