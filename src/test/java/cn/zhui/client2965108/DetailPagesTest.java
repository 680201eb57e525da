/*
 * Opens each kind of detail page from the launcher's module list against the stub server, then
 * checks what the page shows and what its buttons, reloads and share actions start. Each test
 * opens a module by its label with openModule. It takes the page as the first child of the
 * activity body through pageView and reads either the WebView's last loaded HTML or the texts on
 * screen. started and opened pick up the next intent an activity launched. The person test stops
 * the shared server and then starts a new one on the same port, so the error dialog's retry can
 * reach it.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zhui.client2965108.view.CommodityDetailPageView;
import cn.zhui.client2965108.view.ContentShowView;
import cn.zhui.client2965108.view.PersonDetailPageView;
import cn.zhui.client2965108.view.WeiboDetailPageView;
import stubserver.StubServer;
import unnamed.ActionItem;

/** Each detail page as the launcher opens it. */
public class DetailPagesTest extends DetailTestCase {

	@Test
	public void articleShowsTheServersPage() throws Exception {
		BaseActivity activity = openModule("新品速递");
		ContentShowView view = pageView(activity);
		// html returns the data of the last loadDataWithBaseURL, so the body is checked there,
		// while the title is looked up among the window's texts.
		assertTrue(html(view.webView).contains("春装全场上新"));
		assertTrue(texts(activity.getWindow().getDecorView()).contains("春季新品速递"));
		// optimized for the screen: no script, pictures at the width asked for
		assertFalse(html(view.webView).contains("<script"));
		// Each picture's width must equal the view's screenwidth field, which shows the markup was
		// rewritten before it was loaded.
		assertTrue(html(view.webView).contains("<img width=\"" + view.screenwidth + "\""));
	}

	@Test
	public void commodityFillsItsViewsAndItsButtonsRunTheirActions() throws Exception {
		BaseActivity activity = openModule("精选好货");
		CommodityDetailPageView view = pageView(activity);
		List<String> shown = texts(view);
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("春季新款风衣", "¥299.00", "¥459.00", "限时 6.5 折", "库存 12 件", "立即购买", "微店旗舰店", "正面")));
		assertEquals(2, CommodityDetailPageView.getImageList(view).getAdapter().getCount());

		// The main button leaves the app: it starts a VIEW intent on the buy page's address on the
		// stub server.
		CommodityDetailPageView.getMainButton(view).performClick();
		Intent buy = started(activity);
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals("http://127.0.0.1:18080/files/buy.html", buy.getDataString());

		CommodityDetailPageView.getExtraButton(view).performClick();
		// The extra button starts another app screen, and its body is a weibo detail page.
		assertTrue(pageView(opened(activity)) instanceof WeiboDetailPageView);

		// the page loads again as often as it is asked to
		for (int i = 0; i < 2; i++) {
			// Two reloads in a row, each waited out until its progress dialog is hidden, show that
			// a finished reload does not block the next one.
			activity.loadCallback.onReload();
			waitFor(() -> !CommodityDetailPageView.getProgressDialog(view).isShowing());
		}
	}

	@Test
	public void weiboShowsThePostAndReloadsIt() throws Exception {
		BaseActivity activity = openModule("店主微博");
		WeiboDetailPageView view = pageView(activity);
		// The post arrives after the page loads, so the test polls for the text instead of
		// asserting at once.
		waitFor(() -> html((android.webkit.WebView) view.getChildAt(0)).contains("春装上新啦"));
		assertTrue(html((android.webkit.WebView) view.getChildAt(0)).contains("阅读 1 · 评论 2"));
		activity.loadCallback.onReload();
		// The read count goes from 1 to 2, which shows that the reload fetched the post again.
		waitFor(() -> html((android.webkit.WebView) view.getChildAt(0)).contains("阅读 2"));
		assertFalse(WeiboDetailPageView.getProgressDialog(view).isShowing());
	}

	@Test
	public void personShowsTheProfileAndRetriesAfterAnError() throws Exception {
		BaseActivity activity = openModule("店主");
		PersonDetailPageView view = pageView(activity);
		android.webkit.WebView webView = (android.webkit.WebView) view.getChildAt(0);
		waitFor(() -> html(webView).contains("林小店"));
		// With the server stopped, the reload fails and raises an alert; newDialog(null) waits for
		// any alert that is showing.
		server.stop();
		activity.loadCallback.onReload();
		AlertDialog error = newDialog(null);
		assertTrue(shadowOf(error).getMessage().toString().length() > 0);
		server = StubServer.start(serverPort());
		// The last load's data object is kept so that the wait below can detect a new load by
		// reference.
		Object before = shadowOf(webView).getLastLoadDataWithBaseURL();
		// The positive button is the retry, and it now reaches the restarted server.
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != before);
		assertTrue(html(webView).contains("粉丝 1280"));
	}

	@Test
	public void shareHandsTheTitleToTheChooser() throws Exception {
		BaseActivity article = openModule("新品速递");
		article.findViewById(R.id.content_share).performClick();
		Intent share = started(article);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The share intent carries the article's ActionItem, whose zid is 3.
		assertEquals(3, ((ActionItem) share.getSerializableExtra("ActionItem")).zid);
		// ShareActivity built with that intent starts the system chooser at once and finishes
		// itself.
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		Intent chooser = started(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("春季新品速递（分享自微店）", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(activity.isFinishing());

		BaseActivity commodity = openModule("精选好货");
		// The commodity's share button passes the title and the image address as plain string
		// extras.
		CommodityDetailPageView.getShareButton(pageView(commodity)).performClick();
		share = started(commodity);
		assertEquals("春季新款风衣", share.getStringExtra("Title"));
		assertEquals("http://127.0.0.1:18080/files/icon_weather.png", share.getStringExtra("ImageURL"));
	}
}
