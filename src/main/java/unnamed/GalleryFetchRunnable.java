/*
 * Fetches one page of list data for the gallery, stores it in the gallery and routes the outcome.
 * A successful status goes to the gallery's onDataLoaded. A failed status or a thrown exception is
 * instead posted to the gallery's handler as a runnable that shows an error on the handler's
 * thread.
 */
package unnamed;

import cn.zhui.client2965108.view.CListGalleryView;

public final class GalleryFetchRunnable implements Runnable {
    final CListGalleryView gallery;

    public GalleryFetchRunnable(CListGalleryView listGalleryView) {
        this.gallery = listGalleryView;
    }

    @Override
    public final void run() {
        // Marks the gallery as loading, which the selection listener checks before it starts
        // another page.
        CListGalleryView.setLoading(this.gallery, true);
        try {
            CListGalleryView.setData(this.gallery, Api.fetchList(CListGalleryView.getActivity(this.gallery), CListGalleryView.getActionItem(this.gallery), "", CListGalleryView.getPage(this.gallery), 0,
                    CListGalleryView.getRequestParam(this.gallery)));
            CListGalleryView.setFirstLoad(this.gallery, false);
            CListGalleryView.getLoadingDialog(this.gallery).dismiss();
            if (CListGalleryView.getData(this.gallery).status.success) {
                CListGalleryView.onDataLoaded(this.gallery);
                return;
            }
            this.gallery.handler.post(new GalleryResultRunnable(this, CListGalleryView.getData(this.gallery).status, CListGalleryView.getData(this.gallery).status.message));
        } catch (Exception e) {
            // On an exception the dialog and the loading flag are both reset before the error
            // dialog is posted, so a retry from that dialog can start a fresh load.
            CListGalleryView.getLoadingDialog(this.gallery).dismiss();
            CListGalleryView.setLoading(this.gallery, false);
            this.gallery.handler.post(new ErrorDialogRunnable(this, e));
        }
    }
}
