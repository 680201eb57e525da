/*
 * Click handler that opens OptionListActivity for a result, with request code 60234, from the
 * user-info view's activity. It marks the launch as extended and as coming from user info, and
 * passes the view's hide-account setting along.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.OptionListActivity;
import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class HideAccountClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;

	public HideAccountClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopUserInfoView.getActivity(userInfoView),
				OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// The setting is held as a string: "1" sends HideAccount as true, "0" as false, and any
		// other value sends no HideAccount extra at all.
		if (WeShopUserInfoView.getHideAccount(userInfoView).equals("1")) {
			intent.putExtra("HideAccount", true);
		} else if (WeShopUserInfoView.getHideAccount(userInfoView).equals("0")) {
			intent.putExtra("HideAccount", false);
		}
		WeShopUserInfoView.getActivity(userInfoView).startActivityForResult(intent, 60234);
	}
}
