/*
 * Background logout request. It calls the logout endpoint, parses only the StatusInfo object, and
 * posts LogoutSuccessRunnable or LogoutFailureRunnable to the activity's handler.
 */
package unnamed;

import cn.zhui.client2965108.OptionListActivity;

//退出帐户后台线程
final class LogoutTask implements Runnable {
	final LogoutConfirmListener parent;

	LogoutTask(LogoutConfirmListener listener) {
		parent = listener;
	}

	@Override
	public final void run() {
		try {
			// The activity is found through the confirm listener's chain of parents.
			OptionListActivity optionlistactivity = parent.parent.parent.activity;
			String url = UrlConfig.getBaseUrl(optionlistactivity, "")
					+ "/weshop/login/WsUserLogout." + UrlConfig.pageExtension + "?"
					+ UrlConfig.getCommonParams(optionlistactivity);
			// Only status.success decides the outcome, and the rest of the response is not read.
			ResponseStatus status = new ResponseStatus(HttpClient.request(
					optionlistactivity, url, 0, true, false).getObject(
					"StatusInfo"));
			if (status.success)
				parent.parent.parent.activity.handler.post(new LogoutSuccessRunnable(
						LogoutTask.this));
			else
				parent.parent.parent.activity.handler.post(new LogoutFailureRunnable(
						LogoutTask.this));

		} catch (Exception e) {
			// A failed request ends as a failed logout.
			e.printStackTrace();
			parent.parent.parent.activity.handler.post(new LogoutFailureRunnable(
					LogoutTask.this));
		}
	}
}
