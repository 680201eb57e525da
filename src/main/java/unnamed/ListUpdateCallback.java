/*
 * Forwards a reload request to CListView.reload, passing the list view and its activity.
 */
package unnamed;

import cn.zhui.client2965108.view.CListView;

public final class ListUpdateCallback implements LoadCallback {
    private CListView listView;

    public ListUpdateCallback(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onReload() {
        CListView.reload(this.listView, CListView.getActivity(this.listView));
    }
}
