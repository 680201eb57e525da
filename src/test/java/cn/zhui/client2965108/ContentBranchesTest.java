/*
 * Tests the edge cases of the HTML-mode screen, the in-app web page's file chooser and the image
 * viewer under Robolectric. The tests drive these screens with synthetic touches, shadow callbacks
 * and dialogs. Helpers from ContentScreensTest start screens and advance the main looper:
 * htmlMode, touch, idle and the FILES base address. dispatched() opens HTML mode through
 * ActionDispatcher instead of through the launcher. Each test reads results from shadows: started
 * intents, shown dialogs, toasts, and the WebView's go-back and loaded-URL records.
 */
package cn.zhui.client2965108;

import static cn.zhui.client2965108.ContentScreensTest.FILES;
import static cn.zhui.client2965108.ContentScreensTest.htmlMode;
import static cn.zhui.client2965108.ContentScreensTest.idle;
import static cn.zhui.client2965108.ContentScreensTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2965108.view.InnerWebView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.DisplayUtil;

/** The rules that the web page, HTML mode and the image viewer rest on. */
public class ContentBranchesTest extends DetailTestCase {
	/** HTML mode of that action, run through the dispatcher. */
	private static HtmlModeActivity dispatched(int actionId) throws Exception {
		// A bare BaseActivity is only the host the dispatcher starts from; the intent that
		// started(host) returns is what builds the real HtmlModeActivity.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		// Type and zid are fixed, so only actionId varies between calls; the tests use 4 for the
		// plain layout and 9 for a mode the app does not know.
		item.type = ActionDispatcher.HTML_MODE;
		item.zid = 7;
		item.actionId = actionId;
		ActionDispatcher.dispatch(host, item, null);
		return Robolectric.buildActivity(HtmlModeActivity.class, started(host)).setup().get();
	}

