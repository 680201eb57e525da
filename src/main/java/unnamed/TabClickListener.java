/*
 * Handles a tab label click by first storing the tab's action item as the gallery's selected
 * action and then reloading the gallery.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CListGalleryView;

final class TabClickListener implements View.OnClickListener {
    private TabAdapter adapter;
    private ActionItem item;

    TabClickListener(TabAdapter tabAdapter, ActionItem actionItem) {
        this.adapter = tabAdapter;
        this.item = actionItem;
    }

    @Override
    public final void onClick(View view) {
        CListGalleryView.setSelectedAction(this.adapter.gallery, this.item);
        CListGalleryView.reload(this.adapter.gallery);
    }
}
