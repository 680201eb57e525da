/*
 * Dispatches the action of the first item in a section's data through ActionDispatcher, using the
 * user info view's activity. The section must hold at least one item, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class UserInfoActionClickListener implements View.OnClickListener {
	private ShopSectionInfo item;
	private WeShopUserInfoView userInfoView;

	public UserInfoActionClickListener(WeShopUserInfoView userInfoView,
			ShopSectionInfo item) {
		this.userInfoView = userInfoView;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.userInfoView),
				this.item.data.items.get(0).action, null);
	}
}
