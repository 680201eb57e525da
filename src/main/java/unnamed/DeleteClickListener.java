package unnamed;

import android.view.View;

/** Deletes a comment of the item page: the request runs off the UI thread (DetailCommentDeleteTask). */
final class DeleteClickListener implements View.OnClickListener {
	final DetailCommentAdapter adapter;
	final CommentItem item;
	final int position;

	DeleteClickListener(DetailCommentAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new DetailCommentDeleteTask(this)).start();
	}
}
