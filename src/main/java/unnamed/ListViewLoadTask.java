package unnamed;

import cn.zhui.client2965108.view.MListView;

public final class ListViewLoadTask implements Runnable {

	final MListView listView;
	
	public ListViewLoadTask(MListView owner)
	{
		listView = owner;
	}
	
	@Override
	public final void run() {
		try{

			// The last argument passed to Api.getShopItems, the page size, is 20.
			MListView.setResult(listView, Api.getShopItems(MListView.getActivity(listView),MListView.getActionItem(listView).actionParam,MListView.getPageIndex(listView), 20));
			// A false status shows its message as a toast. A successful, non-empty result updates the
			// paging fields before MListView.onPageLoaded runs.
			if (!MListView.getResult(listView).status.success)
			{
				MListView.getHandler(listView).post(new ListViewLoadFailureToast(this));
			}
			else
			{
	    		if (MListView.getResult(listView).items.size()>0){
	    			if (MListView.getResult(listView).pageInfo!=null)
	    			{
	    				MListView.setPageIndex(listView, MListView.getResult(listView).pageInfo.pageIndex);
	    				MListView.setPageCount(listView, MListView.getResult(listView).pageInfo.pageCount);
			    		// isLastPage is true only when the page index equals the page count.
			    		if (MListView.getPageIndex(listView)==MListView.getPageCount(listView))
			    		{
			    			MListView.getListView(listView).isLastPage = true;
			    		}
			    		else
			    		{
			    			MListView.getListView(listView).isLastPage = false;
			    		}
	    			}
		    		MListView.onPageLoaded(listView);
	    		}
			}
		}
		catch(Exception error)
		{
			error.printStackTrace();
        	// Any exception ends this load, and its message is toasted through the handler.
        	MListView.getHandler(listView).post(new ListViewLoadErrorToast(this,error));
		}
	}
	
}
