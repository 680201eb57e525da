package unnamed;

import android.view.View;

/** Deletes a comment of the comment list: the request runs off the UI thread (CommentDeleteTask). */
final class CommentDeleteClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentItem comment;
	final int position;

	CommentDeleteClickListener(CommentAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new CommentDeleteTask(this)).start();
	}
}
