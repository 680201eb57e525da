/*
 * Data callback that, once data is complete, hands the grid adapter the view's current item list
 * so the grid shows it.
 */
package unnamed;

import cn.zhui.client2965108.view.CListGridImgTxtView;

//  网格刷新回调
public final class GridRefreshCallback
   implements DataCallback
 {
	private CListGridImgTxtView view;
	
   public GridRefreshCallback( CListGridImgTxtView view)
   {
	   this.view = view;
   }

   @Override
   public final void onComplete( )
   {
	   CListGridImgTxtView.getGridAdapter( view ).setItems( CListGridImgTxtView.getItems( view ) );
   }
 }
