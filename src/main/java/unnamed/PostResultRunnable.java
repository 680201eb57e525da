package unnamed;

import cn.zhui.client2965108.view.WeiboDetailPageView;

final class PostResultRunnable implements Runnable {

		private HtmlLoadRunnable loader;
		private ResponseStatus result;

		PostResultRunnable(HtmlLoadRunnable loader, ResponseStatus result) {
			this.loader = loader;
			this.result = result;
		}

		/**
		 * Runs on the handler's thread, showing the failed status on the view's screen.
		 */
		public final void run() {
			this.loader.detailView.showResult(WeiboDetailPageView.getActivity(this.loader.detailView),
					result);
		}
}
