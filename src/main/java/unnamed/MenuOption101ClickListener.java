package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.ManageAccountActivity;

/** Menu "Switch": opens the account screens to switch to another account. */
final class MenuOption101ClickListener implements View.OnClickListener {
	private final MenuItemAdapter adapter;

	MenuOption101ClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		adapter.menuBar.hideMenu();
		adapter.activity.startActivity(new Intent(adapter.activity, ManageAccountActivity.class));
	}
}
