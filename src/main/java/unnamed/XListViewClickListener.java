/*
 * Asks the given XListView to start loading more items each time the view this listener is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.component.XListView;

public final class XListViewClickListener implements View.OnClickListener{

		private XListView listView;  
		
    	public XListViewClickListener(XListView xListView) {
			this.listView = xListView;
		}

		@Override
		public final void onClick(View v) {
    		listView.startLoadMore();
		}
    	
    }
