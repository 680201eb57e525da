/*
 * Applies a fetched OrderCountResponse to the user info view once OrderCountLoadTask posts it to
 * the view's UI handler. It hides the loading view, then treats each of the five counts the same
 * way: a badge with the number appears only when the count is above zero.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopUserInfoView;

final class OrderCountUpdateTask implements Runnable {
	/**
	 * Kept only to reach the user info view that the counts belong to.
	 */
	private OrderCountLoadTask task;
	private OrderCountResponse result;

	OrderCountUpdateTask(OrderCountLoadTask task,
			OrderCountResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
	   // The loading view is hidden before any count is checked, so it goes away even when every
	   // count is zero.
	   WeShopUserInfoView.getLoadingView(this.task.userInfoView).setVisibility(View.GONE);
		// A count of zero or below hides its view instead of showing 0. For example, firstCount 3
		// shows "3" and firstCount 0 hides the view. The same rule repeats for the other four
		// counts.
		if (this.result.firstCount > 0) {
			WeShopUserInfoView.getFirstCountView(this.task.userInfoView).setVisibility(View.VISIBLE);
			// Appending the count to "" turns the int into text; passing the bare int to setText
			// would be read as a string resource id.
			WeShopUserInfoView.getFirstCountView(this.task.userInfoView).setText(this.result.firstCount + "");
		} else {
			WeShopUserInfoView.getFirstCountView(this.task.userInfoView).setVisibility(View.GONE);
		}
		if (this.result.secondCount > 0) {
			WeShopUserInfoView.getSecondCountView(this.task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getSecondCountView(this.task.userInfoView).setText(this.result.secondCount + "");
		} else {
			WeShopUserInfoView.getSecondCountView(this.task.userInfoView).setVisibility(View.GONE);
		}
		if (this.result.thirdCount > 0) {
			WeShopUserInfoView.getThirdCountView(this.task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getThirdCountView(this.task.userInfoView).setText(this.result.thirdCount + "");
		} else {
			WeShopUserInfoView.getThirdCountView(this.task.userInfoView).setVisibility(View.GONE);
		}
		if (this.result.fourthCount > 0) {
			WeShopUserInfoView.getFourthCountView(this.task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFourthCountView(this.task.userInfoView).setText(this.result.fourthCount + "");
		} else {
			WeShopUserInfoView.getFourthCountView(this.task.userInfoView).setVisibility(View.GONE);
		}
		if (this.result.fifthCount > 0) {
			WeShopUserInfoView.getFifthCountView(this.task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFifthCountView(this.task.userInfoView).setText(this.result.fifthCount + "");
		} else {
			WeShopUserInfoView.getFifthCountView(this.task.userInfoView).setVisibility(View.GONE);
		}
	}
}
