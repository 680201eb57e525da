/*
 * Handles the error dialog's retry button: it shows the gallery's loading dialog again, then runs
 * the gallery's load runnable on a new thread so the fetch stays off the dialog's thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.CListGalleryView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable parent;

    ErrorRetryListener(ErrorDialogRunnable errorDialogRunnable) {
        this.parent = errorDialogRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CListGalleryView.getLoadingDialog(this.parent.task.gallery).show();
        new Thread(CListGalleryView.getLoadRunnable(this.parent.task.gallery)).start();
    }
}
