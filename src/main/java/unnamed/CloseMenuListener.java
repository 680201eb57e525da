/*
 * Menu item handler that only closes the options menu of the content view's context.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client2965108.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentShowView;
	
	public CloseMenuListener(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		contentShowView.context.closeOptionsMenu();
		// Returning false leaves the click unconsumed, so normal handling for this item continues.
		return false;
	}
	
}
