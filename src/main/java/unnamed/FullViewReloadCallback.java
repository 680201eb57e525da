/*
 * Load callback whose reload request goes straight to CListFullView.reload for the held view.
 */
package unnamed;

import cn.zhui.client2965108.view.CListFullView;

//  整个视图重新加载回调
public final class FullViewReloadCallback
   implements LoadCallback
 {
	private CListFullView view;
	
   public FullViewReloadCallback(CListFullView view)
   {
	   this.view = view;
   }

   @Override
   public final void onReload()
   {
	   CListFullView.reload( view );
   }
 }
