/*
 * Stores the given menu on the view and reloads it, passing true only when the view's OrgURL is
 * not the empty string.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client2965108.view.ContentShowView;

public class ContentShowMenuHelper {
	public final ContentShowView view;
	public ContentShowMenuHelper(final ContentShowView view){
		this.view = view;
	}
	public void setMenu(Menu menu){
		view.mMenu = menu;
		view.reloadMenu(!view.OrgURL.equals(""));
	}
}
