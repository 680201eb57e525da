/*
 * Covers the branches behind opening details through ActionDispatcher and OpenDetailTask, and
 * behind the article view. These are which view an embedded detail becomes, the dialogs for a
 * failed status or failed fetch, and how article links are routed. They also include the back and
 * forward history, the menu toggles and the download prompt. Links are passed straight to the
 * WebView client through its shadow, and page content is read back with html().
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import cn.zhui.client2965108.component.LayoutRelative;
import cn.zhui.client2965108.view.ContentShowView;
import cn.zhui.client2965108.view.WeiboDetailPageView;
import stubserver.StubServer;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.OpenDetailTask;

/** The branches the detail pages rest on. */
public class DetailBranchesTest extends DetailTestCase {
	/**
	 * An ordinary http page: the article leaves it to the WebView, and the browser menu item opens
	 * this same address.
	 */
	private static final String LINK = "http://127.0.0.1:18080/files/lookbook.html";

	/**
	 * Builds an OPEN_DETAIL action whose viewType picks the page view; for example, 3 gives
	 * WeiboDetailPageView.
	 */
	private static ActionItem detail(int zid, int actionId, String sourceId, int viewType) {
		ActionItem item = new ActionItem();
		item.type = ActionDispatcher.OPEN_DETAIL;
		item.zid = zid;
		item.actionId = actionId;
		item.sourceId = sourceId;
		item.viewType = viewType;
		return item;
	}

	private ContentShowView article() throws Exception {
		return pageView(openModule("新品速递"));
	}

