/*
 * Click handler that runs MY_ORDERS with "FilterType=8": an ActionItem gets the type and
 * parameter, the WeShopUserInfoView records the type, and an ActionTask on the view's activity
 * executes it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class Filter8ClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;

	public Filter8ClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onClick(View v) {

		ActionItem action = new ActionItem() ;
		action.type = ActionDispatcher.MY_ORDERS;
		WeShopUserInfoView.setActionType(userInfoView, ActionDispatcher.MY_ORDERS);
		action.actionParam = "FilterType=8";
		new ActionTask(
				WeShopUserInfoView.getActivity(userInfoView), action, 1, null, null, null).execute();

	}
}
