/*
 * Drives the receiver-address screens from the launcher against the test server, checking both the
 * screens and the server's `data` JSON after each change. Each test starts from `addresses()`,
 * which opens the list and waits for the server's two starting addresses. Results are handed back
 * by calling `onActivityResult` directly with the code the finished screen set, so the list
 * reloads only when a test passes that code on. The add test also returns a region chain through
 * the form's `onActivityResult`, where the city picker would put it.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2965108.view.WeShopSelectCityView;
import unnamed.ActionDispatcher;
import unnamed.CityInfo;
import unnamed.ReceiverAddress;
import unnamed.UrlConfig;

/** The receiver addresses from the launcher: pick one, open one, make it the default, edit one, add one. */
public class ReceiverAddressTest extends OrderTestCase {

	/**
	 * The address list is the page root's second child (index 1); a change to the page layout
	 * makes this cast fail instead of finding another list.
	 */
	private static ListView list(BaseActivity activity) {
		return (ListView) ((ViewGroup) pageView(activity)).getChildAt(1);
	}

	/**
	 * Blocks until both starting rows exist, so every test can index rows 0 and 1 at once.
	 */
	private BaseActivity addresses() throws Exception {
		BaseActivity activity = open("收货地址");
		waitForRows(list(activity), 2);
		return activity;
	}

	/**
	 * `address` is 1-based, like the ids the server hands out: `isDefault(2)` reads
	 * `receivers[1]`.
	 */
	private boolean isDefault(int address) throws Exception {
		JSONArray all = server.data.getJSONArray("receivers");
		return all.getJSONObject(address - 1).getBoolean("isDefault");
	}

	@Test
	public void listShowsTheAddressesAndPicksOne() throws Exception {
		BaseActivity activity = addresses();
		// Only the first address starts as the default, so only row 0 carries 默认 between the phone
		// number and the region.
		assertEquals(Arrays.asList("张三", "13800138000", "默认", "广东省 广州市 天河区 建国路 88 号", "100022"), row(list(activity), 0));
		assertFalse(row(list(activity), 1).contains("默认"));
		// A tap on the name picks the address: the list finishes with result 10002 and puts the
		// chosen `ReceiverAddress` under "ReceiverInfo", here id 2 for row 1.
		list(activity).getChildAt(1).findViewById(R.id.addressReceiverName).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(10002, shadowOf(activity).getResultCode());
		assertEquals(2, ((ReceiverAddress) shadowOf(activity).getResultIntent().getSerializableExtra("ReceiverInfo")).id);
	}

