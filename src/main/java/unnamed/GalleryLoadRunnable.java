/*
 * Merges the page held in the gallery's data into the gallery's item lists and binds the lists to
 * the gallery widget. A refresh clears both lists first; otherwise a trailing loading placeholder
 * is removed so new items follow the old ones. Gallery items take priority, and feed items are
 * merged only when the page has no gallery items. The first page gets a new BannerAdapter or
 * ThumbnailAdapter, later pages update the existing adapter, and the loading flag is cleared at
 * the end.
 */
package unnamed;

import cn.zhui.client2965108.view.CListGalleryView;

import java.util.Iterator;

public final class GalleryLoadRunnable implements Runnable {
    private CListGalleryView gallery;

    public GalleryLoadRunnable(CListGalleryView listGalleryView) {
        this.gallery = listGalleryView;
    }

    @Override
    public final void run() {
        // Refresh mode, which a thumbnail click turns on, drops every earlier item from both
        // lists.
        if (CListGalleryView.isRefresh(this.gallery)) {
            CListGalleryView.getGalleryItems(this.gallery).clear();
            CListGalleryView.getFeedItems(this.gallery).clear();
        } else {
            // Drop the trailing loading placeholder before new items are appended
            if (CListGalleryView.getGalleryItems(this.gallery).size() > 0 && (CListGalleryView.getGalleryItems(this.gallery).get(CListGalleryView.getGalleryItems(this.gallery).size() - 1) instanceof LoadingItem)) {
                CListGalleryView.getGalleryItems(this.gallery).remove(CListGalleryView.getGalleryItems(this.gallery).size() - 1);
                // When there is only one page, the adapter is rebound and notified at once so the
                // removed placeholder leaves the widget.
                if (CListGalleryView.getPageCount(this.gallery) == 1) {
                    BannerAdapter adapter = (BannerAdapter) CListGalleryView.getGallery(this.gallery).getAdapter();
                    adapter.items = CListGalleryView.getGalleryItems(this.gallery);
                    adapter.notifyDataSetChanged();
                }
            }
            if (CListGalleryView.getFeedItems(this.gallery).size() > 0 && (CListGalleryView.getFeedItems(this.gallery).get(CListGalleryView.getFeedItems(this.gallery).size() - 1) instanceof LoadingFooter)) {
                CListGalleryView.getFeedItems(this.gallery).remove(CListGalleryView.getFeedItems(this.gallery).size() - 1);
                if (CListGalleryView.getPageCount(this.gallery) == 1) {
                    ThumbnailAdapter adapter = (ThumbnailAdapter) CListGalleryView.getGallery(this.gallery).getAdapter();
                    adapter.items = CListGalleryView.getFeedItems(this.gallery);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // This check runs before the new page's items are appended, so it sees only items kept
        // from earlier pages. After a refresh both lists are empty at this point and the empty
        // view is shown.
        if (CListGalleryView.getGalleryItems(this.gallery).size() > 0 || CListGalleryView.getFeedItems(this.gallery).size() > 0) {
            CListGalleryView.setDisplayMode(this.gallery, CListGalleryView.getData(this.gallery).displayMode);
        } else {
            this.gallery.showEmptyView(CListGalleryView.getData(this.gallery).displayMode);
        }
        if (CListGalleryView.getData(this.gallery).galleryItems.size() > 0) {
            Iterator it = CListGalleryView.getData(this.gallery).galleryItems.iterator();
            while (it.hasNext()) {
                CListGalleryView.getGalleryItems(this.gallery).add((GalleryItem) it.next());
            }
            // Page 1 or below creates a fresh adapter, which reads the gallery's list itself.
            // Later pages reuse the current adapter, and any exception from its cast or update is
            // dropped.
            if (CListGalleryView.getPage(this.gallery) <= 1) {
                CListGalleryView.getGallery(this.gallery).setAdapter(new BannerAdapter(this.gallery, CListGalleryView.getActivity(this.gallery)));
            } else {
                try {
                    BannerAdapter adapter = (BannerAdapter) CListGalleryView.getGallery(this.gallery).getAdapter();
                    adapter.items = CListGalleryView.getGalleryItems(this.gallery);
                    adapter.notifyDataSetChanged();
                } catch (Exception e3) {
                }
            }
        } else if (CListGalleryView.getData(this.gallery).feedItems.size() > 0) {
            Iterator it2 = CListGalleryView.getData(this.gallery).feedItems.iterator();
            while (it2.hasNext()) {
                CListGalleryView.getFeedItems(this.gallery).add((FeedData) it2.next());
            }
            if (CListGalleryView.getPage(this.gallery) <= 1) {
                CListGalleryView.getGallery(this.gallery).setAdapter(new ThumbnailAdapter(this.gallery, CListGalleryView.getActivity(this.gallery)));
            } else {
                try {
                    ThumbnailAdapter adapter = (ThumbnailAdapter) CListGalleryView.getGallery(this.gallery).getAdapter();
                    adapter.items = CListGalleryView.getFeedItems(this.gallery);
                    adapter.notifyDataSetChanged();
                } catch (Exception e4) {
                }
            }
        }
        // The page data goes to the activity after binding. The loading flag is cleared last, so
        // the selection listener can request another page only once this step is done.
        CListGalleryView.getActivity(this.gallery).applyPageData(CListGalleryView.getData(this.gallery));
        CListGalleryView.setLoading(this.gallery, false);
    }
}
