/*
 * Click listener that only hides the held menu bar via hideMenu.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.BaseMenuBar;

//  菜单条点击事件监听器
public final class MenuBarClickListener
  implements View.OnClickListener
{
  private BaseMenuBar bar;
  
  public MenuBarClickListener( BaseMenuBar bar )
  {
	  this.bar = bar;
  }

  public final void onClick( View v )
  {
	  bar.hideMenu( );
  }
}
