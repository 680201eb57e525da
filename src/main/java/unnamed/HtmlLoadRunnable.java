/*
 * Loads a social page's HTML for a WeiboDetailPageView, using the view's loading flag so a run
 * that starts while another is active does nothing. The fetch result is stored on the view and
 * read back from it. On success the HTML is shown, and the flag and progress dialog are cleared. A
 * failed status or an exception is posted to the view's handler.
 */
package unnamed;

import cn.zhui.client2965108.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {

		final WeiboDetailPageView detailView;

		public HtmlLoadRunnable(WeiboDetailPageView detailView) {
			this.detailView = detailView;
		}

		public final void run() {
			// The flag is set before the fetch, so an overlapping run returns at once.
			if (!WeiboDetailPageView.isLoading(detailView)) {
				WeiboDetailPageView.setLoading(detailView, true);
				Api.log("ZhuiDebug", "StartLoadingHtml");

				try {
					WeiboDetailPageView.setHtmlResult(detailView,
							Api.fetchSocialPage(WeiboDetailPageView.getActivity(detailView),
							WeiboDetailPageView.getRequest(detailView).zid,
							WeiboDetailPageView.getRequest(detailView).actionId, "",
							WeiboDetailPageView.getRequest(detailView).actionParam,
							1, 0, "", "",
							200,
							WeiboDetailPageView.getRequest(detailView), true));
					Api.log("ZhuiDebug", "EndLoadingHtml");
					if (WeiboDetailPageView.getHtmlResult(detailView).status.success == false) {
						WeiboDetailPageView.getHandler(detailView).post(new PostResultRunnable(this, WeiboDetailPageView.getHtmlResult(detailView).status));
					} else {
						WeiboDetailPageView.showHtml(detailView, WeiboDetailPageView.getActivity(detailView),
								WeiboDetailPageView.getHtmlResult(detailView).content.html);
						WeiboDetailPageView.setLoading(detailView, false);
						WeiboDetailPageView.getProgressDialog(detailView).dismiss();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					WeiboDetailPageView.setLoading(detailView, false);
					WeiboDetailPageView.getProgressDialog(detailView).dismiss();
					WeiboDetailPageView.getHandler(detailView).post(new ErrorRunnable(this, ex));
				}
			}
		}
}
