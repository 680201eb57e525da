/*
 * Opens the shop screens through the launcher against the test server: a shop's home, the shops
 * near by with their search and region filter, and a shop's detail page. Tests change
 * `server.data` and then trigger a reload to check what the screen shows afterwards. Stopping the
 * server and setting it to null makes the next request fail, which exercises the network-error
 * path. `nearbyList` is the shared wait for the nearby list: it returns only once the adapter
 * holds the expected number of shops and no load is running.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2965108.view.WeShopDetailPageView;
import cn.zhui.client2965108.view.WeShopAroundDetailView;
import cn.zhui.client2965108.view.WeShopAroundView;
import cn.zhui.client2965108.view.WeShopShopHomeView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** The shop screens as the launcher opens them: a shop's home, the shops near by and a shop's detail. */
public class ShopBrowseTest extends DetailTestCase {

	/**
	 * Waits for both the count and the end of loading, so a test goes on only once the page it
	 * expects has arrived and nothing else is loading. If the count never matches, `waitFor` does
	 * not return.
	 */
	private static ListView nearbyList(BaseActivity activity, int count) throws Exception {
		ListView list = WeShopAroundView.getShopList(pageView(activity));
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && !WeShopAroundView.isLoading(pageView(activity)));
		return list;
	}

	@Test
	public void shopHomeShowsTheProductsTwoToARowOpensThemAndRefreshes() throws Exception {
		BaseActivity activity = openModule("店铺首页");
		assertTrue(texts(activity.getWindow().getDecorView()).contains("林小店的衣橱"));
		// The product list is the shop home view's first child. Three products, two to a row, give
		// two rows.
		ListView list = (ListView) ((WeShopShopHomeView) pageView(activity)).getChildAt(0);
		waitFor(() -> list.getChildCount() == 2);
		assertEquals(Arrays.asList("纯棉印花T恤", "¥79.00", "休闲牛仔裤", "¥159.00", "帆布鞋", "¥99.00"), texts(list));
		// The second row holds only 帆布鞋, so its right cell is hidden as `INVISIBLE` rather than
		// left showing an earlier product.
		assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.rightLayout).getVisibility());
		click(activity, "休闲牛仔裤");
		assertTrue(pageView(opened(activity)) instanceof WeShopDetailPageView);

		// A fourth product is added to the first shop's data. `onReload` fetches it again, the
		// second row fills up and its right cell turns visible.
		server.data.getJSONArray("shops").getJSONObject(0).getJSONArray("items").put(new JSONObject().put("title", "草编帽").put("price", "¥39.00"));
		activity.loadCallback.onReload();
		waitFor(() -> texts(list).contains("草编帽"));
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.rightLayout).getVisibility());
	}

	@Test
	public void shopHomeShowsAFailedStatusAndANetworkFailure() throws Exception {
		// Dispatching `SHOP_HOME` for shop 9 from a bare host gets a failed status from the
		// server, which the user sees as a dialog with its message.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem shop = new ActionItem();
		shop.type = ActionDispatcher.SHOP_HOME;
		shop.actionParam = "&shopId=9";
		ActionDispatcher.dispatch(host, shop, null);
		assertEquals("店铺不存在或已关闭", dialogText());
		ShadowDialog.getLatestDialog().dismiss();
		// With no server the same dispatch shows the network message instead.
		server.stop();
		server = null;
		ActionDispatcher.dispatch(host, shop, null);
		assertEquals("网络不给力，请检查网络后重试", dialogText());
		// Neither failure starts a screen.
		assertTrue(shadowOf(host).peekNextStartedActivity() == null);
	}

	@Test
	public void nearbyShopsComeTenAPageWithTheNotice() throws Exception {
		BaseActivity activity = openModule("附近商家");
		// The first page holds ten shops, and the server's notice comes up as a toast.
		ListView list = nearbyList(activity, 10);
		assertEquals("本周到店消费满100减10", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("天河路100号", "营业时间: 09:00-21:00", "折", "全场9折"), texts(list.getChildAt(0)));
		// The second shop has no hours and no discount, so its row shows the 暂无 fallback and an
		// empty discount text.
		assertEquals(Arrays.asList("体育西路8号", "营业时间: 暂无", ""), texts(list.getChildAt(1)));
		// the end of the list brings the next page, the last one
		list.setSelection(9);
		nearbyList(activity, 12);
		list.setSelection(11);
		waitFor(() -> true);
		assertFalse(WeShopAroundView.isLoading(pageView(activity)));
		assertEquals(12, list.getAdapter().getCount());
		// a row used again for a shop with no address, logo or discount shows none of the earlier shop's
		ImageView logo = (ImageView) list.getChildAt(0).findViewById(R.id.around_logo);
		waitFor(() -> logo.getDrawable() != null);
		// The third shop's address and logo are cleared, then its row is built on row 0's view.
		// The address text is empty and the logo has no drawable, so each field is reset instead
		// of keeping the first shop's values.
		WeShopAroundView.getShops(pageView(activity)).get(2).address = "";
		WeShopAroundView.getShops(pageView(activity)).get(2).logoUrl = "";
		View reused = list.getAdapter().getView(2, list.getChildAt(0), list);
		assertEquals(Arrays.asList("", "营业时间: 09:00-21:00", ""), texts(reused));
		assertEquals(null, logo.getDrawable());
	}

	@Test
	public void nearbySearchAndRegionFilterTheShops() throws Exception {
		BaseActivity activity = openModule("附近商家");
		WeShopAroundView view = pageView(activity);
		ListView list = nearbyList(activity, 10);
		EditText search = WeShopAroundView.getSearchInput(view);
		// Tapping the search box hides the search icon.
		search.performClick();
		assertEquals(View.GONE, WeShopAroundView.getSearchIcon(view).getVisibility());
		search.setText("天河");
		// The search action sends the query: 天河 matches two shops.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		nearbyList(activity, 2);
		assertEquals(Arrays.asList("天河路100号", "天河北路12号"), Arrays.asList(texts(list.getChildAt(0)).get(0), texts(list.getChildAt(1)).get(0)));
		// Emptying the box brings the full ten back without another search action.
		search.setText("");
		nearbyList(activity, 10);

		// The region picker is opened only after both regions have loaded.
		waitFor(() -> WeShopAroundView.getCities(view).size() == 2);
		click(activity, "全部地区");
		// The region list is the first child of the dialog's custom container.
		ListView regions = (ListView) ((android.view.ViewGroup) WeShopAroundView.getCityDialog().findViewById(android.R.id.custom)).getChildAt(0);
		waitFor(() -> regions.getChildCount() == 2);
		assertEquals(Arrays.asList("广东省", "浙江省"), texts(regions));
		// Picking 浙江省 closes the dialog, filters the list to that region's two shops and shows the
		// region's name as the label.
		regions.performItemClick(regions.getChildAt(1), 1, 1);
		assertFalse(WeShopAroundView.getCityDialog().isShowing());
		nearbyList(activity, 2);
		assertEquals("浙江省", WeShopAroundView.getCityText(view).getText().toString());

		search.setText("没有这家");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A search with no match shows this dialog.
		assertEquals("附近没有找到相关商家", dialogText());
		ShadowDialog.getLatestDialog().dismiss();

		// a search started while another loads shows its own shops alone
		search.setText("微店");
		// The 微店 search is still loading when 西湖 is sent. Only the later search's single shop ends
		// up in the list.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		search.setText("西湖");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		nearbyList(activity, 1);
		assertEquals("南山路21号", texts(list.getChildAt(0)).get(0));
		// a load that fails ends and says why
		server.stop();
		server = null;
		search.setText("文三路");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("网络不给力，请检查网络后重试", dialogText());
		assertFalse(WeShopAroundView.isLoading(view));
	}

	@Test
	public void nearbyShopOpensItsDetailAndDialsItsPhone() throws Exception {
		BaseActivity around = openModule("附近商家");
		ListView list = nearbyList(around, 10);
		// Row 0 opens its detail screen. Its web view loads the shop's page, and a tap on the
		// phone number starts `ACTION_DIAL` with a `tel:` URI built from that number.
		list.performItemClick(list.getChildAt(0), 0, 0);
		BaseActivity activity = opened(around);
		WeShopAroundDetailView view = pageView(activity);
		assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("微店天河店", "折", "营业时间: 09:00-21:00", "天河路100号", "020-88886666",
				"旗舰门店，新品首发", "节假日照常营业")));
		assertEquals("http://127.0.0.1:18080/files/shop1.html", shadowOf(WeShopAroundDetailView.getWebView(view)).getLastLoadedUrl());
		WeShopAroundDetailView.getPhoneText(view).performClick();
		Intent dial = started(activity);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:020-88886666", dial.getDataString());
	}

	@Test
	public void shopDetailFallsBackForEmptyFieldsAndHandlesItsPage() throws Exception {
		BaseActivity around = openModule("附近商家");
		ListView list = nearbyList(around, 10);
		// Row 1's shop has empty fields: the title falls back to 商家详情, the hours to 暂无 and the
		// phone to 暂无电话, the discount label is `INVISIBLE`, and a tap on the phone starts nothing.
		list.performItemClick(list.getChildAt(1), 1, 1);
		BaseActivity activity = opened(around);
		WeShopAroundDetailView view = pageView(activity);
		assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("商家详情", "营业时间: 暂无", "暂无电话")));
		assertEquals(View.INVISIBLE, WeShopAroundDetailView.getDiscountLabel(view).getVisibility());
		WeShopAroundDetailView.getPhoneText(view).performClick();
		assertTrue(shadowOf(activity).peekNextStartedActivity() == null);

		android.webkit.WebView web = WeShopAroundDetailView.getWebView(view);
		android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
		// The web client lets http pages load inside the view (false). It handles `actiongroup:`
		// links itself (true) and opens the 更多操作 dialog.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/files/shop1.html"));
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
		assertEquals("更多操作", dialogText());
		AlertDialog group = (AlertDialog) ShadowDialog.getLatestDialog();
		// A download asks for confirmation first. `newDialog(group)` is checked for the dialog
		// that comes after `group`.
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/files/catalog.pdf", "", "", "application/pdf", 100);
		assertEquals("确定下载该文件吗？", shadowOf(newDialog(group)).getMessage().toString());
		AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
		android.webkit.JsResult result = new android.webkit.JsResult(null) {
		};
		// A JavaScript alert is handled (true) and its message is shown in a native dialog.
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "今日已售罄", result));
		assertEquals("今日已售罄", shadowOf(newDialog(download)).getMessage().toString());
		// A load error shows a toast built from "网页加载失败: " and the error's description.
		client.onReceivedError(web, -2, "net::ERR_FAILED", "http://127.0.0.1:18080/files/shop1.html");
		waitFor(() -> "网页加载失败: net::ERR_FAILED".equals(ShadowToast.getTextOfLatestToast()));
	}
}
