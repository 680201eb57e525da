/*
 * Menu handler that flips the ShowImg setting in the htmlshow preferences and retitles the item.
 * It then reloads page 1 of the content on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.ContentShowView;

public final class ShowImgMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentShowView;
	
	public ShowImgMenuListener(ContentShowView owner)
	{
		contentShowView = owner;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences HtmlPreference = contentShowView.context.getSharedPreferences("htmlshow",0);
		SharedPreferences.Editor editor = HtmlPreference.edit();
		// The default is 1, so the first click with no stored value writes 0 and shows the
		// noshowimg title.
		int ShowImgInt = HtmlPreference.getInt("ShowImg",1);
		// A stored value outside 0 and 1 is folded into range, e.g. 2 becomes 1.
		ShowImgInt = (ShowImgInt + 1)% 2;
		editor.putInt("ShowImg", ShowImgInt);
		editor.commit();
		item.setTitle((ShowImgInt==0)?contentShowView.context.getString(R.string.noshowimg):contentShowView.context.getString(R.string.showimg));
		contentShowView.CurrentPage = 1;
        new Thread(contentShowView.loadContent).start();
		return false;
	}
}
