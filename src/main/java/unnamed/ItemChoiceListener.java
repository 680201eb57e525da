/*
 * Handles a choice from a dialog list built for a response status, where the entries run through
 * the status's actions and then an optional retry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2965108.view.CListGalleryView;

public final class ItemChoiceListener implements DialogInterface.OnClickListener {
    private ResponseStatus status;
    private Context context;
    private CharSequence[] items;
    private CListGalleryView gallery;

    public ItemChoiceListener(CListGalleryView listGalleryView, ResponseStatus responseStatus, Context context, CharSequence[] charSequenceArr) {
        this.gallery = listGalleryView;
        this.status = responseStatus;
        this.context = context;
        this.items = charSequenceArr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An index below the action count dispatches that action. The index just past the actions
        // restarts the gallery load on a new thread unless the status has noRetry set, and any
        // higher index does nothing. For example, with two actions, 0 and 1 dispatch and 2
        // retries.
        if (which < this.status.actions.size()) {
            ActionDispatcher.dispatch(this.context, this.status.actions.get(which), null);
            return;
        }
        if (which == this.status.actions.size() && !this.status.noRetry) {
            new Thread(CListGalleryView.getLoadRunnable(this.gallery)).start();
        }
    }
}
