package unnamed;

import android.view.View;

final class MenuOption101ClickListener implements View.OnClickListener {
	private final MenuItemAdapter adapter;

	MenuOption101ClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		adapter.menuBar.hideMenu();
	}
}
