/*
 * Handler that turns message code 1 into a refresh of its MyCouponActivity's coupon list;
 * RejectCouponTask and AcceptCouponTask post that code after a successful server reply.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2965108.MyCouponActivity;

public final class CouponHandler extends Handler {
    
    private MyCouponActivity activity;
    
    /**
     * Constructor.
     * 
     * @param activity container
     */
    public CouponHandler(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 1) {
            MyCouponActivity.refreshList(activity);
        }
        // Messages with other codes only reach the base Handler.
        super.handleMessage(msg);
    }

}