	private static long alerts() {
		// Counts only AlertDialog instances among the dialogs shown so far, so other dialog kinds
		// do not change the counts the tests assert.
		return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof android.app.AlertDialog).count();
	}

	/** A drag made by a finger on the window, on the view at x, from and to its top. */
	private static void drag(View view, float x, float from, float to) {
		// The window location turns the view-relative x and y into window coordinates, because the
		// events enter at the root view and must reach this view through normal touch routing.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// Only DOWN uses from; MOVE and UP both use to. So from equal to to is a tap, while 10
			// to 110 is a 100-pixel drag downwards.
			view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + (action == MotionEvent.ACTION_DOWN ? from : to), 0));
		}
	}

	/**
	 * When there is history to go back to, a toolbar tap calls goBack and shows no dialog; without
	 * history, the same tap raises the exit prompt. A 100-pixel drag moves the toolbar and the
	 * panel together and must not count as a tap, which the alert count staying at 1 checks.
	 */
	@Test
	public void toolbarTapGoesBackElseAsksOnceAndADragMovesToolbarAndPanel() throws Exception {
		HtmlModeActivity activity = htmlMode();
		View toolbar = HtmlModeActivity.getToolbarView(activity);
		View panel = HtmlModeActivity.getPanelView(activity);
		shadowOf(activity.webView).setCanGoBack(true);
		drag(toolbar, 10, 10, 10);
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		assertEquals(0, alerts());
		shadowOf(activity.webView).setCanGoBack(false);
		drag(toolbar, 10, 10, 10);
		assertEquals("确定要退出吗？", dialogText());
		assertEquals(1, alerts());

		// Positions are checked against the starting top, so the test does not depend on the
		// screen's size.
		int top = toolbar.getTop();
		drag(toolbar, 10, 10, 110);
		assertEquals(top + 100, toolbar.getTop());
		assertEquals(top + 100, panel.getTop());
		assertEquals(1, alerts());
		// a drag of the panel keeps it; a tap tucks toolbar and panel away until the page is touched
		drag(panel, 10, 20, -30);
		// Dragging the panel from 20 to -30 moves both up by 50, so the toolbar lands at top + 100
		// - 50.
		assertEquals(top + 50, toolbar.getTop());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(1, alerts());
		// Equal from and to make a tap on the panel, which hides panel and toolbar and shows the
		// show button in their place.
		drag(panel, 10, 20, 20);
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.GONE, toolbar.getVisibility());
		assertEquals(View.VISIBLE, HtmlModeActivity.getShowButton(activity).getVisibility());
		// A DOWN on the page brings the panel back and hides the show button again.
		activity.webView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getShowButton(activity).getVisibility());
	}

	/**
	 * Action 4 loads the same page with no toolbar, panel or hint, and a touch on the page must
	 * not reveal the panel. Action 9 ends in a message dialog instead of a page.
	 */
	@Test
	public void htmlModeWithoutToolbarOrHintAndAnUnknownMode() throws Exception {
		HtmlModeActivity plain = dispatched(4);
		// The web view field may still be unset when setup returns, so the test waits before
		// reading its shadow.
		waitFor(() -> plain.webView != null);
		assertEquals(FILES + "webapp.html", shadowOf(plain.webView).getLastLoadedUrl());
		assertEquals(View.GONE, HtmlModeActivity.getToolbarView(plain).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getPanelView(plain).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getHintView(plain).getVisibility());
		plain.webView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
		assertEquals(View.GONE, HtmlModeActivity.getPanelView(plain).getVisibility());

		dispatched(9);
		assertEquals("该微站不存在或已关闭", dialogText());
	}

	/**
	 * The hint icon is cached in app files under a name built from its URL. The first start writes
	 * the cache and scales the icon to 60% of the screen width. A second start must use the cached
	 * file as it is, which the 7x7 replacement proves.
	 */
	@Test
	public void hintIconComesFromItsCacheAndATapRunsItsAction() throws Exception {
		String cache = "ZHUI_ICONCACHE_" + DisplayUtil.toFileKey(FILES + "icon_new.png") + ".png";
		Activity app = Robolectric.buildActivity(Activity.class).get();
		// A throwaway Activity deletes any cache an earlier test left, so the first start has to
		// create it.
		app.deleteFile(cache);
		HtmlModeActivity first = htmlMode();
		assertTrue(first.getFileStreamPath(cache).exists());
		int width = ((BitmapDrawable) HtmlModeActivity.getHintView(first).getDrawable()).getBitmap().getWidth();
		// Integer arithmetic; for example, a 480-pixel-wide display gives 480 * 60 / 100 = 288.
		assertEquals(first.getResources().getDisplayMetrics().widthPixels * 60 / 100, width);

		// Mode 0 is MODE_PRIVATE, the same app files directory the screen reads from.
		try (FileOutputStream out = app.openFileOutput(cache, 0)) {
			Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
		}
		HtmlModeActivity second = htmlMode();
		assertEquals(7, ((BitmapDrawable) HtmlModeActivity.getHintView(second).getDrawable()).getBitmap().getWidth());
		// A click hides the hint and starts the action it carries; that action's sourceId is read
		// from the ActionItem extra.
		HtmlModeActivity.getHintView(second).performClick();
		assertEquals(View.GONE, HtmlModeActivity.getHintView(second).getVisibility());
		assertEquals("spring", ((ActionItem) started(second).getSerializableExtra("ActionItem")).sourceId);
	}

	/**
	 * Cancelling the image chooser must pass null to the page's callback and clear the stored
	 * callback. A JavaScript alert must stay open when back is pressed.
	 */
	@Test
	public void htmlModeUploadsAPickedFileAndShowsAlerts() throws Exception {
		HtmlModeActivity activity = htmlMode();
		WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
		// The reference starts as a non-null marker, so null afterwards proves the callback ran
		// with null rather than never running.
		AtomicReference<Object> picked = new AtomicReference<>("none");
		((MyWebChromeClient) chrome).openFileChooser((ValueCallback<Uri>) picked::set, "image/*", "");
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("选择图片", chooser.getStringExtra(Intent.EXTRA_TITLE));
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertNull(picked.get());
		assertNull(HtmlModeActivity.getUploadCallback(activity));

		chrome.onJsAlert(activity.webView, FILES, "已签到", new android.webkit.JsResult(result -> { }));
		assertEquals("已签到", dialogText());
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void webPageChooserOpensAgainOnlyOnceAnswered() throws Exception {
		BaseActivity activity = ContentScreensTest.startModule("使用指南", BaseActivity.class);
		InnerWebView view = pageView(activity);
		MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(view.webView).getWebChromeClient();
		// Drains the intents queued while the launcher opened the page, so the next poll sees only
		// the chooser.
		while (shadowOf(activity).getNextStartedActivityForResult() != null) {
			// what the launcher started
		}
		// A second request while the first chooser is unanswered starts nothing. After the
		// cancelled result, a new request opens a chooser titled for any file, not for images.
		chrome.openFileChooser((ValueCallback<Uri>) uri -> { });
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		chrome.openFileChooser((ValueCallback<Uri>) uri -> { });
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		chrome.openFileChooser((ValueCallback<Uri>) uri -> { });
		assertEquals("选择文件", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra(Intent.EXTRA_TITLE));
	}

	/**
	 * An unknown SourceID shows the missing-picture dialog; a load error shows a toast and leaves
	 * the activity running.
	 */
	@Test
	public void imageViewerTellsOfAMissingPictureAndAFailedLoad() throws Exception {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("SourceID", "gone");
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
		assertEquals("图片不存在或已删除", dialogText());
		shadowOf(viewer.webView).getWebViewClient().onReceivedError(viewer.webView, -2, "timeout", FILES);
		assertEquals("网页加载失败: timeout", ShadowToast.getTextOfLatestToast());
		assertFalse(viewer.isFinishing());
		// Runs whatever the error handling posted to the main looper before the test ends.
		idle(0);
	}
}
