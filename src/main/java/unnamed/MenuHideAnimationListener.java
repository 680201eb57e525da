/*
 * Tracks a menu bar's hide animation. The animating flag is set while it runs. At the end the bar
 * is marked hidden before the animating flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2965108.view.BaseMenuBar;

//  菜单隐藏动画监听器
public final class MenuHideAnimationListener
  implements Animation.AnimationListener
{
  private BaseMenuBar bar;
  
  public MenuHideAnimationListener( BaseMenuBar bar )
  {
	  this.bar = bar;
  }

  public final void onAnimationStart( Animation animation )
  {
	  BaseMenuBar.setAnimating( bar, true );
  }

  public final void onAnimationEnd( Animation animation )
  {
	  BaseMenuBar.setShown( bar, false );   // 菜单栏隐藏完成
	  BaseMenuBar.setAnimating( bar, false );   // 隐藏结束
  }

  public final void onAnimationRepeat( Animation animation )
  {
  }
}
