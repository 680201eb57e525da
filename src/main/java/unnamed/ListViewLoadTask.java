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
			MListView.a(listView, Api.g(MListView.b(listView),MListView.c(listView).h,MListView.d(listView), 20));
			// A false status flag shows b.b as a toast. A successful, non-empty result updates the
			// paging fields before MListView.i runs.
			if (!MListView.e(listView).b.a)
			{
				MListView.f(listView).post(new ListViewLoadSuccessToast(this));
			}
			else
			{
	    		if (MListView.e(listView).d.size()>0){
	    			if (MListView.e(listView).c!=null)
	    			{
	    				MListView.a(listView, MListView.e(listView).c.a);
	    				MListView.b(listView, MListView.e(listView).c.b);
			    		// h(listView).a is true only when d equals g.
			    		if (MListView.d(listView)==MListView.g(listView))
			    		{
			    			MListView.h(listView).a = true;
			    		}
			    		else
			    		{
			    			MListView.h(listView).a = false;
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
