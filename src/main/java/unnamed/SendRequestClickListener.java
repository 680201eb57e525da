/*
 * Click handler that builds an ActionItem of type 241, stores that type on the WeShopUserInfoView,
 * and passes the item directly to ActionDispatcher.dispatch with the view's activity, not through
 * an ActionTask.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class SendRequestClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;

	public SendRequestClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onClick(View v) {

		ActionItem actionItem = new ActionItem();
		actionItem.type = 241;
		WeShopUserInfoView.setActionType(userInfoView, 241);
		ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), actionItem, null);
	}

}
