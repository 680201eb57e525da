/*
 * Click listener that closes the given dialog and then reloads the coupon list of its
 * MyCouponActivity, in that order, on each click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2965108.MyCouponActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    
    private MyCouponActivity activity;
    private Dialog dialog;
    
    /**
     * Constructor.
     * 
     * @param activity container
     * @param dialog dialog
     */
    public DismissDialogClickListener(final MyCouponActivity activity,
            final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.dismiss();
        // Uses the same refresh call that CouponHandler makes for message code 1.
        MyCouponActivity.refreshList(activity);
    }

}
