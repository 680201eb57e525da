/*
 * Follows an order through the submit screen: bought again from a finished order or bought
 * directly, then sent to the server. The test changes the count, coupon, receiver, delivery days
 * and comment through the screen's dialogs and activity results, checks the total after each
 * change, and reads the placed order back from the server's JSON data. A paid order continues to
 * PaylistActivity, while a total of zero goes to the done screen; submitting the same order again
 * is refused.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2965108.component.MyRange;
import cn.zhui.client2965108.view.WeShopMyOrderView;
import cn.zhui.client2965108.view.WeShopOrderDoneView;
import cn.zhui.client2965108.view.WeShopOrderSubmitView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ReceiverAddress;
import unnamed.ReceiverInfo;

/** Buying one item (code 230): count, coupon, receiver, days to send, comment; then payment or the bought screen. */
public class OrderSubmitTest extends OrderTestCase {

	/**
	 * The order loads asynchronously, and the screen's views are read only after it exists.
	 */
	private static WeShopOrderSubmitView submitView(BaseActivity activity) throws Exception {
		WeShopOrderSubmitView view = pageView(activity);
		waitFor(() -> WeShopOrderSubmitView.getOrder(view) != null);
		return view;
	}

	private static String total(WeShopOrderSubmitView view) {
		return WeShopOrderSubmitView.getTotalView(view).getText().toString();
	}

	/**
	 * Types the value into the range widget's input, where the widget applies its limits.
	 */
	private static void setRange(Dialog dialog, int value) {
		MyRange.getInput((MyRange) find(dialog.getWindow().getDecorView(), MyRange.class, null)).setText(String.valueOf(value));
	}

	@Test
	public void doneOrderIsBoughtAgainWithItsCountCouponReceiverAndDays() throws Exception {
		// With status 9 the second order's row offers "再次购买", which starts a buy with its item,
		// SKU and count.
		server.data.getJSONArray("orders").getJSONObject(1).put("status", 9);
		BaseActivity orders = open("我的订单");
		waitForRows(WeShopMyOrderView.getListView(pageView(orders)), 3);
		click(orders, "再次购买");
		Intent buy = started(orders);
		assertEquals("&ItemId=1&SkuID=11&BuyCount=1", actionOf(buy).actionParam);
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, buy).setup().get();
		WeShopOrderSubmitView view = submitView(activity);
		assertTrue(texts(view).containsAll(Arrays.asList("春季新款风衣  ¥299.00", "规格：米色 M", "默认配送", "自动使用最优惠的优惠券", "已优惠 ¥20.00", "张三",
				"广东省 广州市 天河区 建国路 88 号", "3 天内发货")));
		// ¥299.00 less the ¥20.00 coupon is 279, and the extra 10 brings the shown total to
		// ¥289.00.
		assertEquals("合计：¥289.00", total(view));
		click(activity, "查看商品");
		ActionItem bought = actionOf(started(activity));
		assertEquals(ActionDispatcher.ITEM_DETAIL, bought.type);
		assertEquals("ItemID=1", bought.actionParam);
		click(activity, "1");
		Dialog count = ShadowDialog.getLatestDialog();
		assertTrue(texts(count.getWindow().getDecorView()).contains("5"));
		// steps of one, never past the most that can be bought
		setRange(count, 9);
		EditText input = MyRange.getInput((MyRange) find(count.getWindow().getDecorView(), MyRange.class, null));
		assertEquals("5", input.getText().toString());
		// a pasted run of digits is cut and capped the same way
		input.setText("123456789012");
		assertEquals("5", input.getText().toString());
		// Two steps down from 5 leave a count of 3, and 3 × 299 − 20 + 10 = 887.
		click(count, "－");
		click(count, "－");
		click(count, "确定");
		waitFor(() -> total(view).equals("合计：¥887.00"));
		assertEquals("3", WeShopOrderSubmitView.getCountView(view).getText().toString());
		click(activity, "自动使用最优惠的优惠券");
		ListView coupons = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
		// Picking the second coupon shows its title and hides the coupon panel.
		coupons.performItemClick(coupons.getChildAt(1), 1, 1);
		assertEquals("20.00元满减券", WeShopOrderSubmitView.getCouponTextView(view).getText().toString());
		assertEquals(View.GONE, WeShopOrderSubmitView.getCouponPanel(view).getVisibility());
		// another receiver, in the shop's province: no freight
		click(activity, "张三");
		Intent receivers = started(activity);
		ReceiverAddress shanghai = ((ReceiverInfo) receivers.getSerializableExtra("ReceiverInfo")).addresses.get(1);
		// The second address is returned as if picked on the receivers screen; it drops the 10, so
		// the total becomes ¥877.00.
		activity.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", shanghai));
		waitFor(() -> total(view).equals("合计：¥877.00"));
		click(activity, "3 天内发货");
		Dialog days = ShadowDialog.getLatestDialog();
		setRange(days, 5);
		click(days, "确定");
		assertTrue(texts(view).contains("5 天内发货"));
		((EditText) find(view, EditText.class, "买家留言")).setText("送人的");
		// Submitting opens the pay screen for seller 101; the new order is the server's fifth
		// entry and keeps 877, the comment, 5 days, and the coupon state 2.
		click(activity, "提交订单");
		Intent pay = started(activity);
		assertEquals(PaylistActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("101", pay.getStringExtra("toUID"));
		JSONObject order = server.data.getJSONArray("orders").getJSONObject(4);
		assertEquals(pay.getStringExtra("TID"), String.valueOf(order.getInt("id")));
		assertEquals(877, order.getDouble("total"), 0.001);
		assertEquals("送人的", order.getString("comment"));
		assertEquals("5", order.getString("deliver"));
		assertEquals(2, server.data.getJSONArray("coupons").getJSONObject(0).getInt("state"));
	}

