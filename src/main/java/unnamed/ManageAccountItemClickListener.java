/*
 * Maps a tapped row of the account list to the screen to open: 0 change username, 1 change
 * password, 2 login, 3 user info. The intent always carries isExtends set to true before it is
 * started.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2965108.ChangePasswordActivity;
import cn.zhui.client2965108.ChangeUsernameActivity;
import cn.zhui.client2965108.LoginActivity;
import cn.zhui.client2965108.ManageAccountActivity;
import cn.zhui.client2965108.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
	private ManageAccountLayout layout;
	ManageAccountItemClickListener(final ManageAccountLayout layout,final ManageAccountActivity activity){
		this.layout = layout;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		// These positions must stay in step with the order of the string array in
		// ManageAccountLayout. Reordering one without the other opens the wrong screen.
		switch(position) {
		case 0:
			intent.setClass(layout.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(layout.activity, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(layout.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(layout.activity, UserInfoActivity.class);
			break;
		}
		intent.putExtra("isExtends", true);
		layout.activity.startActivity(intent);
	}
}
