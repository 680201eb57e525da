/*
 * Part of the stand-in for the app's server (see StubServer): the user pages. The signed-in
 * user's page (/passport/UserInfo, answered by Accounts) gets the sections of "userSections" and,
 * when the user has a home page ("homePages", uid = the user's id), an entry for it with their
 * points and level. /weshop/order/wsordernumber counts the signed-in user's "orders" by status;
 * /weshop/user/WsHomePage answers a home page (hpUid, else the signed-in user's) with one page of
 * its items; /weshop/user/WsCheckIn records one check-in a day on the user's own page, a point each.
 */
package stubserver;

import java.time.LocalDate;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class UserRoutes {
	private UserRoutes() {
	}

	static void register(StubServer server) {
		server.routes.put("/weshop/order/wsordernumber", p -> orderCounts(server, p));
		server.routes.put("/weshop/user/WsHomePage", p -> homePage(server, p));
		server.routes.put("/weshop/user/WsCheckIn", p -> checkIn(server, p));
	}

	/** The home page of that user id, or null. */
	private static JSONObject page(JSONObject data, long uid) throws Exception {
		JSONArray pages = data.getJSONArray("homePages");
		for (int i = 0; i < pages.length(); i++) {
			if (pages.getJSONObject(i).getLong("uid") == uid) {
				return pages.getJSONObject(i);
			}
		}
		return null;
	}

	/** The signed-in user's page: the sections, and the entry of their home page when they have one. */
	static JSONObject userInfo(JSONObject data, JSONObject user) throws Exception {
		JSONObject page = page(data, user.getLong("id"));
		JSONObject answer = StubServer.ok("sections", data.getJSONArray("userSections")).put("avatarUrl", page == null ? "" : page.getString("avatarUrl"));
		if (page != null) {
			answer.put("extraInfo", new JSONObject().put("entry", new JSONObject().put("type", 200009)
					.put("title", "我的主页 · 积分 " + page.getInt("points") + " · 等级 " + page.getInt("level"))));
		}
		return answer;
	}

	private static JSONObject orderCounts(StubServer server, Map<String, String> p) throws Exception {
		JSONObject user = server.accounts.signedIn(p);
		if (user == null) {
			return StubServer.status(false, "请先登录");
		}
		JSONObject counts = new JSONObject();
		JSONArray orders = server.data.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).getString("user").equals(user.getString("name"))) {
				String status = String.valueOf(orders.getJSONObject(i).getInt("status"));
				counts.put(status, counts.optInt(status) + 1);
			}
		}
		return StubServer.ok("Counts", counts);
	}

	private static JSONObject homePage(StubServer server, Map<String, String> p) throws Exception {
		JSONObject user = server.accounts.signedIn(p);
		if (!p.containsKey("hpUid") && user == null) {
			return StubServer.status(false, "请先登录");
		}
		JSONObject page = page(server.data, p.containsKey("hpUid") ? Long.parseLong(p.get("hpUid")) : user.getLong("id"));
		if (page == null) {
			return StubServer.status(false, "该用户还没有主页");
		}
		int number = Integer.parseInt(p.getOrDefault("Page", "1")), size = Integer.parseInt(p.getOrDefault("PageSize", "20"));
		JSONArray all = page.getJSONArray("items"), items = StubServer.page(all, number, size);
		JSONObject owner = new JSONObject().put("userId", page.getLong("uid")).put("name", page.getString("name"))
				.put("avatarUrl", page.getString("avatarUrl")).put("points", page.getInt("points")).put("level", page.getInt("level"))
				.put("checkedIn", LocalDate.now().toString().equals(page.optString("checkedInOn")));
		return StubServer.ok("HomePage", new JSONObject().put("userInfo", owner).put("tip", page.getString("tip")).put("count", all.length()).put("items", items));
	}

	private static JSONObject checkIn(StubServer server, Map<String, String> p) throws Exception {
		JSONObject user = server.accounts.signedIn(p);
		if (user == null) {
			return StubServer.status(false, "请先登录");
		}
		JSONObject page = page(server.data, user.getLong("id"));
		if (page == null || !String.valueOf(user.getLong("id")).equals(p.get("UserID"))) {
			return StubServer.status(false, "只能在自己的主页签到");
		}
		String today = LocalDate.now().toString();
		if (today.equals(page.optString("checkedInOn"))) {
			return StubServer.status(false, "今天已经签到过了");
		}
		page.put("checkedInOn", today).put("points", page.getInt("points") + 1);
		return StubServer.ok("data", new JSONObject().put("points", page.getInt("points")));
	}
}
