/*
 * Part of the stand-in server: the users of data.json, their logins by password or by a code
 * sent to their phone, their changes of name and password, logout, the app's versions and the
 * news that the background check asks for.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Accounts {
	private final StubServer server;
	/** Login tokens (password logins' LoginString, phone logins' Session) to user names. */
	private final Map<String, String> tokens = new HashMap<>();
	/** The last code sent to each phone. */
	private final Map<String, String> codes = new HashMap<>();
	private final Random random = new Random();

	Accounts(StubServer server) {
		this.server = server;
		server.routes.put("/passport/UserLogin", this::login);
		server.routes.put("/passport/UserPswEdit", this::changePassword);
		server.routes.put("/passport/UserNameEdit", this::changeName);
		server.routes.put("/passport/UserInfo", this::userInfo);
		server.routes.put("/weshop/login/WsUserLoginSendPhoneCode", this::sendCode);
		server.routes.put("/weshop/login/WsUserLoginByPhone", this::loginByPhone);
		server.routes.put("/weshop/login/WsUserLogout", this::logout);
		server.routes.put("/utility/Update", this::update);
		server.routes.put("/utility/CheckNew", this::news);
	}

	/** The code last sent to that phone, as the server's log shows it. */
	public String codeFor(String phone) {
		return codes.get(phone);
	}

	private JSONObject user(String field, String value) throws Exception {
		return StubServer.find(server.data.getJSONArray("users"), field, value);
	}

	/** The user that the request's LoginString or Session belongs to. */
	JSONObject signedIn(Map<String, String> p) throws Exception {
		for (String token : new String[] { p.get("LoginString"), p.get("Session") }) {
			if (token != null && tokens.containsKey(token)) {
				return user("name", tokens.get(token));
			}
		}
		return null;
	}

	private String newToken(JSONObject user) throws Exception {
		String token = Long.toHexString(random.nextLong());
		tokens.put(token, user.getString("name"));
		return token;
	}

	private JSONObject login(Map<String, String> p) throws Exception {
		JSONObject user = user("name", p.getOrDefault("u", ""));
		if (user == null || !user.getString("password").equals(p.get("p"))) {
			return StubServer.status(false, "用户名或密码错误");
		}
		return StubServer.status(true, "登录成功").put("loginString", newToken(user));
	}

	private JSONObject changePassword(Map<String, String> p) throws Exception {
		JSONObject user = signedIn(p);
		if (user == null) {
			return StubServer.status(false, "请先登录");
		}
		if (!user.getString("password").equals(p.get("OldPassWord"))) {
			return StubServer.status(false, "原密码错误");
		}
		if (p.getOrDefault("NewPassWord", "").isEmpty()) {
			return StubServer.status(false, "新密码不能为空");
		}
		user.put("password", p.get("NewPassWord"));
		return StubServer.status(true, "密码修改成功");
	}

	private JSONObject changeName(Map<String, String> p) throws Exception {
		JSONObject user = signedIn(p);
		String name = p.getOrDefault("UserName", "");
		if (user == null) {
			return StubServer.status(false, "请先登录");
		}
		if (!user.getString("password").equals(p.get("PassWord"))) {
			return StubServer.status(false, "密码错误");
		}
		if (name.isEmpty() || user("name", name) != null) {
			return StubServer.status(false, "用户名不可用");
		}
		for (Map.Entry<String, String> token : tokens.entrySet()) {
			if (token.getValue().equals(user.getString("name"))) {
				token.setValue(name);
			}
		}
		user.put("name", name);
		return StubServer.status(true, "用户名修改成功");
	}

	private JSONObject userInfo(Map<String, String> p) throws Exception {
		JSONObject user = signedIn(p);
		if (user == null) {
			return StubServer.status(false, "请先登录");
		}
		// a phone login has no account of its own to switch from
		return UserRoutes.userInfo(server.data, user).put("userName", user.getString("name"))
				.put("HideAccount", tokens.containsKey(p.get("LoginString")) ? "0" : "1");
	}

	private JSONObject sendCode(Map<String, String> p) throws Exception {
		String phone = p.getOrDefault("phone", "");
		if (user("phone", phone) == null) {
			return StubServer.status(false, "该手机号尚未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		StubServer.log("code for " + phone + ": " + code);
		return StubServer.status(true, "验证码已发送");
	}

	private JSONObject loginByPhone(Map<String, String> p) throws Exception {
		String phone = p.getOrDefault("phone", "");
		if (codes.get(phone) == null || !codes.get(phone).equals(p.get("code"))) {
			return StubServer.status(false, "验证码错误");
		}
		codes.remove(phone);
		return StubServer.status(true, "登录成功").put("session", newToken(user("phone", phone)));
	}

	private JSONObject logout(Map<String, String> p) throws Exception {
		if (signedIn(p) == null) {
			return StubServer.status(false, "尚未登录");
		}
		tokens.remove(p.get("LoginString"));
		tokens.remove(p.get("Session"));
		return StubServer.status(true, "已退出");
	}

	/** The newest version, when it is newer than the app's. */
	private JSONObject update(Map<String, String> p) throws Exception {
		JSONObject newest = null;
		JSONArray versions = server.data.getJSONArray("versions");
		for (int i = 0; i < versions.length(); i++) {
			if (newest == null || compare(versions.getJSONObject(i).getString("version"), newest.getString("version")) > 0) {
				newest = versions.getJSONObject(i);
			}
		}
		if (newest == null || compare(newest.getString("version"), p.getOrDefault("Version", "0")) <= 0) {
			return StubServer.status(false, "已是最新版本");
		}
		return StubServer.status(true, "").put("version", newest.getString("version")).put("details", newest.getString("details"))
				.put("downloadUrl", newest.getString("downloadUrl"));
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	/** The news after LastID. */
	private JSONObject news(Map<String, String> p) throws Exception {
		int last = Integer.parseInt(p.getOrDefault("LastID", "0"));
		JSONArray all = server.data.getJSONArray("news"), newer = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getInt("id") > last) {
				newer.put(all.getJSONObject(i));
			}
		}
		return StubServer.ok("News", newer);
	}
}
