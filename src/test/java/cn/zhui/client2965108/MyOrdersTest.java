/*
 * Checks my orders as a signed-in user reaches them: the rows of the list, the actions in a row,
 * an order's detail page, and the dialogs shown on failure. Orders come from the test server's
 * JSON data, which some tests edit before opening the screen. The list and detail helpers wait for
 * the adapters to fill before rows are read, because loading is asynchronous.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2965108.view.WeShopMyOrderView;
import cn.zhui.client2965108.view.WeShopOrderDetailPage;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.OrderEntry;
import unnamed.UrlConfig;

/** My orders from the launcher: the list, its rows' actions, an order's detail, and their error paths. */
public class MyOrdersTest extends OrderTestCase {

	private static ListView list(BaseActivity activity) {
		return WeShopMyOrderView.getListView(pageView(activity));
	}

	/**
	 * The detail is ready only when it has loaded and its list shows one row per item of the
	 * order.
	 */
	private static BaseActivity detail(BaseActivity from) throws Exception {
		BaseActivity detail = opened(from);
		waitFor(() -> WeShopOrderDetailPage.getDetail(pageView(detail)) != null);
		waitForRows((ListView) ((WeShopOrderDetailPage) pageView(detail)).getChildAt(0), WeShopOrderDetailPage.getDetail(pageView(detail)).items.size());
		return detail;
	}

	@Test
	public void listShowsTheOrdersAndARowOpensItsDetail() throws Exception {
		BaseActivity activity = open("我的订单");
		waitForRows(list(activity), 3);
		// A row gives the order number and status, then the goods, the time, the price, the piece
		// count, and the actions.
		assertEquals(Arrays.asList("订单 1 · 待付款", "春季新款风衣", "2024-03-02 10:20", "¥299.00", "共1件商品", "联系卖家", "付款"), row(list(activity), 0));
		// a row's first action runs as it is: contacting the shop of the order's goods
		click(activity, "联系卖家");
		assertEquals("tel:4008001234", started(activity).getDataString());
		click(activity, "订单 1 · 待付款");
		BaseActivity detail = detail(activity);
		ListView lines = (ListView) ((WeShopOrderDetailPage) pageView(detail)).getChildAt(0);
		// On the detail page the first row is the product line with its actions, and the second
		// row is the order summary.
		assertEquals(Arrays.asList("待付款", "春季新款风衣", "米色 M", "¥299.00", "数量：1", "联系卖家", "付款"), row(lines, 0));
		assertEquals(Arrays.asList("订单 1", "待付款", "合计 ¥299.00", "下单时间", "2024-03-02 10:20"), row(lines, 1));
		// payment and evaluation stand out from the other actions
		TextView contact = (TextView) lines.getChildAt(0).findViewById(R.id.order_detail_first_action);
		// The pay action stands apart from the contact action: it uses 0xFFBF360C text on a bitmap
		// background, while contact uses white text.
		TextView pay = (TextView) lines.getChildAt(0).findViewById(R.id.order_detail_second_action);
		assertEquals(0xFFFFFFFF, contact.getCurrentTextColor());
		assertEquals(0xFFBF360C, pay.getCurrentTextColor());
		assertTrue(pay.getBackground() instanceof BitmapDrawable);
		// a product line opens its goods; the page's pay button pays without asking
		click(detail, "米色 M");
		assertEquals(ActionDispatcher.OPEN_DETAIL, actionOf(started(detail)).type);
		((ViewGroup) ((WeShopOrderDetailPage) pageView(detail)).getChildAt(1)).getChildAt(1).performClick();
		assertEquals(ActionDispatcher.PAY, actionOf(started(detail)).type);
		// The detail page's pay action has confirm false, so it pays without a question.
		assertFalse(WeShopOrderDetailPage.getDetail(pageView(detail)).actions.get(1).confirm);
	}

	@Test
	public void anOrderWithoutPiecesShowsAnEmptyRow() throws Exception {
		// The first order's goods get quantity 0, so its row shows no text and the next row
		// belongs to order 2.
		server.data.getJSONArray("orders").getJSONObject(0).getJSONArray("goods").getJSONObject(0).put("quantity", 0);
		BaseActivity activity = open("我的订单");
		waitForRows(list(activity), 3);
		assertTrue(row(list(activity), 0).isEmpty());
		assertEquals("订单 2 · 待评价", row(list(activity), 1).get(0));
	}

	@Test
	public void filteredListLoadsItsNextPageAtTheEnd() throws Exception {
		JSONArray orders = server.data.getJSONArray("orders");
		// Adds 24 copies of the third order with ids 10 to 33; together with the original, 25
		// orders match the filter.
		for (int i = 0; i < 24; i++) {
			orders.put(new JSONObject(orders.getJSONObject(2).toString()).put("id", 10 + i));
		}
		signIn("zhangsan", "123456");
		main launcher = launchMain();
		ActionItem filter = new ActionItem();
		filter.type = ActionDispatcher.MY_ORDERS;
		filter.actionParam = "FilterType=5";
		ActionDispatcher.dispatch(launcher, filter, null);
		BaseActivity activity = opened(launcher);
		waitForRows(list(activity), 20);
		WeShopMyOrderView view = pageView(activity);
		// Here 15 is the first visible row and 5 rows are visible, so 15 + 5 reaches the 20 loaded
		// rows; that is the end of the list, and it loads the last 5.
		view.onScroll(15, 5, 20);
		waitForRows(list(activity), 25);
		for (OrderEntry entry : WeShopMyOrderView.getOrders(view)) {
			assertTrue(entry.title.endsWith("待收货"));
		}
	}

	@Test
	public void failedStatusesAndErrorsShowTheirMessages() throws Exception {
		// With an empty login string, opening the module only shows the login prompt.
		UrlConfig.loginString = "";
		openModule("我的订单");
		assertEquals("请先登录", dialogText());
		BaseActivity activity = open("我的订单");
		waitForRows(list(activity), 3);
		ActionItem missing = new ActionItem();
		missing.type = ActionDispatcher.ORDER_DETAIL;
		missing.sourceId = "99";
		// An id that the server does not have opens the detail screen, which shows the server's
		// "订单不存在" message.
		ActionDispatcher.dispatch(activity, missing, null);
		opened(activity);
		assertEquals("订单不存在", dialogText());
		// After the server is stopped, opening an order must show a new dialog, which newDialog
		// detects by comparing it with the last dialog.
		server.stop();
		server = null;
		AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
		click(activity, "订单 1 · 待付款");
		opened(activity);
		shown = newDialog(shown);
		// a screen that finishes an evaluation has the list loaded again
		activity.onActivityResult(60234, 60235, null);
		assertTrue(shadowOf(newDialog(shown)).getMessage().length() > 0);
	}
}
