package unnamed;

import android.view.View;

final class MenuOption105ClickListener implements View.OnClickListener {
	private final MenuItemAdapter adapter;

	MenuOption105ClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		adapter.menuBar.hideMenu();
	}
}
