/*
 * When a data operation completes, passes the list view's current data to its activity's
 * applyPageData.
 */
package unnamed;

import cn.zhui.client2965108.view.CListView;

public final class ListRefreshCallback implements DataCallback {
    private CListView listView;

    public ListRefreshCallback(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onComplete() {
        CListView.getActivity(this.listView).applyPageData(CListView.getData(this.listView));
    }
}
