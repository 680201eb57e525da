/*
 * Handles screens that return with request code 60234. Result 10099 with isFromUserInfo set to
 * true finishes the activity. The action type last recorded by the click listeners then chooses
 * the reload: MY_ORDERS refreshes the view, and HOME_PAGE refetches user info on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class UserInfoResultListener implements ActivityResultListener {
	/**
	 * Package-visible so that UserInfoLoadTask and UserInfoUpdateTask can reach the view.
	 */
	final WeShopUserInfoView userInfoView;

	public UserInfoResultListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == 60234) {
			if(resultCode == 10099 && data != null) {
				boolean bundle=data.getBooleanExtra("isFromUserInfo", false);
				if(bundle==true) {
					WeShopUserInfoView.getActivity(userInfoView).finish();
				}
			}
			if (WeShopUserInfoView.getActionType(userInfoView) == ActionDispatcher.MY_ORDERS)
				WeShopUserInfoView.refresh(this.userInfoView);
			if (WeShopUserInfoView.getActionType(userInfoView) == ActionDispatcher.HOME_PAGE)
				new Thread(new UserInfoLoadTask(this)).start();
		}
	}
}
