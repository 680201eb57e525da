/*
 * Checks the user page and the home pages after a login, sending clicks and then checking the
 * requests the screens start and the views they refresh. `userPage()` signs in, opens the module,
 * waits until loading has finished and empties the queue of started screens, so later queue reads
 * see only what each test started. Returns from screens started for a result are delivered by hand
 * with `receiveResult`, and each one makes the page load again. `get` calls the server directly,
 * through `HttpRequester`, to log in by phone, log out or check in outside the screens.
 */
package cn.zhui.client2965108;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2965108.view.CommodityDetailPageView;
import cn.zhui.client2965108.view.WeShopMyOrderView;
import cn.zhui.client2965108.view.WeShopPersonalCenterView;
import cn.zhui.client2965108.view.WeShopUserInfoView;
import unnamed.ActionItem;
import unnamed.HttpRequester;
import unnamed.UrlConfig;

/** The user page and the home pages, as the launcher and the links open them, after a login. */
public class UserPagesTest extends DetailTestCase {

	/**
	 * Sends a plain GET to the test server on its current port and returns the response body as a
	 * string.
	 */
	private String get(String path) throws Exception {
		return HttpRequester.request(null, "http://127.0.0.1:" + serverPort() + path, 0, false, true);
	}

	private WeShopUserInfoView userPage() throws Exception {
		signIn("zhangsan", "123456");
		WeShopUserInfoView view = pageView(openModule("用户中心"));
		waitFor(() -> WeShopUserInfoView.getLoadingView(view).getVisibility() == View.GONE);
		// the started screens are kept for the whole test: the launcher's start of this one goes
		while (shadowOf(WeShopUserInfoView.getActivity(view)).getNextStartedActivityForResult() != null) {
		}
		return view;
	}

	@Test
	public void userPageShowsTheUserAndCountsTheirOrdersByStatus() throws Exception {
		WeShopUserInfoView view = userPage();
		assertTrue(texts(view).containsAll(asList("zhangsan", "我的主页 · 积分 15 · 等级 2", "精选好货", "店主的主页", "提交申请")));
		assertTrue(String.valueOf(WeShopUserInfoView.getAvatarView(view).getTag()).startsWith("http://127.0.0.1:18080/files/icon_person.png?Width="));
		// statuses 3, 5 and 8 have an order each, the others none
		assertEquals("1", WeShopUserInfoView.getFirstCountView(view).getText().toString());
		assertEquals("1", WeShopUserInfoView.getThirdCountView(view).getText().toString());
		assertEquals("1", WeShopUserInfoView.getFourthCountView(view).getText().toString());
		// A count of zero hides its view as `GONE` instead of showing 0.
		for (View none : asList(WeShopUserInfoView.getSecondCountView(view), WeShopUserInfoView.getFifthCountView(view))) {
			assertEquals(View.GONE, none.getVisibility());
		}
		// the progress bar ran its whole way meanwhile
		waitFor(() -> ((ProgressBar) WeShopUserInfoView.getLoadingView(view)).getProgress() == 100);
	}

	@Test
	public void eachOrderFilterOpensMyOrdersAndItsReturnCountsAgain() throws Exception {
		WeShopUserInfoView view = userPage();
		BaseActivity activity = WeShopUserInfoView.getActivity(view);
		String[] labels = { "待付款", "待发货", "待收货", "待评价", "退款/售后" };
		// `filters` lines up with `labels`. Each tap starts request 60234 with an `ActionItem` of
		// type 232 whose parameter is `FilterType=` followed by the matching number.
		int[] filters = { 3, 4, 5, 8, 6 };
		IntentForResult orders = null;
		for (int i = 0; i < labels.length; i++) {
			click(activity, labels[i]);
			orders = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(60234, orders.requestCode);
			ActionItem item = (ActionItem) orders.intent.getSerializableExtra("ActionItem");
			assertEquals(232, item.type);
			assertEquals("FilterType=" + filters[i], item.actionParam);
		}
		// Only the last intent, 退款/售后, is built, to check that it opens the orders view.
		assertTrue(pageView(Robolectric.buildActivity(BaseActivity.class, orders.intent).setup().get()) instanceof WeShopMyOrderView);
		// the order to pay was paid meanwhile
		server.data.getJSONArray("orders").getJSONObject(0).put("status", 4);
		// Even a cancelled return counts again. Order 0 moved from status 3 to 4, so the first
		// view hides and the second shows 1.
		shadowOf(activity).receiveResult(orders.intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> "1".equals(WeShopUserInfoView.getSecondCountView(view).getText().toString()));
		assertEquals(View.GONE, WeShopUserInfoView.getFirstCountView(view).getVisibility());
		assertEquals(View.VISIBLE, WeShopUserInfoView.getSecondCountView(view).getVisibility());
	}