	@Test
	public void detailMakesTheDefaultAndEditsAndTheListLoadsAgain() throws Exception {
		BaseActivity activity = addresses();
		// A tap on the phone number opens the detail screen instead of picking.
		list(activity).getChildAt(1).findViewById(R.id.addressPhoneNumber).performClick();
		BaseActivity detail = opened(activity);
		assertTrue(texts(pageView(detail)).contains("浙江省 杭州市 西湖区 世纪大道 100 号"));
		click(detail, "设为默认地址");
		waitFor(detail::isFinishing);
		assertEquals(10003, shadowOf(detail).getResultCode());
		// The server moves the default flag, so exactly one address keeps it.
		assertTrue(isDefault(2));
		assertFalse(isDefault(1));
		// The list fetches again only after it receives 10003, and then row 1 shows 默认.
		activity.onActivityResult(60234, 10003, null);
		waitFor(() -> row(list(activity), 1).contains("默认"));

		list(activity).getChildAt(0).findViewById(R.id.addressPhoneNumber).performClick();
		detail = opened(activity);
		click(detail, "编辑");
		// 编辑 starts a new screen whose action type is `EDIT_RECEIVER`; the form is built from that
		// intent and filled from the address.
		Intent edit = started(detail);
		assertEquals(ActionDispatcher.EDIT_RECEIVER, actionOf(edit).type);
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, edit).setup().get();
		EditText name = (EditText) form.findViewById(R.id.receiver_name);
		assertEquals("张三", name.getText().toString());
		name.setText("张小三");
		click(form, "保存");
		waitFor(form::isFinishing);
		assertEquals(10001, shadowOf(form).getResultCode());
		assertEquals("张小三", server.data.getJSONArray("receivers").getJSONObject(0).getString("receiverName"));
		// The detail screen passes 10001 on as its own result, and only the list's
		// `onActivityResult` with 10001 makes it show the new name.
		detail.onActivityResult(60234, 10001, shadowOf(form).getResultIntent());
		assertEquals(10001, shadowOf(detail).getResultCode());
		activity.onActivityResult(60234, 10001, null);
		waitFor(() -> row(list(activity), 0).contains("张小三"));
	}

	private static CityInfo city(int id, String name) {
		CityInfo city = new CityInfo();
		city.id = id;
		city.name = name;
		return city;
	}

	@Test
	public void newAddressIsCheckedInOrderThenAdded() throws Exception {
		BaseActivity activity = addresses();
		click(activity, "新增收货地址");
		Intent add = started(activity);
		assertEquals(ActionDispatcher.ADD_RECEIVER, actionOf(add).type);
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, add).setup().get();
		// `fields` and `values` line up by index and hold one entry fewer than `toasts`, because
		// the region is checked first. Round 0 shows 请选择所在地区 and picks a region. Round i then
		// shows the i-th toast and fills `fields[i-1]`: round 1 fills the address, and so on up to
		// round 4, which fills the post code. After the loop every field is set.
		int[] fields = { R.id.receiver_address, R.id.receiver_name, R.id.receiver_mobile, R.id.receiver_post_code };
		String[] values = { "科技园 1 号", "李四", "13900139000", "518057" };
		String[] toasts = { "请选择所在地区", "请填写详细地址", "请填写收货人", "请填写手机号码", "请填写邮政编码" };
		for (int i = 0; i < toasts.length; i++) {
			click(form, "保存");
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			if (i == 0) {
				// the region row opens the city picker on the provinces, which hands back the chain of the region
				form.findViewById(R.id.receiver_region).performClick();
				BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, started(form)).setup().get();
				assertTrue(pageView(picker) instanceof WeShopSelectCityView);
				waitFor(() -> texts(pageView(picker)).containsAll(Arrays.asList("广东省", "浙江省")));
				// The chain runs from province to district. The saved address joins the names and
				// stores the last id, 221, as its district.
				form.onActivityResult(60234, 10000, new Intent().putParcelableArrayListExtra("preCity",
						new ArrayList<CityInfo>(Arrays.asList(city(2, "广东省"), city(22, "深圳市"), city(221, "南山区")))));
			} else {
				((EditText) form.findViewById(fields[i - 1])).setText(values[i - 1]);
			}
		}
		// signed out, the server refuses it
		String login = UrlConfig.loginString;
		// An empty login string makes the server refuse with 请先登录. It is restored so that the next
		// save goes through.
		UrlConfig.loginString = "";
		click(form, "保存");
		assertEquals("请先登录", dialogText());
		UrlConfig.loginString = login;
		click(form, "保存");
		waitFor(form::isFinishing);
		assertEquals(10003, shadowOf(form).getResultCode());
		ReceiverAddress added = (ReceiverAddress) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
		// The server gives the new address the next id, 3. `fullAddress` puts the region names
		// before the detailed address.
		assertEquals(3, added.id);
		assertEquals("广东省 深圳市 南山区 科技园 1 号", added.fullAddress);
		assertEquals(221, server.data.getJSONArray("receivers").getJSONObject(2).getInt("districtId"));
		activity.onActivityResult(60234, 10003, null);
		// After 10003 the list loads again and shows all three addresses.
		waitForRows(list(activity), 3);
		assertEquals(View.VISIBLE, list(activity).getVisibility());
	}
}
