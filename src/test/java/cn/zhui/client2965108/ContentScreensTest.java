/*
 * Walks the normal paths of the content screens as the launcher opens them: the in-app web page,
 * HTML mode, the image viewer and the media player. The helpers here are shared with
 * ContentBranchesTest. startModule taps a launcher module and builds the activity its intent
 * names, and htmlMode also waits for the web view. touch makes a single event at x 10, and idle
 * advances the main looper's clock. The WebView, chrome and download clients are called directly
 * through their shadows, in the order a WebView would report page events.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;
import android.widget.ListView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client2965108.view.InnerWebView;
import unnamed.ActionItem;

/** The web page, HTML mode, the image viewer and the media player, each as the app opens it. */
public class ContentScreensTest extends DetailTestCase {
	/**
	 * Base address of the local stub server's files; the URLs these tests assert are built from
	 * it.
	 */
	static final String FILES = "http://127.0.0.1:18080/files/";

	/** Launches main, taps the module with that label and starts the screen it opens. */
	static <T extends Activity> T startModule(String label, Class<T> type) throws Exception {
		// started() returns the intent the tapped module launched. Checking its class first gives
		// a clear failure when a module opens the wrong screen.
		Intent intent = started(tapModule(label));
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static HtmlModeActivity htmlMode() throws Exception {
		HtmlModeActivity activity = startModule("微站", HtmlModeActivity.class);
		waitFor(() -> activity.webView != null);
		return activity;
	}

	static android.view.MotionEvent touch(int action, float y) {
		// Time 0, x fixed at 10 and meta state 0; callers choose only the action and the y
		// position.
		return android.view.MotionEvent.obtain(0, 0, action, 10, y, 0);
	}

	static void idle(int ms) {
		// Moves the main looper's clock forward by ms and runs every task due by then. idle(0)
		// runs what is due now, and idle(3000) also runs tasks delayed by up to three seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The page loads its configured address. A plain http link is left to the WebView (false),
	 * while an actiongroup: link is taken over (true) and opens a list of actions; the second item
	 * in that list starts an action with zid 6.
	 */
	@Test
	public void webPageLoadsItsAddressAndFollowsItsLinks() throws Exception {
		InnerWebView view = pageView(startModule("使用指南", BaseActivity.class));
		assertEquals(FILES + "guide.html", shadowOf(view.webView).getLastLoadedUrl());
		WebViewClient client = shadowOf(view.webView).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(view.webView, FILES + "webapp.html"));
		assertTrue(client.shouldOverrideUrlLoading(view.webView, "actiongroup:1"));
		AlertDialog group = newDialog(null);
		assertArrayEquals(new CharSequence[] { "店主微博", "店主" }, shadowOf(group).getItems());
		shadowOf(group).clickOnItem(1);
		assertEquals(6, ((ActionItem) started(view.context).getSerializableExtra("ActionItem")).zid);
	}

	@Test
	public void webPageWalksItsHistoryBackAndForward() throws Exception {
		InnerWebView view = pageView(startModule("使用指南", BaseActivity.class));
		WebViewClient client = shadowOf(view.webView).getWebViewClient();
		// The middle address is a Jump.aspx redirect. Back from the third page loads the first, so
		// the redirect is never a back target.
		String[] pages = { FILES + "guide.html", "http://127.0.0.1:18080/Jump.aspx?to=1", FILES + "webapp.html" };
		for (String page : pages) {
			// For each page the history update comes before the finished callback, the order a
			// WebView reports a completed navigation in.
			client.doUpdateVisitedHistory(view.webView, page, false);
			client.onPageFinished(view.webView, page);
		}
		idle(0);
		assertEquals(2, view.historyback.size());
		click(view.context, "后退");
		assertEquals(pages[0], shadowOf(view.webView).getLastLoadedUrl());
		// The first page's arrival must be reported again before forward leads on to the third
		// page.
		client.doUpdateVisitedHistory(view.webView, pages[0], false);
		client.onPageFinished(view.webView, pages[0]);
		idle(0);
		click(view.context, "前进");
		assertEquals(pages[2], shadowOf(view.webView).getLastLoadedUrl());
	}

	/**
	 * A finished page turns network images back on and shows its address, and a load error is
	 * toasted with the error text. A chosen file reaches the page's callback and a JavaScript
	 * alert shows its message. A download is confirmed before an intent carrying the file URL is
	 * started.
	 */
	@Test
	public void webPageFinishesFailsAsksForFilesAlertsAndDownloads() throws Exception {
		BaseActivity activity = startModule("使用指南", BaseActivity.class);
		InnerWebView view = pageView(activity);
		WebViewClient client = shadowOf(view.webView).getWebViewClient();
		// Images are blocked first so that the test can see onPageFinished lift the block.
		view.webView.getSettings().setBlockNetworkImage(true);
		client.onPageFinished(view.webView, FILES + "guide.html");
		idle(0);
		assertFalse(view.webView.getSettings().getBlockNetworkImage());
		assertTrue(texts(activity.getWindow().getDecorView()).contains(FILES + "guide.html"));
		client.onReceivedError(view.webView, -2, "net::ERR_NAME_NOT_RESOLVED", FILES);
		idle(0);
		assertEquals("网页加载出错: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

		// Stores whatever the page callback receives, so the assertion below proves the picked Uri
		// is passed through as it is.
		AtomicReference<Object> picked = new AtomicReference<>();
		((MyWebChromeClient) shadowOf(view.webView).getWebChromeClient()).openFileChooser((ValueCallback<Uri>) picked::set);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
		assertEquals(Uri.parse("content://files/1"), picked.get());

		shadowOf(view.webView).getWebChromeClient().onJsAlert(view.webView, FILES, "欢迎使用微店", new android.webkit.JsResult(result -> { }));
		assertEquals("欢迎使用微店", dialogText());
		shadowOf(view.webView).getDownloadListener().onDownloadStart(FILES + "intro.wav", "", "", "audio/wav", 16044);
		assertEquals("确定下载该文件吗？", dialogText());
		((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(FILES + "intro.wav", started(activity).getDataString());
	}

	/**
	 * The hint shows at start and hides after three seconds of looper time. The page's zhuievent
	 * JavaScript object turns a JSON action into a started screen, here the one with zid 4.
	 */
	@Test
	public void htmlModeLoadsItsPageWithTheToolbarAndTheHint() throws Exception {
		HtmlModeActivity activity = htmlMode();
		assertEquals(FILES + "webapp.html", shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, HtmlModeActivity.getToolbarView(activity).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getMenuImage(activity).getVisibility());
		assertEquals(View.VISIBLE, HtmlModeActivity.getHintView(activity).getVisibility());
		idle(3000);
		assertEquals(View.GONE, HtmlModeActivity.getHintView(activity).getVisibility());
		// the page's script runs an action of the app
		((JavascriptInterface) shadowOf(activity.webView).getJavascriptInterface("zhuievent")).dispatch("{\"type\":20,\"zid\":4,\"actionId\":1,\"viewType\":2}");
		// Runs any work the dispatch posted before the started intent is read.
		idle(0);
		assertEquals(4, ((ActionItem) started(activity).getSerializableExtra("ActionItem")).zid);
	}

	/**
	 * Exit asks for confirmation, and reload calls WebView.reload once. Favourite needs a login:
	 * without one it asks the user to log in, after one it saves the page and reports the total,
	 * and a repeat says the page is already saved.
	 */
	@Test
	public void htmlModeToolbarExitsReloadsAndKeepsFavourites() throws Exception {
		HtmlModeActivity activity = htmlMode();
		HtmlModeActivity.getExitImage(activity).performClick();
		assertEquals("确定要退出吗？", dialogText());
		HtmlModeActivity.getReloadImage(activity).performClick();
		assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
		HtmlModeActivity.getFavoriteImage(activity).performClick();
		// The favourite request finishes later, so the toast is waited for instead of read at
		// once.
		waitFor(() -> "请先登录后再收藏".equals(ShadowToast.getTextOfLatestToast()));
		// Logs in against the stub server directly and stores the returned loginString in
		// UrlConfig, which the next favourite click then uses.
		unnamed.UrlConfig.loginString = new org.json.JSONObject(unnamed.HttpRequester.request(activity,
				"http://127.0.0.1:18080/passport/UserLogin.json?u=zhangsan&p=123456", 0, false, false)).getString("loginString");
		HtmlModeActivity.getFavoriteImage(activity).performClick();
		waitFor(() -> "收藏成功，共 1 条收藏".equals(ShadowToast.getTextOfLatestToast()));
		HtmlModeActivity.getFavoriteImage(activity).performClick();
		waitFor(() -> "该页面已在收藏夹中".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * A form's image field opens a dialog screen, which finishes when asked for the big picture
	 * and starts the full viewer. The viewer loads the picture, hides its controls after three
	 * seconds and shows them again on touch. Its menu reloads the picture or returns to main.
	 */
	@Test
	public void imageViewerShowsThePictureAndItsMenu() throws Exception {
		// the image field of a form opens it
		cn.zhui.client2965108.view.ActionView form = pageView(FormScreensTest.openBlock(openModule("店铺介绍"), "在线留言"));
		waitFor(() -> cn.zhui.client2965108.view.ActionView.isLoaded(form));
		click((Activity) form.getContext(), "查看大图");
		Intent intent = started((Activity) form.getContext());
		assertEquals("shop-front", intent.getStringExtra("SourceID"));
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
		click(dialog, "查看大图");
		assertTrue(dialog.isFinishing());
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, started(dialog)).setup().get();
		waitFor(() -> (FILES + "icon_goods.png").equals(shadowOf(viewer.webView).getLastLoadedUrl()));
		assertEquals("店铺外景", viewer.getTitle().toString());

		View controls = viewer.findViewById(R.id.viewer_controls);
		ListView menu = viewer.findViewById(R.id.viewer_menu);
		idle(3000);
		assertEquals(View.GONE, controls.getVisibility());
		viewer.webView.dispatchTouchEvent(touch(android.view.MotionEvent.ACTION_DOWN, 10));
		assertEquals(View.VISIBLE, controls.getVisibility());
		click(viewer, "菜单");
		assertEquals(View.VISIBLE, menu.getVisibility());
		idle(0);
		// Loading a blank page first means the wait below passes only once reload has loaded the
		// picture address again.
		viewer.webView.loadUrl("about:blank");
		click(viewer, "重新加载");
		waitFor(() -> (FILES + "icon_goods.png").equals(shadowOf(viewer.webView).getLastLoadedUrl()));
		click(viewer, "回到首页");
		Intent home = started(viewer);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// The flags are compared exactly, so any extra flag on the home intent fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	/**
	 * A 2000 ms stub media starts playing once the screen opens. After 1000 ms the time reads
	 * 00:01 / 00:02 and the bar is at 50. The button toggles playing and its icon, a seek to 25
	 * lands at 500 ms, and close finishes the screen.
	 */
	@Test
	public void mediaPlayerPlaysPausesSeeksAndCloses() throws Exception {
		// ShadowMediaPlayer plays only data sources registered beforehand; MediaInfo(2000, 0) is
		// 2000 ms long and prepares with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILES + "intro.wav"), new ShadowMediaPlayer.MediaInfo(2000, 0));
		MediaPlayerActivity activity = startModule("视频", MediaPlayerActivity.class);
		idle(0);
		assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(activity).getVisibility());
		assertEquals("film", MediaPlayerActivity.getTitleText(activity).getText().toString());
		assertTrue(MediaPlayerActivity.getMediaPlayer(activity).isPlaying());
		idle(1000);
		waitFor(() -> "00:01 / 00:02".equals(MediaPlayerActivity.getTimeText(activity).getText().toString()));
		// Progress is a percentage of the duration: 1000 of 2000 ms gives 50.
		assertEquals(50, MediaPlayerActivity.getProgressBar(activity).getProgress());

		MediaPlayerActivity.getPlayPauseButton(activity).performClick();
		assertFalse(MediaPlayerActivity.getMediaPlayer(activity).isPlaying());
		assertEquals(R.drawable.ic_action_play, shadowOf(MediaPlayerActivity.getPlayPauseButton(activity).getDrawable()).getCreatedFromResId());
		MediaPlayerActivity.getPlayPauseButton(activity).performClick();
		assertTrue(MediaPlayerActivity.getMediaPlayer(activity).isPlaying());
		// The listener is called directly with fromUser true, as a user drag to 25 of 100; 25% of
		// 2000 ms is 500 ms.
		shadowOf(MediaPlayerActivity.getProgressBar(activity)).getOnSeekBarChangeListener().onProgressChanged(MediaPlayerActivity.getProgressBar(activity), 25, true);
		idle(0);
		assertEquals(500, MediaPlayerActivity.getMediaPlayer(activity).getCurrentPosition());
		click(activity, "关闭");
		assertTrue(activity.isFinishing());
		// media that fails while it prepares says so
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILES + "intro.wav"), new ShadowMediaPlayer.MediaInfo(2000, -1));
		MediaPlayerActivity broken = startModule("视频", MediaPlayerActivity.class);
		shadowOf(MediaPlayerActivity.getMediaPlayer(broken)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertEquals("无法播放该媒体", dialogText());
	}
}
