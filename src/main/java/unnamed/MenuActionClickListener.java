/*
 * Exit menu item listener: on click it calls the menu bar's exit listener when one is set, and
 * does nothing otherwise.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.BaseMenuBar;

//  菜单动作点击事件监听器
final class MenuActionClickListener
  implements View.OnClickListener
{
	MenuActionClickListener( MenuItemAdapter menuItemAdapter )
	{
		this.adapter = menuItemAdapter;
	}

	public final void onClick( View view )
	{
		if ( null != BaseMenuBar.getExitListener( adapter.menuBar ) ) BaseMenuBar.getExitListener( adapter.menuBar ).onExit( );
	}
	
	private MenuItemAdapter adapter;
}
