/*
 * Behaves the same as the detail action listener: a click sends the stored action item and the
 * page's activity to the action dispatcher, with null as the last argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderDetailPage;

public final class OrderDetailClickListener implements
		View.OnClickListener {
	private WeShopOrderDetailPage page;
	private ActionItem item;

	public OrderDetailClickListener(WeShopOrderDetailPage page, ActionItem item) {
		this.page = page;
		this.item = item;
	}

	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
	}
}
