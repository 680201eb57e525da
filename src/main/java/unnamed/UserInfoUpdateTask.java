/*
 * Applies fetched user info once UserInfoLoadTask posts it to the view's UI handler. It stores the
 * response's extra info on the view. If there is no extra info, or no entry in it, the entry view
 * is hidden; otherwise the entry view is shown and the entry and its title go to showEntry.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopUserInfoView;

final class UserInfoUpdateTask implements Runnable {
	private UserInfoLoadTask task;
	private UserInfoResponse result;

	UserInfoUpdateTask(UserInfoLoadTask task,
			UserInfoResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		// The stored value is what gets read back below, so a null extraInfo replaces any earlier
		// value and hides the entry view.
		WeShopUserInfoView.setExtraInfo(this.task.listener.userInfoView, this.result.extraInfo);
		if ((WeShopUserInfoView.getExtraInfo(this.task.listener.userInfoView)== null)
				|| (WeShopUserInfoView.getExtraInfo(this.task.listener.userInfoView).entry == null)) {
			WeShopUserInfoView.getEntryView(
					this.task.listener.userInfoView).setVisibility(View.GONE);
		} else {
			WeShopUserInfoView.getEntryView(
					this.task.listener.userInfoView).setVisibility(View.VISIBLE);
			this.task.listener.userInfoView.showEntry(WeShopUserInfoView.getExtraInfo(this.task.listener.userInfoView).entry,
					WeShopUserInfoView.getExtraInfo(
							this.task.listener.userInfoView).entry.title);
		}
	}
}
