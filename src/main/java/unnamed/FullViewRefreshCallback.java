/*
 * Data callback that, once data is complete, has CListFullView redraw the held view through
 * updateView.
 */
package unnamed;

import cn.zhui.client2965108.view.CListFullView;

//  整个视图刷新回调
public final class FullViewRefreshCallback
   implements DataCallback
 {
   private CListFullView view;
   
   public FullViewRefreshCallback( CListFullView view )
   {
	   this.view = view;
   }

   @Override
   public final void onComplete( )
   {
	   CListFullView.updateView( view );
   }
 }
