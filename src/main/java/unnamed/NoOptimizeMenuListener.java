/*
 * Menu handler that switches the NoOptimize setting in the htmlshow preferences between 0 and 1
 * and retitles the item. It then reloads page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ContentShowView;

public final class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentShowView;
	
	public NoOptimizeMenuListener(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences HtmlPreference = contentShowView.context.getSharedPreferences("htmlshow",0);
		SharedPreferences.Editor editor = HtmlPreference.edit();
		int NoOptimizeInt = HtmlPreference.getInt("NoOptimize",0);
		// (n + 1) % 2 toggles 0 to 1 and 1 to 0; any other stored value, e.g. 3, becomes 0.
		NoOptimizeInt = (NoOptimizeInt + 1)% 2;
		editor.putInt("NoOptimize", NoOptimizeInt);
		editor.commit();
		item.setTitle((NoOptimizeInt==0)?contentShowView.context.getString(R.string.no_optimize):contentShowView.context.getString(R.string.has_optimize));
		// Page 1 makes the reload rebuild the content from its first page.
		contentShowView.CurrentPage = 1;
        new Thread(contentShowView.loadContent).start();
		return false;
	}
}
