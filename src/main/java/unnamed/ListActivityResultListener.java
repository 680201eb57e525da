/*
 * Reloads the list when an activity started for result returns to the list's screen.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2965108.view.CListView;

public final class ListActivityResultListener implements ActivityResultListener {
    final CListView listView;
    private ActionItem item;

    public ListActivityResultListener(CListView listView, ActionItem actionItem) {
        this.listView = listView;
        this.item = actionItem;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 60234 is the request code OpenDetailTask uses in mode 1. Only list-type items react, and
        // the result code is ignored. The adapter is emptied and notified before the reload thread
        // starts, so the old rows disappear at once.
        if (requestCode == 60234 && this.item.type == ActionDispatcher.LIST) {
            CListView.getListAdapter(this.listView).items.clear();
            CListView.getListAdapter(this.listView).notifyDataSetChanged();
            new Thread(new ListReloadRunnable(this)).start();
        }
    }
}
