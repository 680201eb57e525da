/*
 * Drives paging for a CListView as it scrolls. It starts the view's load task on a new thread only
 * when the last item is visible, the list is longer than the screen, this bottom position was not
 * already handled, more pages remain and no load is running. Before starting the load, it shows
 * the footer and advances the page index.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CListView;

public final class ListScrollListener implements ScrollListener
{

    private CListView listView;

    public ListScrollListener(CListView view)
    {
        this.listView = view;
    }

    // loads the next page once the end of the list becomes visible
    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if(visibleItemCount>=totalItemCount)
        {
            return;
        }
        if(firstVisibleItem+visibleItemCount==totalItemCount)
        {
            // Example: with 20 items and 5 visible, first 15 triggers once; later callbacks at 15
            // return here until the position changes.
            if(firstVisibleItem==CListView.getLastVisibleIndex(this.listView))
            {
                return;
            }
            CListView.setLastVisibleIndex(this.listView, firstVisibleItem);
            if(CListView.getPageIndex(this.listView)>=CListView.getPageCount(this.listView))
            {
                return;
            }
            if(CListView.isLoading(this.listView))
            {
                return;
            }

            CListView.setResetList(this.listView, false);

            CListView.increasePageIndex(this.listView);

            CListView.getFooterView(this.listView).setVisibility(View.VISIBLE);
            (new Thread(CListView.getLoadTask(this.listView))).start();
        }
    }
}
