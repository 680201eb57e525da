package unnamed;

import cn.zhui.client2965108.view.WeiboDetailPageView;

public final class WeiboDetailReloadCallback implements LoadCallback {

	private WeiboDetailPageView detailView;

	public WeiboDetailReloadCallback(WeiboDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onReload() {

		// Reloads through the view, passing its screen each time.
		WeiboDetailPageView.reloadPage(detailView, WeiboDetailPageView.getActivity(detailView));

	}

}
