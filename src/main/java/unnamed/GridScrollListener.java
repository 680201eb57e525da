/*
 * Grid scroll listener that, once the last cell becomes visible, loads the next page on a new
 * thread behind a loading dialog.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2965108.view.CListGridImgTxtView;

//  网格滚动监听器
public final class GridScrollListener
   implements AbsListView.OnScrollListener
 {
	//  网格滚动监听器构造器
	public GridScrollListener( CListGridImgTxtView view )
	{
		this.view = view;
	}

	public final void onScrollStateChanged( AbsListView view, int scrollState )
	{		
	}

	public final void onScroll( AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount )
	{
		//  防止有多个任务开始同一项目
		if ( ( visibleItemCount < totalItemCount ) && ( firstVisibleItem + visibleItemCount == totalItemCount ) && ( firstVisibleItem != CListGridImgTxtView.getLastFirstVisible( view ) )
				&& ( CListGridImgTxtView.getPage( view ) < CListGridImgTxtView.getPageCount( view ) ) && ( !CListGridImgTxtView.isLoading( view ) ) )
	    {
			// All conditions are checked together, so the position is recorded only when a load
			// starts. Example: 30 cells, 12 visible from 18, on page 1 of 3 while idle, loads page
			// 2.
			CListGridImgTxtView.setLastFirstVisible( view, firstVisibleItem );
			CListGridImgTxtView.setRefreshing( view, false );
			CListGridImgTxtView.nextPage( view );
			CListGridImgTxtView.getLoadingDialog( view ).show( );
			new Thread( CListGridImgTxtView.getLoadRunnable( view ) ).start( );          //  加载更多项目
		}
	}
	
	private CListGridImgTxtView view;
 }