	/** A tap on a link of the article, as the WebView hands it to its client. */
	private static boolean tap(ContentShowView view, String url) {
		// True means the client took the link over; false leaves the WebView to load it.
		return shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, url);
	}

	@Test
	public void embeddedPagesTakeTheViewOfTheirViewType() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		LayoutRelative container = new LayoutRelative(host);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		// Given a container, the task adds the detail view into it instead of starting an
		// activity, which the empty peek at the end checks.
		new OpenDetailTask(host, detail(5, 1, "", 3), "", -1, null, container, params).execute();
		waitFor(() -> container.getChildCount() == 1);
		assertTrue(container.getChildAt(0) instanceof WeiboDetailPageView);
		// an unknown viewType is an article
		new OpenDetailTask(host, detail(3, 1, "spring", 7), "", -1, null, container, params).execute();
		waitFor(() -> container.getChildCount() == 2);
		assertTrue(html(((ContentShowView) container.getChildAt(1)).webView).contains("春季新品速递"));
		assertTrue(shadowOf(host).peekNextStartedActivity() == null);
	}

	@Test
	public void failedStatusAndFailedFetchShowTheirMessages() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// zid 4 with action 2 gets a failed status from the stub server, shown as a message
		// dialog.
		ActionDispatcher.dispatch(host, detail(4, 2, "", 2), null);
		assertEquals("该商品已下架", dialogText());
		// Dismissed so that the dialog read next is the fetch-failure one.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
		// With the server stopped the fetch itself fails, which gives a different message from a
		// failed status.
		server.stop();
		server = null;
		ActionDispatcher.dispatch(host, detail(5, 1, "", 3), null);
		assertEquals("数据读取失败，请稍后重试", dialogText());
		assertTrue(shadowOf(host).peekNextStartedActivity() == null);
	}

	@Test
	public void articleFailedStatusOffersItsActionsAndARetry() throws Exception {
		ContentShowView view = article();
		// navId 9 is a chapter the server reports as failed. The dialog offers a return to the
		// start or a retry, and a retry that fails again shows the same dialog.
		assertTrue(tap(view, "reload:navId=9"));
		AlertDialog failed = newDialog(null);
		assertEquals("该章节不存在或已下线", shadowOf(failed).getTitle().toString());
		assertArrayEquals(new CharSequence[] { "回到文章开头", "重试" }, shadowOf(failed).getItems());
		shadowOf(failed).clickOnItem(1);
		AlertDialog again = newDialog(failed);
		assertEquals("该章节不存在或已下线", shadowOf(again).getTitle().toString());
		// Going back to the start reopens the article by its spring sourceId.
		shadowOf(again).clickOnItem(0);
		Intent intent = started(view.context);
		assertEquals("spring", ((ActionItem) intent.getSerializableExtra("ActionItem")).sourceId);
	}

	@Test
	public void articleFailedFetchOffersARetry() throws Exception {
		ContentShowView view = article();
		server.stop();
		// The refresh button fetches again; with the server down this gives an error dialog with a
		// non-empty message.
		view.findViewById(R.id.content_refresh).performClick();
		AlertDialog error = newDialog(null);
		assertTrue(shadowOf(error).getMessage().toString().length() > 0);
		// The server returns on the same port before the retry button is pressed.
		server = StubServer.start(serverPort());
		// Keeps the previous load record, so the wait below passes only once a new load has
		// happened.
		Object before = shadowOf(view.webView).getLastLoadDataWithBaseURL();
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(view.webView).getLastLoadDataWithBaseURL() != before);
		assertTrue(html(view.webView).contains("春装全场上新"));
	}

	@Test
	public void linksFollowWhatResolveUrlMakesOfThem() throws Exception {
		ContentShowView view = article();
		// Plain http links are left to the WebView. reload: links fetch the article again with the
		// given url and navId, and action: and actiongroup: links run the article's actions.
		assertFalse(tap(view, LINK));
		assertTrue(tap(view, "reload:url=autumn&navId=1"));
		waitFor(() -> html(view.webView).contains("去年秋季最受欢迎"));
		// The new chapter's title shows in the window as well.
		assertTrue(texts(view.context.getWindow().getDecorView()).contains("秋季回顾"));
		assertTrue(tap(view, "reload:url=spring&navId=2"));
		waitFor(() -> html(view.webView).contains("风衣配小白鞋"));
		assertTrue(tap(view, "action:0"));
		assertEquals(4, ((ActionItem) started(view.context).getSerializableExtra("ActionItem")).zid);
		assertTrue(tap(view, "actiongroup:1"));
		AlertDialog group = newDialog(null);
		assertEquals("更多操作", shadowOf(group).getTitle().toString());
		assertArrayEquals(new CharSequence[] { "店主微博", "店主" }, shadowOf(group).getItems());
	}

	@Test
	public void backAndForwardWalkTheHistoryAndBackAtTheFirstPageCloses() throws Exception {
		ContentShowView view = article();
		android.webkit.WebViewClient client = shadowOf(view.webView).getWebViewClient();
		assertFalse(tap(view, LINK));
		// Reports the link as visited, so that the article itself becomes one step back.
		client.doUpdateVisitedHistory(view.webView, LINK, false);
		Object articleLoad = shadowOf(view.webView).getLastLoadDataWithBaseURL();

		// Back to the article replays it through a new loadDataWithBaseURL instead of a URL load.
		// The client then reports about:blank, after which the forward icon is the enabled one.
		view.findViewById(R.id.content_back).performClick();
		assertTrue(shadowOf(view.webView).getLastLoadDataWithBaseURL() != articleLoad);
		client.doUpdateVisitedHistory(view.webView, "about:blank", false);
		client.onPageFinished(view.webView, "about:blank");
		assertEquals(R.drawable.content_forward, shadowOf(view.forward.getDrawable()).getCreatedFromResId());

		view.forward.performClick();
		assertEquals(LINK, shadowOf(view.webView).getLastLoadedUrl());
		client.doUpdateVisitedHistory(view.webView, LINK, false);
		client.onPageFinished(view.webView, LINK);
		assertEquals(R.drawable.content_forward_off, shadowOf(view.forward.getDrawable()).getCreatedFromResId());

		// The first back returns to the article; a second back at that first page closes the
		// screen.
		view.findViewById(R.id.content_back).performClick();
		assertFalse(view.context.isFinishing());
		view.findViewById(R.id.content_back).performClick();
		assertTrue(view.context.isFinishing());
	}

	@Test
	public void menuTogglesGoToTheServerWithTheReload() throws Exception {
		ContentShowView view = article();
		RoboMenu menu = new RoboMenu(view.context);
		view.context.onCreateOptionsMenu(menu);
		assertEquals("夜间模式：关", menu.findItem(R.id.menu_night_mode).getTitle().toString());
		((RoboMenuItem) menu.findItem(R.id.menu_night_mode)).click();
		waitFor(() -> html(view.webView).contains("background:#1e1e1e"));
		assertEquals("夜间模式：开", menu.findItem(R.id.menu_night_mode).getTitle().toString());
		((RoboMenuItem) menu.findItem(R.id.menu_show_img)).click();
		waitFor(() -> !html(view.webView).contains("<img"));
		((RoboMenuItem) menu.findItem(R.id.menu_optimize)).click();
		waitFor(() -> html(view.webView).contains("<script"));
		assertTrue(html(view.webView).contains("background:#1e1e1e"));

		((RoboMenuItem) menu.findItem(R.id.menu_browser)).click();
		// The browser item starts an intent carrying the article's address.
		assertEquals(LINK, started(view.context).getDataString());
	}

	@Test
	public void downloadLinkAsksFirst() throws Exception {
		ContentShowView view = article();
		String file = "http://127.0.0.1:18080/files/catalog.pdf";
		shadowOf(view.webView).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 100);
		assertEquals("确定下载该文件吗？", dialogText());
		assertTrue(shadowOf(view.context).peekNextStartedActivity() == null);
		((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(file, started(view.context).getDataString());
	}
}
