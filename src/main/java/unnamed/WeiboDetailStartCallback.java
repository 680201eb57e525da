package unnamed;

import cn.zhui.client2965108.view.WeiboDetailPageView;

public final class WeiboDetailStartCallback implements DataCallback {

	private WeiboDetailPageView detailView;

	public WeiboDetailStartCallback(WeiboDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onComplete() {
		// Feeds the stored HTML result back into the view's screen.
		WeiboDetailPageView.getActivity(detailView).updatePage(WeiboDetailPageView.getHtmlResult(detailView));
	}

}
