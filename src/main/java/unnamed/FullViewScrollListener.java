/*
 * Scroll listener for CListFullView that loads the next page on a new thread once the list is
 * scrolled to its end.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CListFullView;

//  整个视图滚动监听器
public final class FullViewScrollListener
   implements ScrollListener
 {
   private CListFullView view;
   
   public FullViewScrollListener( CListFullView view )
   {
	   this.view = view;
   }

   @Override
   public final void onScroll( int firstVisibleItem, int visibleItemCount, int totalItemCount )
   {
	   // Example: with 20 items, 8 visible from index 12, this fires once and records 12; later
	   // callbacks at 12 are ignored.
	   if ( ( visibleItemCount < totalItemCount ) && ( firstVisibleItem + visibleItemCount == totalItemCount ) && ( firstVisibleItem != CListFullView.getLastFirstVisible( view ) ) )
       {
		   CListFullView.setLastFirstVisible( view, firstVisibleItem );
		   // A load needs a page below the page count and no load running. Refreshing is cleared
		   // so the update appends instead of clearing the lists.
		   if ( ( CListFullView.getPage( view ) < CListFullView.getPageCount( view ) ) && ( !CListFullView.isLoading( view ) ) )       //  防止有多个任务开始同一项目
		   {
			   CListFullView.setRefreshing( view, false );
			   CListFullView.nextPage( view );
			   CListFullView.getLoadingView( view ).setVisibility( ( View.VISIBLE ) );
	           new Thread( CListFullView.getLoadRunnable( view ) ).start( );       //  加载更多项目
		   }
	   }
   }
 }
