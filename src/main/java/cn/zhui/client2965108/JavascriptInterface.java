package cn.zhui.client2965108;

import org.json.JSONObject;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** HTML mode's "zhuievent" object: what the page's scripts call in the app. */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** Runs an action of the app, given as the JSON of an ActionItem. */
	@android.webkit.JavascriptInterface
	public void dispatch(String action) throws Exception {
		final ActionItem item = ActionItem.parse(new JSONObject(action));
		activity.handler.post(new Runnable() {
			public void run() {
				ActionDispatcher.dispatch(activity, item, null);
			}
		});
	}
}
