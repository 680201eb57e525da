/*
 * Menu handler that flips the stored NightMode flag in the htmlshow preferences and updates the
 * item title. It then reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ContentShowView;

public final class NightModeMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentShowView;
	
	public NightModeMenuListener(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences HtmlPreference = contentShowView.context.getSharedPreferences("htmlshow",0);
		SharedPreferences.Editor editor = HtmlPreference.edit();
		boolean nightMode = HtmlPreference.getBoolean("NightMode",false);
		// Flips the stored flag. ContentLoadTask reads NightMode from preferences at the start of each load.
		nightMode = !nightMode;
		editor.putBoolean("NightMode", nightMode);
		// commit writes synchronously, so the new value is saved before the reload thread starts.
		editor.commit();
		// The title shows the state after the toggle.
		item.setTitle((nightMode)?contentShowView.context.getString(R.string.night_mode_on):contentShowView.context.getString(R.string.night_mode));
		// Page 1 makes ContentLoadTask start a new content buffer instead of adding to the old
		// one.
		contentShowView.CurrentPage = 1;
        new Thread(contentShowView.loadContent).start();
		return false;
	}
}
