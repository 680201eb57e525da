/*
 * Refetches user info on the thread that UserInfoResultListener starts. On a success status it
 * posts a UserInfoUpdateTask to the view's UI handler. A failed status changes nothing on screen,
 * and an exception is only printed.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopUserInfoView;

final class UserInfoLoadTask implements Runnable {
	/**
	 * Package-visible so that UserInfoUpdateTask can reach the view through this task.
	 */
	final UserInfoResultListener listener;

	UserInfoLoadTask(UserInfoResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// 调用更新用户信息
			UserInfoResponse userInfoResponse = Api.getUserInfo(
					WeShopUserInfoView.getActivity(this.listener.userInfoView));
			if (userInfoResponse.status.success) {
					WeShopUserInfoView.getUiHandler(this.listener.userInfoView).post(new UserInfoUpdateTask(this, userInfoResponse));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
