/*
 * Applies a successful check-in on the thread the loader posts it to. It marks the user as checked
 * in, shows the check-in state, raises the points by one and redraws the point and level labels.
 * The response data replaces the stored check-in data only when it is non-null.
 */
package unnamed;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopPersonalCenterView;

final class PersonalCenterLoadedUpdater implements Runnable {
	private PersonalCenterLoader outer;
	private ApiResponse info;

	PersonalCenterLoadedUpdater(PersonalCenterLoader outer, ApiResponse info) {
		this.outer = outer;
		this.info = info;
	}

	public final void run() {
		WeShopPersonalCenterView.getUserInfo(outer.view).checkedIn = true;
		WeShopPersonalCenterView.showCheckIn(outer.view);

		// Pre-increment, so the stored points and the label both show the new total: 10 points
		// becomes 11, and the label reads the point key, a space and 11.
		WeShopPersonalCenterView.getPointView(outer.view)
				.setText(
						WeShopPersonalCenterView.getActivity(outer.view).getResources().getString(
								R.string.key_point)
								+ " "
								+ ++WeShopPersonalCenterView.getUserInfo(outer.view).points
										);
		WeShopPersonalCenterView.getLevelView(outer.view).setText(WeShopPersonalCenterView.getActivity(outer.view).getResources()
				.getString(R.string.key_vip_level) + " " + WeShopPersonalCenterView.getUserInfo(outer.view).level);

		if (info.data != null) {
			WeShopPersonalCenterView.getUserInfo(outer.view).checkInData = info.data;
		}
	}
}