	@Test
	public void withoutAReceiverTheAddFormComesFirstAndAFreeOrderIsPlaced() throws Exception {
		// lisi gets a 100.00 coupon, which brings this order's total down to ¥0.00.
		server.data.getJSONArray("coupons").put(new JSONObject().put("logId", 5).put("user", "lisi").put("couponId", 16).put("type", 3)
				.put("title", "百元券").put("amount", "100.00").put("state", 1));
		signIn("lisi", "654321");
		main launcher = launchMain();
		ActionItem item = new ActionItem();
		item.type = ActionDispatcher.BUY;
		item.actionParam = "&ItemId=3&SkuID=31&BuyCount=1";
		ActionDispatcher.dispatch(launcher, item, null);
		BaseActivity activity = opened(launcher);
		WeShopOrderSubmitView view = submitView(activity);
		// lisi has no receiver yet, so submitting first asks for an address.
		click(activity, "提交订单");
		assertEquals("请填写收货地址！", dialogText());
		click(activity, "＋ 添加收货地址");
		assertEquals(ActionDispatcher.ADD_RECEIVER, actionOf(started(activity)).type);
		// The new address is added to the server and returned the way the add form returns it.
		server.data.getJSONArray("receivers").put(new JSONObject(server.data.getJSONArray("receivers").getJSONObject(1).toString()).put("id", 3)
				.put("user", "lisi"));
		ReceiverAddress added = ReceiverAddress.parse(server.data.getJSONArray("receivers").getJSONObject(2));
		activity.onActivityResult(60234, 10003, new Intent().putExtra("ReceiverInfo", added));
		waitFor(() -> total(view).equals("合计：¥0.00"));
		// A zero total skips payment and opens the done screen, which names seller 101 and links
		// to my orders.
		click(activity, "提交订单");
		Intent done = started(activity);
		assertEquals(ActionDispatcher.BUY_OK, actionOf(done).type);
		BaseActivity placed = Robolectric.buildActivity(BaseActivity.class, done).setup().get();
		assertTrue(pageView(placed) instanceof WeShopOrderDoneView);
		assertTrue(texts(pageView(placed)).containsAll(Arrays.asList("订单已提交", "卖家：101")));
		click(placed, "查看我的订单");
		assertEquals(ActionDispatcher.MY_ORDERS, actionOf(started(placed)).type);
		// the same order again: the server refuses it
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// Submitting the same order again must bring a new dialog with the server's refusal.
		click(activity, "提交订单");
		assertEquals("订单已提交，请勿重复提交", shadowOf(newDialog(shown)).getMessage().toString());
	}
}
