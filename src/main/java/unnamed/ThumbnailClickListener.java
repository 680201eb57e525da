/*
 * Restarts the gallery from page 1, using the clicked feed item's param as the action's
 * actionParam. All of this state is set before the load thread starts, and refresh is turned on so
 * the load clears both lists. A new loading dialog is created from the clicked view's context and
 * shown first.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2965108.view.CListGalleryView;

final class ThumbnailClickListener implements View.OnClickListener {
    private ThumbnailAdapter adapter;
    private FeedData item;

    ThumbnailClickListener(ThumbnailAdapter thumbnailAdapter, FeedData feedData) {
        this.adapter = thumbnailAdapter;
        this.item = feedData;
    }

    @Override
    public final void onClick(View view) {
        CListGalleryView.setPage(this.adapter.gallery, 1);
        CListGalleryView.getActionItem(this.adapter.gallery).actionParam = this.item.param;
        CListGalleryView.setRefresh(this.adapter.gallery, true);
        CListGalleryView.setLoadingDialog(this.adapter.gallery, LoadingDialog.create(view.getContext()));
        CListGalleryView.getLoadingDialog(this.adapter.gallery).show();
        new Thread(CListGalleryView.getLoadRunnable(this.adapter.gallery)).start();
    }
}
