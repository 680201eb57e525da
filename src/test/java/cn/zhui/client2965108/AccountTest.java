/*
 * Robolectric tests of the login, account and settings screens, driven through the real UI against
 * a stub server. The private helpers reach each screen from the launcher by clicking its label and
 * taking the activity it started. The tests then type into fields, click, wait for background
 * work, and check toasts, activity results, stored login data and the stub server's records.
 */
package cn.zhui.client2965108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.UrlConfig;

public class AccountTest extends AppTestCase {

	/** The account screens as the launcher reaches them: menu Switch, then manage accounts. */
	private ManageAccountActivity manageAccounts() throws Exception {
		// Each step clicks a visible label, so these texts must match the screens exactly; next
		// gives the activity that the click started.
		main launcher = launchMain();
		click(launcher, "切换");
		return next(launcher);
	}

	private LoginActivity loginScreen() throws Exception {
		ManageAccountActivity accounts = manageAccounts();
		click(accounts, "登录");
		return next(accounts);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Waits until a dialog is showing and presses its positive button, then calls waitFor with a
	 * condition that holds at once.
	 */
	private static void confirm() throws InterruptedException {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
	}

	@Test
	public void passwordLoginKeepsTheLoginStringAndCloses() throws Exception {
		LoginActivity login = loginScreen();
		type(login, R.id.username, "zhangsan");
		type(login, R.id.password, "123456");
		click(login, "登录");
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The token must be non-empty in memory and must equal the one saved under loginstr in the
		// login preferences.
		assertFalse(UrlConfig.loginString.isEmpty());
		assertEquals(UrlConfig.loginString, login.getSharedPreferences("login", 0).getString("loginstr", null));
	}

	@Test
	public void passwordLoginShowsWhyItFailed() throws Exception {
		LoginActivity login = loginScreen();
		type(login, R.id.username, "zhangsan");
		type(login, R.id.password, "wrong");
		click(login, "登录");
		assertEquals("用户名或密码错误", toast());
		// With the server stopped and set to null, the same click must show the network error and
		// keep the screen open; clearing the toasts first keeps the earlier one from being read.
		server.stop();
		server = null;
		ShadowToast.reset();
		click(login, "登录");
		assertEquals("网络连接失败，请检查网络", toast());
		assertFalse(login.isFinishing());
	}

	private BaseActivity phoneLogin() throws Exception {
		main launcher = launchMain();
		click(launcher, "手机登录");
		return next(launcher);
	}

	@Test
	public void phoneLoginWithTheSentCodeKeepsTheSession() throws Exception {
		BaseActivity screen = phoneLogin();
		type(screen, R.id.phone_input, "13800138000");
		click(screen, "获取验证码");
		// The stub server records the code it sent for the number, and the test reads it back from
		// there.
		waitFor(() -> server.accounts.codeFor("13800138000") != null);
		// While the resend countdown runs, the send button's text ends with the countdown wording
		// and the button is disabled.
		waitFor(() -> ((TextView) screen.findViewById(R.id.send_code)).getText().toString().endsWith("秒后重新获取"));
		assertFalse(screen.findViewById(R.id.send_code).isEnabled());
		type(screen, R.id.code_input, server.accounts.codeFor("13800138000"));
		click(screen, "登录");
		waitFor(screen::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.session.isEmpty());
	}

	@Test
	public void phoneLoginRefusesAWrongCodeAndABadPhone() throws Exception {
		BaseActivity screen = phoneLogin();
		// The input rules are checked in order: an empty number, then one shorter than 11 digits,
		// each with its own toast. After that, a well-formed number with a wrong code must leave
		// the session empty.
		click(screen, "获取验证码");
		assertEquals("请输入手机号码", toast());
		type(screen, R.id.phone_input, "1380013");
		click(screen, "获取验证码");
		assertEquals("请输入11位手机号码", toast());
		type(screen, R.id.phone_input, "13800138000");
		type(screen, R.id.code_input, "000000");
		click(screen, "登录");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(MyApplication.session.isEmpty());
	}

	@Test
	public void loginLinksOpenTheirPageOrSayTheyAreMissing() throws Exception {
		BaseActivity screen = phoneLogin();
		click(screen, "服务条款");
		// The terms link starts an activity whose data is the terms page on the stub server; once
		// secondaryUrl is emptied, the help link only shows a toast.
		assertEquals("http://127.0.0.1:18080/files/terms.html", shadowOf(screen).getNextStartedActivity().getDataString());
		MyApplication.secondaryUrl = "";
		click(screen, "使用帮助");
		assertEquals("暂无此页面", toast());
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		signIn("zhangsan", "123456");
		ManageAccountActivity accounts = manageAccounts();
		click(accounts, "修改密码");
		ChangePasswordActivity change = next(accounts);
		type(change, R.id.old_password, "nope");
		type(change, R.id.new_password, "abcdef");
		click(change, "提交");
		// A wrong old password is refused with a toast; the right one finishes the screen, and the
		// first user record on the server then holds the new password.
		assertEquals("原密码错误", toast());
		type(change, R.id.old_password, "123456");
		click(change, "提交");
		waitFor(change::isFinishing);
		assertEquals("abcdef", server.data.getJSONArray("users").getJSONObject(0).getString("password"));
	}

	@Test
	public void changeUsernameRenamesTheUserOnTheServer() throws Exception {
		signIn("zhangsan", "123456");
		ManageAccountActivity accounts = manageAccounts();
		click(accounts, "修改用户名");
		ChangeUsernameActivity change = next(accounts);
		type(change, R.id.change_username, "zhangsan2");
		type(change, R.id.password, "123456");
		click(change, "提交");
		waitFor(change::isFinishing);
		assertEquals("用户名修改成功", toast());
		assertEquals("zhangsan2", server.data.getJSONArray("users").getJSONObject(0).getString("name"));
	}

	@Test
	public void manageAccountRowsOpenTheirScreens() throws Exception {
		ManageAccountActivity accounts = manageAccounts();
		// Each pair holds a row label and the short class name of the screen it must start;
		// getShortClassName begins with a dot, which substring(1) drops.
		String[][] rows = { { "修改用户名", "ChangeUsernameActivity" }, { "修改密码", "ChangePasswordActivity" }, { "登录", "LoginActivity" },
				{ "用户信息", "UserInfoActivity" } };
		for (String[] row : rows) {
			click(accounts, row[0]);
			assertEquals(row[1], shadowOf(accounts).getNextStartedActivity().getComponent().getShortClassName().substring(1));
		}
	}

	private OptionListActivity options() throws Exception {
		main launcher = launchMain();
		click(launcher, "设置");
		return next(launcher);
	}

	@Test
	public void logoutEndsTheSessionOrSaysItFailed() throws Exception {
		OptionListActivity options = options();
		// Three rounds on one screen. Before any sign-in, the server answers with a failure toast.
		// With the server stopped, a second toast appears and the progress dialog must be closed.
		// After a restart and sign-in, logout finishes the screen with result code 10099 and its
		// success toast.
		click(options, "退出登录");
		confirm();
		assertEquals("退出登录失败", toast());
		server.stop();
		click(options, "退出登录");
		confirm();
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
		server = StubServer.start(serverPort());
		signIn("zhangsan", "123456");
		click(options, "退出登录");
		confirm();
		waitFor(options::isFinishing);
		assertEquals(10099, shadowOf(options).getResultCode());
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateCheckShowsTheNewestVersionOrWhyNot() throws Exception {
		OptionListActivity options = options();
		click(options, "版本更新");
		// The update dialog must list the newest version and its details, and its positive button
		// must start an activity on the stub server's download file.
		String message = dialogText();
		assertTrue(message, message.contains("最新版本：1.2\n更新内容：新增手机验证码登录"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(options).peekNextStartedActivity() != null);
		assertEquals("http://127.0.0.1:18080/files/app-1.2.apk", shadowOf(options).getNextStartedActivity().getDataString());
		// Once the second version record is removed from the stub server, the same check must
		// answer with a toast instead of a dialog.
		server.data.getJSONArray("versions").remove(1);
		click(options, "版本更新");
		assertEquals("已是最新版本", toast());
	}

	@Test
	public void switchAccountOpensManageAccounts() throws Exception {
		OptionListActivity options = options();
		// Switching account asks for confirmation first, and after it the manage accounts screen
		// is the next one started.
		click(options, "切换账号");
		confirm();
		assertEquals(ManageAccountActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
	}
}
