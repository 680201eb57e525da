/*
 * Each constructor ties a retry action to its own loader and passes the activity to show the
 * dialog in. run() builds the dialog, using the exception's message as its text. The positive
 * button runs the retry action and the negative button finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListFullView;
import cn.zhui.client2965108.view.WeiboDetailPageView;

/** Shows why a page failed to load (a weibo post, a full list, an article), offering to retry or to leave the page. */
final class ErrorRunnable implements Runnable {
	private final Activity activity;
	private final Exception error;
	private final Runnable retry;

	ErrorRunnable(final HtmlLoadRunnable owner, Exception error) {
		// Retry shows the progress dialog again and starts the same HtmlLoadRunnable on a new
		// thread.
		this(WeiboDetailPageView.getActivity(owner.detailView), error, new Runnable() {
			public void run() {
				WeiboDetailPageView.getProgressDialog(owner.detailView).show();
				new Thread(owner).start();
			}
		});
	}

	ErrorRunnable(final FullViewLoadRunnable owner, Exception error) {
		// The host context is cast to Activity, because the dialog and finish() need one.
		this((Activity) CListFullView.getHostContext(owner.view), error, new Runnable() {
			public void run() {
				CListFullView.reload(owner.view);
			}
		});
	}

	ErrorRunnable(final ContentLoadTask owner, Exception error) {
		// This retry does not rerun the ContentLoadTask itself; it starts the view's loadContent
		// runnable on a new thread.
		this(owner.contentShowView.context, error, new Runnable() {
			public void run() {
				owner.contentShowView.progressDialog.show();
				new Thread(owner.contentShowView.loadContent).start();
			}
		});
	}

	private ErrorRunnable(Activity activity, Exception error, Runnable retry) {
		this.activity = activity;
		this.error = error;
		this.retry = retry;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(activity).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
				.setMessage(error.getMessage()).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						retry.run();
					}
				}).setNegativeButton(R.string.detail_exit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Leaving closes the whole activity, not only the dialog.
						activity.finish();
					}
				}).show();
	}
}
