/*
 * Fetches the user's order counts for the user info view. It builds a request URL from UrlConfig's
 * base URL, page extension and common parameters, sends it through HttpClient and wraps the reply
 * in an OrderCountResponse. The counts reach the screen only by posting an OrderCountUpdateTask to
 * the view's UI handler.
 */
package unnamed;

import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.R;
import cn.zhui.client2965108.view.WeShopUserInfoView;

public final class OrderCountLoadTask implements Runnable {
	/**
	 * Package-visible so that OrderCountUpdateTask can reach the view through the task it is
	 * given.
	 */
	final WeShopUserInfoView userInfoView;

	public OrderCountLoadTask(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void run() {
		try {
			// The same activity supplies the context for the URL parts, the request and the error
			// string.
			BaseActivity activity = WeShopUserInfoView.getActivity(this.userInfoView);
			String url = UrlConfig.getBaseUrl(activity, "")
					+ "/weshop/order/wsordernumber." + UrlConfig.pageExtension + "?"
					+ UrlConfig.getCommonParams(activity);
			OrderCountResponse countResponse = new OrderCountResponse(
					HttpClient.request(activity, url, 0, true, false));
			// Counts go to the UI thread through the handler. On failure, the server's message is
			// shown instead, and on an exception the network error.
			if (countResponse.status.success) {
				WeShopUserInfoView.getUiHandler(this.userInfoView).post(new OrderCountUpdateTask(this, countResponse));
			} else {
				WeShopUserInfoView.showMessage(this.userInfoView, WeShopUserInfoView.getActivity(this.userInfoView),
						countResponse.status.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopUserInfoView.showMessage(this.userInfoView, WeShopUserInfoView.getActivity(this.userInfoView),
					WeShopUserInfoView.getActivity(this.userInfoView).getString(R.string.network_error));
		}
	}
}
