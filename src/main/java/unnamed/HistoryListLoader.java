/*
 * Starts a fresh background thread on each loadHistory call, running a HistoryLoadTask that holds
 * this loader and its history list view.
 */
package unnamed;

import cn.zhui.client2965108.view.WeShopMessageHistroyListView;

public class HistoryListLoader {

    public final WeShopMessageHistroyListView view;

    public HistoryListLoader(WeShopMessageHistroyListView histroyListView) {
        view = histroyListView;
    }

    public void loadHistory() {

        new Thread(new HistoryLoadTask(this)).start();
    }
}