	@Test
	public void theEntryOpensTheOwnHomePageAndItsReturnReloadsTheEntry() throws Exception {
		WeShopUserInfoView view = userPage();
		BaseActivity activity = WeShopUserInfoView.getActivity(view);
		// The entry reads the points and level. Checking in on the home page raises the points to
		// 16, and the return to the user page reloads the entry with the new number.
		click(activity, "我的主页 · 积分 15 · 等级 2");
		waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		IntentForResult home = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(60234, home.requestCode);
		BaseActivity homeScreen = Robolectric.buildActivity(BaseActivity.class, home.intent).setup().get();
		click(homeScreen, "签到");
		waitFor(() -> texts(homeScreen.body).contains("积分 16"));
		shadowOf(activity).receiveResult(home.intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> texts(view).contains("我的主页 · 积分 16 · 等级 2"));
	}

	@Test
	public void sectionsRunTheirFirstItemAndTheRequestButtonSendsItsCode() throws Exception {
		BaseActivity activity = WeShopUserInfoView.getActivity(userPage());
		// A section's title runs its first item: 精选好货 opens a product detail, and 店主的主页 opens the
		// owner's home page with the owner's points and description.
		click(activity, "精选好货");
		assertTrue(pageView(opened(activity)) instanceof CommodityDetailPageView);
		click(activity, "店主的主页");
		BaseActivity owner = opened(activity);
		assertTrue(texts(owner.body).containsAll(asList("林小店", "积分 320", "专注春夏女装十年，每周上新。")));
		// 241's screen is not known: the dispatcher says so
		click(activity, "提交申请");
		assertEquals("暂不支持此功能", dialogText());
	}

	/**
	 * Opens the options from 设置 and checks the extras. The default for "HideAccount" is the
	 * opposite of the expected value, so a missing extra fails the check. 切换账号 is listed only when
	 * the account switch is not hidden.
	 */
	private OptionListActivity settings(BaseActivity activity, boolean hideAccount) throws Exception {
		click(activity, "设置");
		IntentForResult options = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(60234, options.requestCode);
		assertTrue(options.intent.getBooleanExtra("isFromUserInfo", false));
		assertEquals(hideAccount, options.intent.getBooleanExtra("HideAccount", !hideAccount));
		OptionListActivity screen = Robolectric.buildActivity(OptionListActivity.class, options.intent).setup().get();
		assertEquals(!hideAccount, texts(screen.body).contains("切换账号"));
		return screen;
	}

