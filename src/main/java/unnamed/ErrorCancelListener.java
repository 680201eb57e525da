/*
 * Handles the negative button of the fetch-error dialog by finishing the activity that holds the
 * gallery, which it reaches through the dialog runnable's fetch task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2965108.view.CListGalleryView;

final class ErrorCancelListener implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable parent;

    ErrorCancelListener(ErrorDialogRunnable errorDialogRunnable) {
        this.parent = errorDialogRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CListGalleryView.getActivity(this.parent.task.gallery).finish();
    }
}
