/*
 * Tests the cart page from the launcher: per-shop subtotals with freight, the shipping choice,
 * coupons and notes, switching and adding receivers, quantity edits, and submitting to payment.
 * After a submit it checks the page's texts and also what the stub server stored. Results from the
 * receiver screens are fed back by calling onActivityResult directly with the extra those screens
 * answer.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2965108.view.WeShopOrderCartView;
import unnamed.ActionDispatcher;
import unnamed.CartAdapter;
import unnamed.CartEntry;
import unnamed.ReceiverAddress;
import unnamed.ReceiverInfo;

/** The cart from the launcher: its shops and lines, options, coupons, notes, receiver and freight, and its submit. */
public class CartTest extends OrderTestCase {

	/**
	 * The list is the page's second child; rows counts shop headers as well as lines.
	 */
	private static WeShopOrderCartView cart(BaseActivity activity, int rows) throws Exception {
		WeShopOrderCartView view = pageView(activity);
		waitForRows((ListView) view.getChildAt(1), rows);
		return view;
	}

	private static String total(WeShopOrderCartView view) {
		return WeShopOrderCartView.getTotalText(view).getText().toString();
	}

	@Test
	public void cartIsShownChangedAndSubmittedToPayment() throws Exception {
		BaseActivity activity = open("购物车");
		WeShopOrderCartView view = cart(activity, 3);
		ListView list = (ListView) view.getChildAt(1);
		// The first row is the shop header: 3 items for 417 plus 10 freight.
		assertTrue(row(list, 0).containsAll(java.util.Arrays.asList("微店旗舰店", "正品保证", "3件  ", "小计 ¥417.00", "快递", "运费详情", "¥10.00  快递")));
		assertTrue(row(list, 1).containsAll(java.util.Arrays.asList("春季新款风衣 米色 M", "¥299.00")));
		// 417 + 10 = 427.
		assertEquals("合计：¥427.00", total(view));
		click(activity, "运费详情");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(() -> row(list, 0).contains("顺丰快递（已选）"));
		((CheckBox) find(view, CheckBox.class, "使用 满200减20（减 ¥20.00）")).setChecked(true);
		// The coupon takes 20 off: 427 - 20 = 407.
		assertEquals("合计：¥407.00", total(view));
		((EditText) find(view, EditText.class, "给卖家留言")).setText("请尽快发货");
		// the receiver list answers another address: its freight is quoted again
		click(activity, "13800138000");
		Intent addresses = started(activity);
		assertEquals(ActionDispatcher.RECEIVERS, actionOf(addresses).type);
		ReceiverAddress shanghai = ((ReceiverInfo) addresses.getSerializableExtra("ReceiverInfo")).addresses.get(1);
		// Hands back the receiver list's second address as a change result.
		activity.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", shanghai));
		// 397 is 10 below 407; the change comes from the freight quoted for the new address.
		waitFor(() -> total(view).equals("合计：¥397.00"));
		assertTrue(texts(view).contains("收货地址： 张三  世纪大道 100 号"));
		waitFor(() -> row(list, 0).contains("运费"));
		click(activity, "提交订单");
		Intent pay = started(activity);
		assertEquals(PaylistActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("5", pay.getStringExtra("TIDs"));
		assertEquals(2, ((ArrayList<?>) pay.getSerializableExtra("PayTypeList")).size());
		// Submitting opens the payment list for order 5 with two pay types and sets result 10009.
		assertEquals(10009, shadowOf(activity).getResultCode());
		// The new order is the fifth stored; it keeps the note, the final total, and the coupon
		// now in state 2.
		JSONObject order = server.data.getJSONArray("orders").getJSONObject(4);
		assertEquals("请尽快发货", order.getString("comment"));
		assertEquals(397, order.getDouble("total"), 0.001);
		assertEquals(2, server.data.getJSONArray("coupons").getJSONObject(0).getInt("state"));
	}

	@Test
	public void aRecycledQuantityFieldChangesOnlyTheLineItShows() throws Exception {
		BaseActivity activity = open("购物车");
		WeShopOrderCartView view = cart(activity, 3);
		ListView list = (ListView) view.getChildAt(1);
		// Lays out the second row so its view can be passed back as a recycled one.
		row(list, 1);
		CartAdapter adapter = (CartAdapter) list.getAdapter();
		View recycled = adapter.getView(2, list.getChildAt(1), list);
		((EditText) recycled.findViewById(R.id.edit_text_cart_quantity)).setText("3");
		// The line at position 1 keeps quantity 1 after the field is edited.
		assertEquals(1, ((CartEntry) adapter.getItem(1)).quantity);
		waitFor(() -> total(view).equals("合计：¥486.00"));
	}

	@Test
	public void withoutAReceiverTheAddFormComesFirst() throws Exception {
		signIn("lisi", "654321");
		BaseActivity activity = openModule("购物车");
		WeShopOrderCartView view = cart(activity, 2);
		// This user has no receiver yet, so submitting is refused with a dialog.
		assertEquals("合计：¥69.00", total(view));
		click(activity, "提交订单");
		assertEquals("请填写收货地址！", dialogText());
		click(activity, "＋ 添加收货地址");
		Intent add = started(activity);
		assertEquals(ActionDispatcher.ADD_RECEIVER, actionOf(add).type);
		// IsFirst marks the form as the user's first address.
		assertTrue(add.getBooleanExtra("IsFirst", false));
		// the add form answers the address it saved
		server.data.getJSONArray("receivers").put(new JSONObject(server.data.getJSONArray("receivers").getJSONObject(1).toString()).put("id", 3)
				.put("user", "lisi"));
		// The copied receiver, now with this user and id 3, is the address the form would answer.
		ReceiverAddress added = ReceiverAddress.parse(server.data.getJSONArray("receivers").getJSONObject(2));
		activity.onActivityResult(60234, 10003, new Intent().putExtra("ReceiverInfo", added));
		waitFor(() -> total(view).equals("合计：¥59.00") && row((ListView) view.getChildAt(1), 1).size() > 0);
		((EditText) find(view, EditText.class, "改数量")).setText("2");
		// 118 is exactly twice 59.
		waitFor(() -> total(view).equals("合计：¥118.00"));
		click(activity, "提交订单");
		assertEquals(PaylistActivity.class.getName(), started(activity).getComponent().getClassName());
		// the cart is empty now: the server refuses it
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		click(activity, "提交订单");
		assertEquals("购物车已变更，请刷新后再提交", shadowOf(newDialog(shown)).getMessage().toString());
		// After the refusal, the continue button opens an HTML page.
		click(activity, "继续逛逛");
		assertTrue(started(activity).hasExtra("HtmlPageInfo"));
	}
}
