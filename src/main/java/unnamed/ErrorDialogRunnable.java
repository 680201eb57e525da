/*
 * Shows an alert carrying the fetch exception's message, with a retry button wired to
 * ErrorRetryListener and an ok button wired to ErrorCancelListener. Both listeners reach the
 * gallery through the task field, and the fetch runnable posts this runnable to the gallery's
 * handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.CListGalleryView;

final class ErrorDialogRunnable implements Runnable {
    final GalleryFetchRunnable task;
    private Exception error;

    ErrorDialogRunnable(GalleryFetchRunnable fetchRunnable, Exception exception) {
        this.task = fetchRunnable;
        this.error = exception;
    }

    @Override
    public final void run() {
        // Any exception from building or showing the dialog is caught and dropped, so no dialog
        // appears and no retry is offered.
        try {
            new AlertDialog.Builder(CListGalleryView.getActivity(this.task.gallery)).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage(this.error.getMessage())
                    .setPositiveButton(R.string.retry, new ErrorRetryListener(this)).setNegativeButton(R.string.ok, new ErrorCancelListener(this)).show();
        } catch (Exception e) {
        }
    }
}
