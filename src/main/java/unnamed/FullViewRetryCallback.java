/*
 * Retry callback; like the reload callback, it hands the request to CListFullView.reload for the
 * held view.
 */
package unnamed;

import cn.zhui.client2965108.view.CListFullView;

//  整个视图重试回调
public final class FullViewRetryCallback
   implements LoadCallback
 {
    private CListFullView view;
   
   public FullViewRetryCallback(CListFullView view)
   {
	   this.view = view;
   }

   @Override
   public final void onReload()
   {
	   CListFullView.reload( view );
   }
 }
