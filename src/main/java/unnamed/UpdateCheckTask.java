package unnamed;

import cn.zhui.client2965108.OptionListActivity;

//检测更新后台线程
final class UpdateCheckTask implements
		Runnable {
	final UpdateCheckListener task;

	UpdateCheckTask(UpdateCheckListener updatecheckasync) {
		task = updatecheckasync;
	}

	/**
	 * Runs off the UI thread. Every outcome, including exceptions, goes back through the activity
	 * handler instead of touching views here.
	 */
	@Override
	public final void run() {
		try {
			OptionListActivity optionlistactivity = task.parent.activity;
			String url = UrlConfig.getBaseUrl(
					optionlistactivity, "")
					+ "/utility/Update."
					+ UrlConfig.pageExtension
					+ "?"
					+ UrlConfig.getCommonParams(optionlistactivity);
			UpdateInfo updateinfo = new UpdateInfo(HttpClient.request(
					optionlistactivity, url, 0, true, true));
			if (updateinfo.status.success) {
				// Builds three lines, each a resource label, a full-width colon and a value. The
				// values are a fixed string, the version and the details.
				String msg = (new StringBuilder(
						String.valueOf(
								task.parent.activity.getString(2131165288))).append(
						"：").append(
						task.parent.activity.getString(2131165706)).append(
						"\n").append(
						task.parent.activity.getString(2131165295)).append(
						"：").append(
						updateinfo.version).append("\n").append(
						task.parent.activity.getString(2131165296))
						.append("：").append(
								updateinfo.details)).toString();
				String update = updateinfo.downloadUrl;
				task.parent.activity.handler.post(new UpdateAvailableRunnable(
						this, msg, update));
			} else {
				task.parent.activity.handler.post(new UpdateFailureRunnable(
						this, updateinfo));
			}

		} catch (Exception exception) {
			task.parent.activity.handler.post(new UpdateErrorRunnable(this,
					exception));
		}
	}
}
