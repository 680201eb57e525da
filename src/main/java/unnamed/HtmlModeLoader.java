/*
 * Runs off the UI thread and posts every UI step to the activity's handler, filling the activity's
 * config, panel and view state before setup. After posting the hint step, the worker waits on the
 * activity's load latch; the no-icon branch counts it down at once, and setup is posted only after
 * the latch opens. Any exception, including a missing url, posts a network error through fail.
 */
package unnamed;

import org.json.JSONObject;

import cn.zhui.client2965108.HtmlModeActivity;
import cn.zhui.client2965108.R;

/**
 * Loads HTML mode's settings from the server (off the UI thread), then its hint icon
 * (IconLoadTask), and once that is in, sets the screen up (HtmlModeSetupRunnable).
 */
public final class HtmlModeLoader implements Runnable {
	final HtmlModeActivity activity;

	public HtmlModeLoader(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			ApiResponse response = Api.getHtmlMode(activity, activity.item);
			if (!response.status.success) {
				fail(response.status.message, response.status);
				return;
			}
			// getString makes a missing url throw, which lands in the catch as a network error;
			// the other keys fall back to defaults.
			final JSONObject mode = (JSONObject) response.getObject("HtmlMode");
			activity.config.url = mode.getString("url");
			activity.config.showToolbar = mode.optBoolean("showToolbar");
			// The panel starts expanded exactly when the toolbar is to be shown.
			activity.panelState.expanded = activity.config.showToolbar;
			activity.viewState.mode = mode.optInt("hintMode");
			activity.handler.post(new Runnable() {
				public void run() {
					if (mode.optString("hintIcon").length() > 0) {
						new IconLoadTask(activity, activity, HtmlModeActivity.getHintView(activity), ActionItem.parseList(mode.opt("hintActions")))
								.execute(mode.optString("hintIcon"));
					} else {
						HtmlModeActivity.getLoadLatch().countDown();
					}
				}
			});
			HtmlModeActivity.getLoadLatch().await();
			activity.handler.post(new HtmlModeSetupRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
			fail(activity.getString(R.string.network_error), null);
		}
	}

	private void fail(final String message, final ResponseStatus status) {
		activity.handler.post(new Runnable() {
			public void run() {
				ActionDispatcher.showError(activity, message, status);
			}
		});
	}
}
