package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2965108.view.WeShopMyOrderView;
import unnamed.ActionDispatcher;
import unnamed.AlipayPayer;
import unnamed.UnionPayHelper;

/** Paying an order from my orders: the ways to pay, Alipay and UnionPay through their stand-ins (unpaid unless a test says so). */
public class PaymentTest extends OrderTestCase {

	@After
	public void unpaid() {
		AlipayPayer.resultStatus = "6001";
		AlipayPayer.result = null;
		UnionPayHelper.installed = false;
	}

	private Intent payIntent;

	/** My orders' first order, its payment confirmed: the pay screen with the ways to pay. */
	private PaylistActivity payScreen() throws Exception {
		BaseActivity orders = open("我的订单");
		waitForRows(WeShopMyOrderView.getListView(pageView(orders)), 3);
		click(orders, "付款");
		assertEquals("确定要付款吗？", dialogText());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		payIntent = started(orders);
		assertEquals(ActionDispatcher.PAY, actionOf(payIntent).type);
		// the payment's parameters are completed first; the first action gets the seller
		assertEquals("&itemid=1&OID=1", actionOf(payIntent).actionParam);
		assertEquals("&toUID=101", WeShopMyOrderView.getOrders(pageView(orders)).get(0).actions.get(0).actionParam);
		return ways(Robolectric.buildActivity(PaylistActivity.class, payIntent).setup().get());
	}

	private static PaylistActivity ways(PaylistActivity activity) throws Exception {
		waitForRows((ListView) activity.body.getChildAt(0), 2);
		return activity;
	}

	/** Picks a way to pay and waits for the dialog it ends with. */
	private static AlertDialog pay(PaylistActivity activity, String way) throws Exception {
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		click(activity, way);
		return ended(shown);
	}

	/** The first dialog after that one that is not a progress. */
	private static AlertDialog ended(AlertDialog shown) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != shown && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void alipayAnswersUnpaidFailsItsCheckOrPays() throws Exception {
		PaylistActivity activity = payScreen();
		assertEquals("支付已取消", shadowOf(pay(activity, "支付宝")).getMessage().toString());
		assertFalse(activity.isFinishing());
		AlipayPayer.resultStatus = "9000";
		AlipayPayer.result = "out_trade_no=\"1\"&sign=\"forged\"";
		assertEquals("支付结果校验失败，请联系卖家", shadowOf(pay(activity, "支付宝")).getMessage().toString());
		AlipayPayer.result = null;
		click(activity, "支付宝");
		waitFor(activity::isFinishing);
		// an order that no longer waits for payment
		server.data.getJSONArray("orders").getJSONObject(0).put("status", 4);
		activity = ways(Robolectric.buildActivity(PaylistActivity.class, payIntent).setup().get());
		assertEquals("订单无需支付", shadowOf(pay(activity, "支付宝")).getMessage().toString());
	}

	@Test
	public void unionPayWithoutItsPluginOffersARetryAndPaysOnceInstalled() throws Exception {
		PaylistActivity activity = payScreen();
		AlertDialog missing = pay(activity, "银联支付");
		assertEquals("尚未安装银联支付控件", shadowOf(missing).getMessage().toString());
		missing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog again = ended(missing);
		assertEquals("尚未安装银联支付控件", shadowOf(again).getMessage().toString());
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !again.isShowing());
		UnionPayHelper.installed = true;
		click(activity, "银联支付");
		waitFor(() -> !PaylistActivity.getHandler(activity).hasMessages(0) && PaylistActivity.getPayResponse(activity) != null);
		// the plugin's answer
		activity.onActivityResult(10, -1, new Intent().putExtra("pay_result", "success"));
		AlertDialog paid = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付成功", shadowOf(paid).getMessage().toString());
		paid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(activity::isFinishing);
	}
}
