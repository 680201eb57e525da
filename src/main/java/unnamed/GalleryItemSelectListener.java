/*
 * Reacts to selection changes in the gallery. The activity's sliding layout takes touches only
 * while the first item is selected, and reaching the end of what is loaded starts loading the next
 * page.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2965108.view.CListGalleryView;

public final class GalleryItemSelectListener implements AdapterView.OnItemSelectedListener {
    private CListGalleryView galleryView;
    private GalleryData data;

    public GalleryItemSelectListener(CListGalleryView listGalleryView, GalleryData galleryData) {
        this.galleryView = listGalleryView;
        this.data = galleryData;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        if (position == 0) {
            CListGalleryView.getActivity(this.galleryView).slidingLayout.setTouchable(true);
        } else {
            CListGalleryView.getActivity(this.galleryView).slidingLayout.setTouchable(false);
        }
        // Reaching the last loaded item starts loading the next page
        if ((this.data.galleryItems.size() * CListGalleryView.getPage(this.galleryView)) - 1 == position && CListGalleryView.getPage(this.galleryView) < CListGalleryView.getPageCount(this.galleryView)
                && !CListGalleryView.isLoading(this.galleryView)) {
            // The end position is the item count of the data given at construction times the
            // current page, minus one: with 10 items on page 2 that is position 19. Loading starts
            // only while the page is below the page count and no load is running. Refresh is
            // turned off so the load appends instead of clearing, and the page is raised before
            // the thread starts so the load reads the new page number.
            CListGalleryView.setRefresh(this.galleryView, false);
            CListGalleryView.incrementPage(this.galleryView);
            new Thread(CListGalleryView.getLoadRunnable(this.galleryView)).start();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
