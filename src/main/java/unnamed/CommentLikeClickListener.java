package unnamed;

import android.view.View;

/** Deletes a comment of the comment list: the request runs off the UI thread (CommentApprovalTask). */
final class CommentLikeClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentItem comment;
	final int position;

	CommentLikeClickListener(CommentAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new CommentApprovalTask(this)).start();
	}
}
