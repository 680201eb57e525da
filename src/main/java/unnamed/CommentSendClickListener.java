package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/** The item page's send button: posts the typed comment or reply off the UI thread (DetailCommentSubmitTask). */
public final class CommentSendClickListener implements View.OnClickListener {
	final WeShopDetailPageView pageView;

	public CommentSendClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new DetailCommentSubmitTask(this, WeShopDetailPageView.getCommentInput(pageView).getText().toString())).start();
	}
}
