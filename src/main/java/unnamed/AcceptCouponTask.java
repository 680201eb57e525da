package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client2965108.MyCouponActivity;

public final class AcceptCouponTask implements Runnable {
    
    private MyCouponActivity activity;
    private int logId;
    
    /**
     * Constructor.
     * 
     * @param activity container
     * @param logId the logId
     */
    public AcceptCouponTask(final MyCouponActivity activity,
            final int logId) {
        this.activity = activity;
        this.logId = logId;
    }

    @Override
    public final void run() {
        try {
            final Context context = MyCouponActivity
                    .getContext(activity);
            // The base URL is built with an empty path, then the endpoint, the logId query and the
            // common parameters follow.
            String url = UrlConfig.getBaseUrl(context, "");
            url += "/weshop/coupon/WsAcceptCoupon.json?logId=" + logId
                    + UrlConfig.getCommonParams(context);
            final ApiResponse response = HttpClient.request(context, url,
                    0, true, false);
            final ResponseStatus status = new ResponseStatus(response
                    .getObject("StatusInfo"));
            // The refresh is posted through the activity handler as message 1, and only when
            // StatusInfo reports success.
            if (status.success) {
                final Message msg = new Message();
                msg.what = 1;
                MyCouponActivity.getHandler(activity).sendMessage(msg);
            }
        } catch (Exception e) {
            // Any exception from the request or the parsing is printed and toasted. No refresh
            // message is sent, so the list stays unchanged.
            e.printStackTrace();
            MyCouponActivity.showNetworkError(activity);
        }
    }
}
