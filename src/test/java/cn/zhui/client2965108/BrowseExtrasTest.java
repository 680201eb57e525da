/*
 * Exercises four modules the launcher opens: the three-level region picker, the friend-dynamics
 * feed, logistics tracking and message history, each against the stub server's data. In the
 * region-picker tests each child screen is built from the intent its parent started. Its result is
 * then handed to the parent with receiveResult, so a result code travels up one level at a time.
 * For message history, the test checks the sent message on screen and then again in the server's
 * history as the other user sees it.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zhui.client2965108.component.MyScrollViewTo;
import cn.zhui.client2965108.component.MySendMessage;
import cn.zhui.client2965108.view.WeShopLogisticView;
import cn.zhui.client2965108.view.WeShopMessageHistroyListView;
import unnamed.CityInfo;

/** The city picker, friend dynamics, logistics and messages as the launcher opens them. */
public class BrowseExtrasTest extends DetailTestCase {

	/**
	 * Sets up a BaseActivity for an intent another screen started, as Android would on
	 * startActivity.
	 */
	private static BaseActivity start(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static ListView list(BaseActivity activity) throws Exception {
		// The page's list is its first child. Rows arrive after a background load, so without the
		// wait texts would read an empty list.
		ListView list = (ListView) ((ViewGroup) pageView(activity)).getChildAt(0);
		waitFor(() -> list.getChildCount() > 0);
		return list;
	}

	/**
	 * Every visible text of the list in order. On the city and district screens the chain picked
	 * so far heads the list, so those names come before the choices.
	 */
	private static List<String> rows(BaseActivity activity) throws Exception {
		return texts(list(activity));
	}

	@Test
	public void cityPickerHandsTheWholeChainBackToItsCaller() throws Exception {
		// The started intent is kept because receiveResult later needs the very intent the parent
		// launched.
		Intent toProvinces = started(tapModule("选择地区"));
		BaseActivity provinces = start(toProvinces);
		assertEquals(Arrays.asList("广东省", "浙江省"), rows(provinces));
		click(provinces, "广东省");
		Intent toCities = started(provinces);
		BaseActivity cities = start(toCities);
		assertEquals(Arrays.asList("广东省", "广州市", "深圳市"), rows(cities));
		// The heading row, the province just picked, is marked with select_color.
		assertEquals(cities.getResources().getColor(R.color.select_color), ((ColorDrawable) list(cities).getChildAt(0).getBackground()).getColor());
		click(cities, "广州市");
		Intent toDistricts = started(cities);
		BaseActivity districts = start(toDistricts);
		assertEquals(Arrays.asList("广东省", "广州市", "天河区", "越秀区"), rows(districts));
		click(districts, "越秀区");
		// A district has nothing below it, so picking one closes the screen with 10000 and the
		// chain.
		assertTrue(districts.isFinishing());
		assertEquals(10000, shadowOf(districts).getResultCode());

		// each level hands the chain up and closes, as Android delivers the results
		shadowOf(cities).receiveResult(toDistricts, 10000, shadowOf(districts).getResultIntent());
		assertTrue(cities.isFinishing());
		shadowOf(provinces).receiveResult(toCities, 10000, shadowOf(cities).getResultIntent());
		assertTrue(provinces.isFinishing());
		List<String> chain = new ArrayList<String>();
		// preCity holds CityInfo objects, one per level, province first.
		for (Object city : shadowOf(provinces).getResultIntent().getParcelableArrayListExtra("preCity")) {
			chain.add(((CityInfo) city).name);
		}
		assertEquals(Arrays.asList("广东省", "广州市", "越秀区"), chain);
	}

	@Test
	public void cityPickerGoesBackALevelOrOutAndSaysWhenNothingLiesBelow() throws Exception {
		BaseActivity provinces = openModule("选择地区");
		click(provinces, "浙江省");
		BaseActivity cities = opened(provinces);
		click(cities, "宁波市");
		// A city with no districts answers with a dialog and opens nothing.
		assertEquals("该地区没有下级地区", dialogText());
		click(cities, "杭州市");
		BaseActivity districts = opened(cities);
		// Tapping the city heading on the district screen closes it with result 0, one level back.
		click(districts, "杭州市");
		assertTrue(districts.isFinishing());
		assertEquals(0, shadowOf(districts).getResultCode());
		click(cities, "杭州市");
		Intent toDistricts = started(cities);
		districts = start(toDistricts);
		// Tapping the province heading answers 10001. Delivered to the cities screen, that code
		// closes it too, going back out a further level.
		click(districts, "浙江省");
		assertEquals(10001, shadowOf(districts).getResultCode());
		shadowOf(cities).receiveResult(toDistricts, 10001, null);
		assertTrue(cities.isFinishing());
	}

	@Test
	public void friendDynamicsShowTheFriendsTextAndPictureRows() throws Exception {
		signIn("zhangsan", "123456");
		BaseActivity activity = openModule("好友动态");
		ListView list = list(activity);
		// Two posts, each one row; the first carries two pictures in dynamic_images.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(Arrays.asList("lisi", "新买的风衣到了，很合身", "05-03 20:15", "赞 5"), texts(list.getChildAt(0)));
		assertEquals(2, ((ViewGroup) list.getChildAt(0).findViewById(R.id.dynamic_images)).getChildCount());
		assertEquals(Arrays.asList("wangwu", "推荐一家好店：微店旗舰店", "05-02 12:30", "赞 8"), texts(list.getChildAt(1)));
	}

	@Test
	public void friendDynamicsAskToSignInFirst() throws Exception {
		main launcher = launchMain();
		unnamed.ActionItem item = new unnamed.ActionItem();
		item.type = unnamed.ActionDispatcher.FRIEND_DYNAMICS;
		// Dispatching the action directly, with no sign-in, gets the sign-in dialog instead of a
		// list.
		unnamed.ActionDispatcher.dispatch(launcher, item, null);
		assertEquals("请先登录", dialogText());
	}

	@Test
	public void logisticsShowTheOrdersTrackingAndThatOfThePickedCompany() throws Exception {
		BaseActivity activity = openModule("物流查询");
		WeShopLogisticView view = pageView(activity);
		LinearLayout companies = WeShopLogisticView.getCompanyContainer(view);
		TextView tracking = (TextView) view.getChildAt(1);
		waitFor(() -> companies.getChildCount() == 3);
		assertEquals(Arrays.asList("顺丰速运", "圆通速递", "中通快递"), texts(companies));
		// Without any tap, the first company is selected and its tracking lines are shown.
		assertEquals("顺丰速运 SF1001001001\n05-01 10:00 已揽收\n05-02 08:30 运输中\n05-02 15:20 已签收", tracking.getText().toString());
		click(activity, "圆通速递");
		// The picked company turns company_selected while its lookup runs.
		assertEquals(activity.getResources().getColor(R.color.company_selected), ((ColorDrawable) companies.getChildAt(1).getBackground()).getColor());
		waitFor(() -> tracking.getText().toString().equals("圆通速递未查到该订单的物流信息"));
		click(activity, "顺丰速运");
		waitFor(() -> tracking.getText().toString().startsWith("顺丰速运 SF1001001001"));
	}

	@Test
	public void messagesLoadSendAndSlideTheNewOneIn() throws Exception {
		signIn("zhangsan", "123456");
		BaseActivity activity = openModule("消息记录");
		WeShopMessageHistroyListView view = pageView(activity);
		// The messages sit in the first child's first child; the input bar is the page's second
		// child.
		MyScrollViewTo messages = (MyScrollViewTo) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
		waitFor(() -> messages.getChildCount() == 2);
		assertEquals("lisi  05-01 09:00\n你好，风衣还有L码吗？", texts(messages).get(0));
		EditText input = MySendMessage.getInput((MySendMessage) view.getChildAt(1));
		input.setText("好的，谢谢");
		click(activity, "发送");
		// Sending appends a third message and clears the input.
		waitFor(() -> messages.getChildCount() == 3);
		assertTrue(texts(messages).get(2).endsWith("\n好的，谢谢"));
		assertEquals("", input.getText().toString());
		// The new message starts scrolled off, with a negative scroll, and slides to 0 within one
		// second of looper time.
		assertTrue(messages.getScrollY() < 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, messages.getScrollY());
		// the server keeps it for the other side too
		signIn("lisi", "654321");
		// After signing in as the other user, loginString holds that user's token, so this request
		// reads that user's history.
		String history = unnamed.HttpRequester.request(null, "http://127.0.0.1:" + serverPort() + "/weshop/message/wshistory.json?ToUser=zhangsan&LoginString="
				+ unnamed.UrlConfig.loginString, 0, false, false);
		assertTrue(history.contains("好的，谢谢"));
	}

	@Test
	public void messagesAskToSignInAndRefuseAnEmptyOne() throws Exception {
		BaseActivity activity = openModule("消息记录");
		assertEquals("请先登录", dialogText());
		// Dismissing first makes the next dialogText wait for a fresh dialog, not pass on this
		// one.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
		signIn("zhangsan", "123456");
		click(activity, "发送");
		assertEquals("消息不能为空", dialogText());
	}
}
