/*
 * Click handler that switches the detail page back to tab index 0 whenever the attached view is
 * tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopDetailPageView;

public final class DefaultTabClickListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;
	
	public DefaultTabClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View param) {
		detailView.setTab(0);
	}
}
