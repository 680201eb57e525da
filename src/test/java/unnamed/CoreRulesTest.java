/*
 * Tests core rules outside any module screen. `ActionDispatcher` routes an item by its type: it
 * opens a URL, starts the main screen for a known type, or shows a dialog for an unknown one. A
 * failed `ResponseStatus` shows its actions as a list that dispatches the chosen one. `UrlConfig`
 * adds the login, session and version to requests and picks the base URL. A `HeightAnimTask` given
 * a small step returns null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2965108.AppTestCase;
import cn.zhui.client2965108.BaseActivity;
import cn.zhui.client2965108.MyApplication;
import cn.zhui.client2965108.main;

public class CoreRulesTest extends AppTestCase {

	/**
	 * `sourceId` is the URL that `OPEN_URL` opens. Other types carry it without using it in these
	 * checks.
	 */
	private static ActionItem item(int type) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.sourceId = "http://127.0.0.1:18080/files/help.html";
		return item;
	}

	@Test
	public void actionsGoWhereTheirCodeSays() throws Exception {
		main activity = Robolectric.buildActivity(main.class).create().get();
		// `OPEN_URL` starts `ACTION_VIEW` on the item's `sourceId`. `PHONE_LOGIN` starts
		// `BaseActivity` with the item under "ActionItem".
		ActionDispatcher.dispatch(activity, item(ActionDispatcher.OPEN_URL), null);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1:18080/files/help.html", opened.getDataString());
		ActionDispatcher.dispatch(activity, item(ActionDispatcher.PHONE_LOGIN), null);
		opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(ActionDispatcher.PHONE_LOGIN, ((ActionItem) opened.getSerializableExtra("ActionItem")).type);
		// Type 241 has no screen, so the dispatcher shows 暂不支持此功能.
		ActionDispatcher.dispatch(activity, item(241), null);
		assertEquals("暂不支持此功能", dialogText());
	}

	@Test
	public void aFailedStatusOffersItsActions() throws Exception {
		main activity = Robolectric.buildActivity(main.class).create().get();
		ResponseStatus status = new ResponseStatus(new JSONObject(
				"{\"success\":false,\"message\":\"页面不存在\",\"actions\":[{\"type\":10,\"name\":\"帮助\",\"sourceId\":\"http://h/x\"}]}"));
		// The dialog shows the status message and lists each action by its name. Clicking the
		// first action dispatches it, which here views its `sourceId`.
		ActionDispatcher.showError(activity, status.message, status);
		assertEquals("页面不存在", dialogText());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("帮助", dialog.getListView().getAdapter().getItem(0));
		shadowOf(dialog).clickOnItem(0);
		assertEquals("http://h/x", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void everyRequestCarriesTheLoginAndTheVersion() throws Exception {
		main activity = Robolectric.buildActivity(main.class).create().get();
		UrlConfig.loginString = "a b";
		MyApplication.session = "s1";
		// The login string is URL-encoded ("a b" becomes "a+b") and comes before the session and
		// the version.
		assertEquals("&LoginString=a+b&Session=s1&Version=1.0", UrlConfig.getCommonParams(activity));
		// An empty base URL falls back to the test server's address, and a non-empty one is
		// returned unchanged.
		assertEquals("http://127.0.0.1:18080", UrlConfig.getBaseUrl(activity, ""));
		assertEquals("http://other", UrlConfig.getBaseUrl(activity, "http://other"));
	}

	@Test
	public void anOpeningStepUnderFourHasNoBounceToDivideBy() {
		// With arguments 40 and 3, `doInBackground` returns null without throwing, the case the
		// test name calls a step under four.
		assertEquals(null, new HeightAnimTask(null).doInBackground(new Integer[] {40, 3}));
	}
}