	@Test
	public void settingsOpenTheOptionsWhereALogoutClosesTheUserPage() throws Exception {
		BaseActivity activity = WeShopUserInfoView.getActivity(userPage());
		OptionListActivity options = settings(activity, false);
		// The logout needs the positive button of its confirmation dialog. The options screen then
		// finishes, and its result, passed back to the user page, finishes that page too.
		click(options, "退出登录");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(options::isFinishing);
		shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivity(), shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPhoneLoginHidesTheAccountSwitch() throws Exception {
		get("/weshop/login/WsUserLoginSendPhoneCode.json?phone=13800138000");
		MyApplication.session = new JSONObject(get("/weshop/login/WsUserLoginByPhone.json?phone=13800138000&code=" + server.accounts.codeFor("13800138000")))
				.getString("session");
		WeShopUserInfoView view = pageView(openModule("用户中心"));
		// After a phone login the options hide the account switch.
		settings(WeShopUserInfoView.getActivity(view), true);
	}

	@Test
	public void manageAccountsShowsTheUserPage() throws Exception {
		signIn("zhangsan", "123456");
		main launcher = launchMain();
		// The launcher's 切换 opens account management, whose 用户信息 opens a screen that hosts the
		// user view as its body's first child.
		click(launcher, "切换");
		ManageAccountActivity accounts = next(launcher);
		click(accounts, "用户信息");
		UserInfoActivity screen = next(accounts);
		waitFor(() -> screen.body.getChildCount() > 0 && texts(screen.body).contains("zhangsan"));
		assertTrue(screen.body.getChildAt(0) instanceof WeShopUserInfoView);
	}

	@Test
	public void theServerSaysWhyAPageIsMissing() throws Exception {
		// Before any sign-in, both modules answer with 请先登录 in a dialog.
		tapModule("用户中心");
		assertEquals("请先登录", dialogText());
		AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
		tapModule("我的主页");
		assertEquals("请先登录", shadowOf(shown = newDialog(shown)).getMessage().toString());
		// lisi has no home page: no entry on the user page, the home page says so
		signIn("lisi", "654321");
		WeShopUserInfoView view = pageView(openModule("用户中心"));
		assertEquals(View.GONE, WeShopUserInfoView.getEntryView(view).getVisibility());
		tapModule("我的主页");
		assertEquals("该用户还没有主页", shadowOf(newDialog(shown)).getMessage().toString());
		// signed out meanwhile: the counts come back with the server's message
		get("/weshop/login/WsUserLogout.json?LoginString=" + UrlConfig.loginString);
		BaseActivity activity = WeShopUserInfoView.getActivity(view);
		click(activity, "待付款");
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
	}

	private WeShopPersonalCenterView homePage() throws Exception {
		signIn("zhangsan", "123456");
		WeShopPersonalCenterView view = pageView(openModule("我的主页"));
		waitFor(() -> WeShopPersonalCenterView.getLoadingView(view).getVisibility() == View.GONE);
		return view;
	}

	@Test
	public void homePageListsTheItemsInTwoRowKindsAndReloadsAfterARow() throws Exception {
		WeShopPersonalCenterView view = homePage();
		assertTrue(texts(view).containsAll(asList("张三", "积分 15", "等级 2", "共 2 件宝贝", "每天签到可得 1 积分", "春装搭配", "春季新款风衣", "¥299.00")));
		ListView list = (ListView) view.findViewById(R.id.hp_list);
		// The list uses two row kinds: row 0 is type 0 and row 1 is type 1.
		assertEquals(0, list.getAdapter().getItemViewType(0));
		assertEquals(1, list.getAdapter().getItemViewType(1));
		BaseActivity activity = WeShopPersonalCenterView.getActivity(view);
		// The tip is changed before the product opens. `onComplete` on the home page then reloads
		// it, and the new tip shows.
		server.data.getJSONArray("homePages").getJSONObject(0).put("tip", "明天见");
		click(activity, "春季新款风衣");
		assertTrue(pageView(opened(activity)) instanceof CommodityDetailPageView);
		// back on the home page, it loads again
		activity.dataCallback.onComplete();
		waitFor(() -> texts(view).contains("明天见"));
	}

	@Test
	public void checkInAddsAPointOnceADay() throws Exception {
		WeShopPersonalCenterView view = homePage();
		BaseActivity activity = WeShopPersonalCenterView.getActivity(view);
		View button = view.findViewById(R.id.hp_check_in);
		// A check-in raises the points from 15 to 16, marks the user as checked in and disables
		// the button.
		click(activity, "签到");
		waitFor(() -> texts(view).contains("积分 16"));
		assertTrue(WeShopPersonalCenterView.getUserInfo(view).checkedIn);
		assertEquals(16, server.data.getJSONArray("homePages").getJSONObject(0).getInt("points"));
		// the button says so and takes no second tap, also on the page opened again that day
		assertTrue(texts(view).contains("已签到"));
		assertFalse(button.isEnabled());
		// A page opened again keeps the button disabled. The server refuses a second check-in with
		// 今天已经签到过了, and the points stay at 16.
		WeShopPersonalCenterView again = homePage();
		assertTrue(texts(again).contains("已签到"));
		assertFalse(again.findViewById(R.id.hp_check_in).isEnabled());
		assertEquals(16, server.data.getJSONArray("homePages").getJSONObject(0).getInt("points"));
		assertEquals("今天已经签到过了",
				new JSONObject(get("/weshop/user/WsCheckIn.json?UserID=1&LoginString=" + UrlConfig.loginString)).getJSONObject("StatusInfo").getString("message"));
	}
}
