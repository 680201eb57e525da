/*
 * Runs on the gallery's handler after a fetch returns a failed status, passing the gallery's
 * activity and that status to the gallery's showError.
 */
package unnamed;

import cn.zhui.client2965108.view.CListGalleryView;

final class GalleryResultRunnable implements Runnable {
    private GalleryFetchRunnable task;
    private String title;
    private ResponseStatus result;

    GalleryResultRunnable(GalleryFetchRunnable galleryFetchRunnable, ResponseStatus responseStatus, String string) {
        this.task = galleryFetchRunnable;
        this.result = responseStatus;
        this.title = string;
    }

    @Override
    public final void run() {
        this.task.gallery.showError(CListGalleryView.getActivity(this.task.gallery), this.result);
    }
}
