/*
 * Loads the user's avatar into the avatar view through the activity's image loader. Both the
 * request and the decode are 70dp square, converted to pixels, and the activity's default image is
 * passed along. The user info is read when the task runs, so it uses whatever info the view holds
 * at that moment.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class UserInfoAvatarLoader implements Runnable {
	private WeShopUserInfoView userInfoView;

	public UserInfoAvatarLoader(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void run() {
		WeShopUserInfoView.getActivity(userInfoView).imageLoader.loadImage(
				WeShopUserInfoView.getActivity(userInfoView),
				Api.getImageUrl(WeShopUserInfoView.getActivity(userInfoView),
						WeShopUserInfoView.getUserInfo(userInfoView).avatarUrl, DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView),
								70f), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70f)), WeShopUserInfoView.getAvatarView(userInfoView), WeShopUserInfoView.getActivity(userInfoView).defaultImage, DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView),
										70f), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView),
												70f),
								null, 0);
	}
}
