package unnamed;

import cn.zhui.client2965108.view.MListView;

public final class ListViewLoadTask implements Runnable {

	final MListView listView;
	
	public ListViewLoadTask(MListView ownner)
	{
		listView = ownner;
	}
	
	@Override
	public final void run() {
		try{

			// The last argument passed to Api.g is 20.
			MListView.a(listView, Api.getShopItems(MListView.b(listView),MListView.c(listView).actionParam,MListView.d(listView), 20));
			// A false status shows its message as a toast. A successful, non-empty result updates the
			// paging fields before MListView.i runs.
			if (!MListView.e(listView).status.success)
			{
				MListView.f(listView).post(new ListViewLoadSuccessToast(this));
			}
			else
			{
	    		if (MListView.e(listView).items.size()>0){
	    			if (MListView.e(listView).pageInfo!=null)
	    			{
	    				MListView.a(listView, MListView.e(listView).pageInfo.pageIndex);
	    				MListView.b(listView, MListView.e(listView).pageInfo.pageCount);
			    		// isLastPage is true only when d equals g.
			    		if (MListView.d(listView)==MListView.g(listView))
			    		{
			    			MListView.h(listView).isLastPage = true;
			    		}
			    		else
			    		{
			    			MListView.h(listView).isLastPage = false;
			    		}
	    			}
		    		MListView.i(listView);
	    		}
			}
		}
		catch(Exception error)
		{
			error.printStackTrace();
        	// Any exception ends this load, and its message is toasted through the handler.
        	MListView.f(listView).post(new ListViewLoadErrorToast(this,error));
		}
	}
	
}
