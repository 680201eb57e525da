/*
 * Load callback whose reload request goes to CListGridImgTxtView.reload for the held grid view.
 */
package unnamed;

import cn.zhui.client2965108.view.CListGridImgTxtView;

//  网格重新加载回调
public final class GridReloadCallback
   implements LoadCallback
 {
	private CListGridImgTxtView view;
   
	public GridReloadCallback( CListGridImgTxtView view )
	{
	   this.view = view;
	}

   @Override
   public final void onReload( )
   {
	   CListGridImgTxtView.reload( view );
   }
 }
