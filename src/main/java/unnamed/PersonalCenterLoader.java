/*
 * Sends a check-in for the current account. If the status is successful, the UI updater is posted
 * to the view's handler. An unsuccessful status changes nothing, and an exception only prints its
 * stack trace.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable {
	final WeShopPersonalCenterView view;

	public PersonalCenterLoader(WeShopPersonalCenterView view) {
		this.view = view;
	}

	public final void run() {
		try {
			ApiResponse info = Api.checkIn(WeShopPersonalCenterView.getActivity(view),
					WeShopPersonalCenterView.getUserInfo(view).account.userId);

			if (info.status.success) {
				WeShopPersonalCenterView.getHandler(view).post(
						new PersonalCenterLoadedUpdater(this, info));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
