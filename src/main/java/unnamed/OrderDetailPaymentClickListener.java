/*
 * On click, turns off confirmation on the detail's second action and then dispatches it. The
 * detail needs at least two actions, and the cleared flag stays on that action object afterwards.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopOrderDetailPage;

public final class OrderDetailPaymentClickListener implements
		View.OnClickListener {
	private WeShopOrderDetailPage page;

	public OrderDetailPaymentClickListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	public final void onClick(View v) {
		WeShopOrderDetailPage.getDetail(this.page).actions
				.get(1).confirm = false;
		ActionDispatcher.dispatch(WeShopOrderDetailPage.getActivity(this.page),
				WeShopOrderDetailPage.getDetail(this.page).actions.get(1),
				null);
	}
}
