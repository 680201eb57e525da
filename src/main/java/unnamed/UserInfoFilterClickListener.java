/*
 * Opens the user's orders with the parameter FilterType=6 through an ActionTask. It records
 * MY_ORDERS as the view's action type first; UserInfoResultListener later reads that type to
 * refresh the view when a screen returns.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class UserInfoFilterClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public UserInfoFilterClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = ActionDispatcher.MY_ORDERS;
		WeShopUserInfoView.setActionType(this.userInfoView, ActionDispatcher.MY_ORDERS);
		actionItem.actionParam = "FilterType=6";
		new ActionTask(WeShopUserInfoView.getActivity(this.userInfoView), actionItem, 1,
				null, null, null).execute();
	}
}
