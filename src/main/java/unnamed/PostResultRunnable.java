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
		 * Runs on the handler's thread, showing the failed status through the view's current
		 * loader.
		 */
		public final void run() {
			this.loader.detailView.showResult(WeiboDetailPageView.getLoader(this.loader.detailView),
					result);
		}
}
