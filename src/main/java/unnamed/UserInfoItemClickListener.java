/*
 * Dispatches a bare ActionItem of the given type. It also records the type on the user info view,
 * so UserInfoResultListener can choose what to reload when a screen returns.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class UserInfoItemClickListener implements View.OnClickListener {
	private int type;
	private WeShopUserInfoView userInfoView;

	public UserInfoItemClickListener(WeShopUserInfoView userInfoView, int type) {
		this.userInfoView = userInfoView;
		this.type = type;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = this.type;
		WeShopUserInfoView.setActionType(userInfoView, this.type);
	   ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.userInfoView), actionItem, null);
	}
}
