/*
 * Home menu item listener. It hides the menu and starts the main activity with clear-top and
 * single-top, so an existing main instance is brought forward and the activities above it are
 * closed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.main;

//  菜单主页点击事件监听器
final class MenuHomeClickListener
  implements View.OnClickListener
{
	
	MenuHomeClickListener( MenuItemAdapter menuItemAdapter )
	{
		this.adapter = menuItemAdapter;
	}
	
	public final void onClick( View view )
	{
		this.adapter.menuBar.hideMenu( );      //  隐藏菜单条
        Intent intent = new Intent( this.adapter.activity, main.class );
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
        this.adapter.activity.startActivity( intent );
	}
    
	private MenuItemAdapter adapter;
}
