package unnamed;

import cn.zhui.client2965108.view.WeShopDetailPageView;

/**
 * Posts a comment on the item page's item; a reply while the input still holds the "@name:" of
 * the comment replied to. The outcome goes to the UI thread: DetailCommentSubmitSuccess shows the
 * new comment, DetailCommentSubmitFailure the server's message.
 */
final class DetailCommentSubmitTask implements Runnable {
	final CommentSendClickListener parent;
	private final String text;

	DetailCommentSubmitTask(CommentSendClickListener parent, String text) {
		this.parent = parent;
		this.text = text;
	}

	@Override
	public final void run() {
		WeShopDetailPageView view = parent.pageView;
		try {
			String prefix = WeShopDetailPageView.getReplyPrefix(view);
			if (prefix == null || !text.contains(prefix)) {
				WeShopDetailPageView.setReplyTargetId(view, 0L);
				WeShopDetailPageView.setReplyCommentId(view, 0L);
			}
			DetailPageData detail = WeShopDetailPageView.getDetail(view);
			CommentSubmitResult data = Api.submitComment(WeShopDetailPageView.getActivity(view), detail.id, text, WeShopDetailPageView.getReplyCommentId(view),
					WeShopDetailPageView.getReplyTargetId(view), detail.shop.id, "", "");
			WeShopDetailPageView.getUiHandler(view).post(data.status.success ? new DetailCommentSubmitSuccess(this, data) : new DetailCommentSubmitFailure(this, data));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
