/*
 * Mirrors the hide listener for the show animation. The animating flag is set while it runs. At
 * the end the bar is marked shown before the flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2965108.view.BaseMenuBar;

//  菜单显示动画监听器
public final class MenuShowAnimationListener
  implements Animation.AnimationListener
{
  private BaseMenuBar bar;
  
  public MenuShowAnimationListener( BaseMenuBar bar )
  {
	  this.bar = bar;
  }

  public final void onAnimationStart( Animation animation )
  {
	  BaseMenuBar.setAnimating( bar, true );
  }
  
  // 动画结束
  public final void onAnimationEnd( Animation animation )
  {
	  BaseMenuBar.setShown( bar, true );   // 菜单栏显示完成
	  BaseMenuBar.setAnimating( bar, false );  // 显示结束
  }
  
  // 动画重复
  public final void onAnimationRepeat( Animation animation )
  {
  }
}
