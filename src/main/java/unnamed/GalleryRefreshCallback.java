/*
 * When a data operation completes, hands the gallery's current data to its activity's
 * applyPageData, the same call the load runnable ends with.
 */
package unnamed;

import cn.zhui.client2965108.view.CListGalleryView;

public final class GalleryRefreshCallback implements DataCallback {
    private CListGalleryView gallery;

    public GalleryRefreshCallback(CListGalleryView listGalleryView) {
        this.gallery = listGalleryView;
    }

    @Override
    public final void onComplete() {
        CListGalleryView.getActivity(this.gallery).applyPageData(CListGalleryView.getData(this.gallery));
    }
}
