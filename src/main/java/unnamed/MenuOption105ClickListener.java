/*
 * The menu is hidden before the options screen starts, so it is already closed when the user comes
 * back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.OptionListActivity;

/** Menu "Settings": opens the options. */
final class MenuOption105ClickListener implements View.OnClickListener {
	private final MenuItemAdapter adapter;

	MenuOption105ClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		adapter.menuBar.hideMenu();
		adapter.activity.startActivity(new Intent(adapter.activity, OptionListActivity.class));
	}
}
