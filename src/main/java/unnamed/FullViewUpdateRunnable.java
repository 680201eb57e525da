/*
 * Applies a fetched page to CListFullView on the UI thread. It hides the loading footer and clears
 * both lists when refreshing. It appends the result's gallery items to the topic list, or, when
 * there are none, its feed items to the feed list. Pages after the first refresh the current
 * adapter; the first page installs a new one. Finally it redraws and clears the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CListFullView;


//  整个视图更新运行体
public final class FullViewUpdateRunnable
   implements Runnable
 {
	//  整个视图更新运行体构造器
	public FullViewUpdateRunnable( CListFullView view )
	{
		this.view = view;
	}
    
	public final void run()
	{
		CListFullView.getLoadingView( view ).setVisibility( ( View.GONE ) );
		// A refresh starts from empty lists, so this page's items replace the old ones rather than
		// extend them.
		if ( CListFullView.isRefreshing( view ) )
		{
			CListFullView.getTopicList( view ).clear();              //  主题列表更新清空组项列表
			CListFullView.getFeedList( view ).clear();              //  描述列表更新清空组项列表
	    }
		else
		{
			// With a single page and no refresh, an existing topic list ending in a TopicEntry is
			// pushed back to the adapter before anything new is added.
			if ( ( CListFullView.getTopicList( view ).size() > 0 ) && ( CListFullView.getTopicList( view ).get( CListFullView.getTopicList( view ).size() - 1 ) instanceof TopicEntry ) && ( CListFullView.getPageCount( view ) == 1 ) )
			{
				TopicListAdapter topicListAdapter = (TopicListAdapter)CListFullView.getListView( view ).getAdapter();
				topicListAdapter.items = CListFullView.getTopicList( view );                 //  重新转换数据
				topicListAdapter.notifyDataSetChanged();
			}
			if ( ( CListFullView.getFeedList( view ).size() > 0 ) && ( CListFullView.getFeedList( view ).get( CListFullView.getFeedList( view ).size() - 1 ) instanceof FeedEntry ) && ( CListFullView.getPageCount( view ) == 1 )  )
			{
				FeedListAdapter feedListAdapter = (FeedListAdapter)CListFullView.getListView( view ).getAdapter();
				feedListAdapter.items = CListFullView.getFeedList( view );                 //  重新转换数据
		        feedListAdapter.notifyDataSetChanged();
			}
        }
		// Gallery items take precedence: feed items are used only when the result has no gallery
		// items.
		if ( CListFullView.getResult( view ).galleryItems.size() > 0 )
		{
			for ( GalleryItem galleryItem : CListFullView.getResult( view ).galleryItems )
			{
				CListFullView.getTopicList( view ).add( galleryItem );
	    	}
			// Past page one, the adapter over the grown list is reused and notified. An exception
			// there is caught and ignored, leaving the list unchanged.
			if ( CListFullView.getPage( view ) > 1 )
			{
				try
		        {
					TopicListAdapter topicListAdapter = (TopicListAdapter)CListFullView.getListView( view ).getAdapter();
					topicListAdapter.items = CListFullView.getTopicList( view );                 //  重新转换数据
		        	topicListAdapter.notifyDataSetChanged( );
		        }
				catch (Exception e)
		        {
		        }
	    	}
			else
	    	{
				// Page one builds a new adapter over the same list object, so later pages only
				// need a notify.
				CListFullView.getListView( view ).setAdapter(new TopicListAdapter( view, CListFullView.getHostContext( view ), CListFullView.getGroup( view ), CListFullView.getTopicList( view ) ) );
	    	}
	    }
		else if ( CListFullView.getResult( view ).feedItems.size( ) > 0 )
		{
		    for ( FeedData feedData : CListFullView.getResult( view ).feedItems )
			{
				CListFullView.getFeedList( view ).add( feedData );
	    	}
			if ( CListFullView.getPage( view ) > 1 )
			{
				try
		        {
					FeedListAdapter feedListAdapter = (FeedListAdapter)CListFullView.getListView( view ).getAdapter();
					feedListAdapter.items = CListFullView.getFeedList( view );                 //  重新转换数据
					feedListAdapter.notifyDataSetChanged( );
		        }
				catch (Exception e)
		        {
		        }
	    	}
			else
	    	{
		        CListFullView.getListView( view ).setAdapter( new FeedListAdapter( view, CListFullView.getHostContext( view ), CListFullView.getGroup( view ), CListFullView.getFeedList( view ) ) );
	    	}
	    }
		CListFullView.updateView( view );
		CListFullView.setLoading( view, false );
	}
    
	private CListFullView view;
 }
