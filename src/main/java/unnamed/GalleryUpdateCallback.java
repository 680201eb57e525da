/*
 * Forwards a reload request to the static CListGalleryView.reload for the gallery given at
 * construction.
 */
package unnamed;

import cn.zhui.client2965108.view.CListGalleryView;

public final class GalleryUpdateCallback implements LoadCallback {
    private CListGalleryView gallery;

    public GalleryUpdateCallback(CListGalleryView listGalleryView) {
        this.gallery = listGalleryView;
    }

    @Override
    public final void onReload() {
        CListGalleryView.reload(this.gallery);
    }
}
