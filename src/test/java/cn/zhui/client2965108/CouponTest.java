/*
 * Checks the my-coupons screen against the stub server's coupon data. It covers the list rows,
 * accepting and rejecting offered coupons, the usable filter, drawing a coupon by key, paging, and
 * the empty state. Coupon states are checked both on screen and in server.data, so each action
 * must reach the server.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Coupon;

/** My coupons from the launcher: the pages, the usable ones, accepting, rejecting, drawing by key, links. */
public class CouponTest extends OrderTestCase {

	private MyCouponActivity coupons() throws Exception {
		// Signs in before launching so the screen opens with that user's coupons; openedScreen
		// builds the activity the tap started.
		signIn("zhangsan", "123456");
		main launcher = launchMain();
		click(launcher, "我的优惠券");
		return openedScreen(launcher);
	}

	private static int state(JSONArray coupons, int logId) throws Exception {
		// Assumes logIds run 1, 2, 3 and so on in array order, so logId 3 is read from index 2.
		return coupons.getJSONObject(logId - 1).getInt("state");
	}

	@Test
	public void offeredCouponsAreAcceptedOrRejectedAndTheUsableOnesFiltered() throws Exception {
		MyCouponActivity activity = coupons();
		ListView list = MyCouponActivity.getCouponListView(activity);
		waitForRows(list, 6);
		assertEquals(Arrays.asList("满200减20  ￥20.00  已领取"), row(list, 1));
		assertEquals(Arrays.asList("新人10元  ￥10.00  待领取", "领取", "拒绝"), row(list, 3));
		JSONArray all = server.data.getJSONArray("coupons");
		// The first accept and reject buttons on screen belong to rows 3 and 4, which is why those
		// are the rows that change.
		click(activity, "领取");
		waitFor(() -> row(list, 3).equals(Arrays.asList("新人10元  ￥10.00  已领取")));
		assertEquals(1, state(all, 3));
		click(activity, "拒绝");
		waitFor(() -> row(list, 4).equals(Arrays.asList("满100减10  ￥10.00  已拒绝")));
		assertEquals(-1, state(all, 4));
		// The usable filter leaves two coupons, each with state 1, the state an accepted coupon
		// gets.
		click(activity, "可用");
		waitFor(() -> MyCouponActivity.getCoupons(activity).size() == 2);
		for (Coupon coupon : MyCouponActivity.getCoupons(activity)) {
			assertEquals(1, coupon.state);
		}
		// a coupon's link opens what it is for
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(started(activity).hasExtra("HtmlPageInfo"));
	}

	private static void draw(MyCouponActivity activity, String key) {
		// Resets toasts so that toast() reports only this draw's message.
		ShadowToast.reset();
		click(activity, "兑换优惠券");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) find(dialog.getWindow().getDecorView(), EditText.class, null)).setText(key);
		click(dialog, "确定");
		// The key dialog closes on confirm whatever the key, even an empty one.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void couponIsDrawnByItsKey() throws Exception {
		MyCouponActivity activity = coupons();
		ListView list = MyCouponActivity.getCouponListView(activity);
		waitForRows(list, 6);
		// An empty key leaves the progress dialog hidden.
		draw(activity, "");
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
		draw(activity, "NOPE");
		assertEquals("兑换码无效", toast());
		draw(activity, "SPRING8");
		Dialog progress = MyCouponActivity.getProgressDialog(activity);
		// A good key shows a new dialog after the progress one, naming the drawn coupon.
		waitFor(() -> ShadowDialog.getLatestDialog() != progress && ShadowDialog.getLatestDialog().isShowing());
		Dialog drawn = ShadowDialog.getLatestDialog();
		assertTrue(texts(drawn.getWindow().getDecorView()).contains("春季8元券  ￥8.00"));
		click(drawn, "确定");
		// Confirming puts the drawn coupon at row 1 as accepted.
		assertEquals("春季8元券  ￥8.00  已领取", row(list, 1).get(0));
		draw(activity, "SPRING8");
		assertEquals("该兑换码已兑换过", toast());
		// no server: the progress closes and the failure is told
		server.stop();
		server = null;
		draw(activity, "SPRING9");
		assertEquals("网络连接失败，请检查网络", toast());
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
	}

	@Test
	public void pagesLoadOnToTheLastAndAnEmptyListSaysSo() throws Exception {
		JSONArray all = server.data.getJSONArray("coupons");
		// Adds 23 copies of the first coupon with logIds following the last one, for 6 + 23 = 29
		// coupons. The first page shows 24, and one load-more brings the remaining 5 and sets
		// isLastPage.
		for (int i = 0; i < 23; i++) {
			all.put(new JSONObject(all.getJSONObject(0).toString()).put("logId", all.length() + 1));
		}
		MyCouponActivity activity = coupons();
		ListView list = MyCouponActivity.getCouponListView(activity);
		waitForRows(list, 24);
		assertFalse(MyCouponActivity.getCouponListView(activity).isLastPage);
		MyCouponActivity.getCouponListView(activity).startLoadMore();
		waitForRows(list, 29);
		assertTrue(MyCouponActivity.getCouponListView(activity).isLastPage);
		// A refresh starts again from the first page, back to 24 rows.
		activity.onRefresh();
		waitForRows(list, 24);

		// After switching user and refreshing, the list hides and the empty view shows.
		signIn("lisi", "654321");
		activity.onRefresh();
		waitFor(() -> MyCouponActivity.getEmptyView(activity).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
	}
}
