package cn.zhui.client2965108;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;


/** Opens detail pages the way the app does: from the launcher's menu or through the dispatcher. */
public abstract class DetailTestCase extends AppTestCase {
	/** Launches main, taps the module with that label and shows the page it opens. */
	protected BaseActivity openModule(String label) throws Exception {
		return opened(tapModule(label));
	}

	/** Launches main and taps the module with that label. */
	protected static main tapModule(String label) throws Exception {
		main launcher = launchMain();
		click(launcher, label);
		return launcher;
	}

	/** The screen that the last action started from that one, once it is started. */
	protected static BaseActivity opened(Activity from) throws Exception {
		Intent intent = started(from);
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	protected static Intent started(Activity from) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	protected static <T extends View> T pageView(BaseActivity activity) {
		return (T) activity.body.getChildAt(0);
	}

	/** The HTML that the WebView shows last. */
	protected static String html(WebView webView) {
		return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	/** Waits for an alert dialog other than the one given. */
	protected static AlertDialog newDialog(AlertDialog old) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != old && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
