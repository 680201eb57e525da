/*
 * Background update check. It requests the update endpoint, then posts one of three runnables to
 * the activity's handler. "Available" carries a built message and the download URL, "failure"
 * carries the parsed info, and "error" carries the thrown exception.
 */
package unnamed;

import cn.zhui.client2965108.OptionListActivity;
import cn.zhui.client2965108.R;

//检测更新后台线程
final class UpdateCheckTask implements
		Runnable {
	final UpdateCheckListener listener;

	UpdateCheckTask(UpdateCheckListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity optionlistactivity = listener.parent.activity;
			String url = UrlConfig.getBaseUrl(
					optionlistactivity, "")
					+ "/utility/Update."
					+ UrlConfig.pageExtension
					+ "?"
					+ UrlConfig.getCommonParams(optionlistactivity);
			UpdateInfo updateinfo = new UpdateInfo(HttpClient.request(
					optionlistactivity, url, 0, true, true));
			if (updateinfo.status.success) {
				// Builds three lines: current version, new version and details. Each is a label, a
				// full-width colon, then the value, with lines joined by "\n".
				String msg = (new StringBuilder(
						String.valueOf(
								listener.parent.activity.getString(R.string.current_version_label))).append(
						"：").append(
						listener.parent.activity.getString(R.string.app_version)).append(
						"\n").append(
						listener.parent.activity.getString(R.string.new_version_label)).append(
						"：").append(
						updateinfo.version).append("\n").append(
						listener.parent.activity.getString(R.string.update_details_label))
						.append("：").append(
								updateinfo.details)).toString();
				String update = updateinfo.downloadUrl;
				listener.parent.activity.handler.post(new UpdateAvailableRunnable(
						this, msg, update));
			} else {
				listener.parent.activity.handler.post(new UpdateFailureRunnable(
						this, updateinfo));
			}

		} catch (Exception exception) {
			// Every exception, whether from the request or from parsing, reaches the UI as
			// UpdateErrorRunnable rather than only being printed.
			listener.parent.activity.handler.post(new UpdateErrorRunnable(this,
					exception));
		}
	}
}
