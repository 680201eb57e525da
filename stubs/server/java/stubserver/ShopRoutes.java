/*
 * Part of the stand-in server (see StubServer): shop browsing. A shop's home ("shops"), the shops
 * near by ("shopLocations", paged, by region and keyword, with "aroundNotice") and one shop's
 * detail, the regions ("regions", a tree under 1), the dynamics of the signed-in user's friends
 * ("friends", "dynamics"), an order's logistics ("deliveryCompanies", "shipments") and the
 * messages between two users ("messages", which keeps what is sent).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopRoutes {
	private ShopRoutes() {
	}

	static void register(StubServer server) {
		JSONObject data = server.data;
		server.routes.put("/weshop/shop/wsindex", p -> shopHome(data, p));
		server.routes.put("/weshop/shoploc/wsloclist", p -> aroundShops(data, p));
		server.routes.put("/weshop/shoploc/wslocdetails", p -> {
			JSONObject shop = StubServer.find(data.getJSONArray("shopLocations"), "id", p.get("locId"));
			return shop == null ? StubServer.status(false, "商家不存在") : StubServer.ok("shopDetail", shop);
		});
		server.routes.put("/weshop/region/wsregionlist", p -> {
			JSONArray regions = data.getJSONArray("regions"), cities = new JSONArray();
			for (int i = 0; i < regions.length(); i++) {
				if (String.valueOf(regions.getJSONObject(i).getInt("parentId")).equals(p.get("ParentID"))) {
					cities.put(regions.getJSONObject(i));
				}
			}
			return StubServer.ok("cities", cities);
		});
		server.routes.put("/weshop/friend/wsdynamics", p -> dynamics(data, server.accounts.signedIn(p), p));
		server.routes.put("/weshop/order/wslogistic", p -> logistic(data, p));
		server.routes.put("/weshop/message/wshistory", p -> messages(data, server.accounts.signedIn(p), p, false));
		server.routes.put("/weshop/message/wssend", p -> messages(data, server.accounts.signedIn(p), p, true));
	}
	private static JSONObject shopHome(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject shop = StubServer.find(data.getJSONArray("shops"), "id", p.get("shopId"));
		if (shop == null) {
			return StubServer.status(false, "店铺不存在或已关闭");
		}
		return StubServer.ok("name", shop.getString("name")).put("items", shop.getJSONArray("items"));
	}

	/** Whether the region is the one asked for (0: any) or lies under it. */
	private static boolean inRegion(JSONArray regions, int region, int asked) throws Exception {
		while (asked != 0 && region != asked) {
			JSONObject entry = StubServer.find(regions, "id", String.valueOf(region));
			if (entry == null) {
				return false;
			}
			region = entry.getInt("parentId");
		}
		return true;
	}

	private static JSONObject aroundShops(JSONObject data, Map<String, String> p) throws Exception {
		JSONArray all = data.getJSONArray("shopLocations"), found = new JSONArray();
		String keyword = p.getOrDefault("Keyword", "");
		for (int i = 0; i < all.length(); i++) {
			JSONObject shop = all.getJSONObject(i);
			if (inRegion(data.getJSONArray("regions"), shop.getInt("regionId"), Integer.parseInt(p.getOrDefault("CityID", "0")))
					&& (shop.getString("name").contains(keyword) || shop.getString("address").contains(keyword))) {
				found.put(shop);
			}
		}
		if (found.length() == 0) {
			return StubServer.status(false, "附近没有找到相关商家");
		}
		int index = Integer.parseInt(p.getOrDefault("Page", "1")), size = Integer.parseInt(p.getOrDefault("PageSize", "10"));
		return StubServer.ok("shops", StubServer.page(found, index, size)).put("pager", new JSONObject().put("index", index).put("count", (found.length() + size - 1) / size))
				.put("notice", data.getString("aroundNotice"));
	}

	private static JSONObject dynamics(JSONObject data, JSONObject user, Map<String, String> p) throws Exception {
		if (user == null) {
			return StubServer.status(false, "请先登录");
		}
		JSONObject entry = StubServer.find(data.getJSONArray("friends"), "user", user.getString("name"));
		List<String> friends = new ArrayList<>();
		for (int i = 0; entry != null && i < entry.getJSONArray("friends").length(); i++) {
			friends.add(entry.getJSONArray("friends").getString(i));
		}
		JSONArray all = data.getJSONArray("dynamics"), page = new JSONArray();
		int index = Integer.parseInt(p.getOrDefault("Page", "1")), size = Integer.parseInt(p.getOrDefault("PageSize", "20")), n = 0;
		for (int i = 0; i < all.length(); i++) {
			if (friends.contains(all.getJSONObject(i).getString("user")) && n++ >= (index - 1) * size && page.length() < size) {
				page.put(all.getJSONObject(i));
			}
		}
		return StubServer.ok("dynamics", page);
	}

	/** The order's delivery companies, each asking for its own tracking, and the tracking of the company asked for (the order's by default). */
	private static JSONObject logistic(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject shipment = StubServer.find(data.getJSONArray("shipments"), "orderId", p.get("OrderID"));
		if (shipment == null) {
			return StubServer.status(false, "订单不存在");
		}
		JSONArray all = data.getJSONArray("deliveryCompanies"), companies = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			companies.put(new JSONObject().put("name", all.getJSONObject(i).getString("name"))
					.put("actionParam", "OrderID=" + p.get("OrderID") + "&Company=" + all.getJSONObject(i).getString("code")));
		}
		String code = p.getOrDefault("Company", shipment.getString("company"));
		JSONObject company = StubServer.find(all, "code", code);
		JSONObject answer = code.equals(shipment.getString("company"))
				? StubServer.ok("company", company.getString("name")).put("number", shipment.getString("number")).put("traces", shipment.getJSONArray("traces"))
				: StubServer.status(false, (company == null ? code : company.getString("name")) + "未查到该订单的物流信息");
		return answer.put("companies", companies);
	}

	/** The messages between the signed-in user and ToUser, oldest first; with send, the Content is added first. */
	private static JSONObject messages(JSONObject data, JSONObject user, Map<String, String> p, boolean send) throws Exception {
		String other = p.getOrDefault("ToUser", "");
		if (user == null) {
			return StubServer.status(false, "请先登录");
		}
		if (StubServer.find(data.getJSONArray("users"), "name", other) == null) {
			return StubServer.status(false, "用户不存在");
		}
		JSONArray all = data.getJSONArray("messages"), between = new JSONArray();
		if (send) {
			if (p.getOrDefault("Content", "").trim().isEmpty()) {
				return StubServer.status(false, "消息不能为空");
			}
			all.put(new JSONObject().put("from", user.getString("name")).put("to", other).put("time", new SimpleDateFormat("MM-dd HH:mm").format(new Date()))
					.put("text", p.get("Content")));
			return StubServer.status(true, "已发送");
		}
		for (int i = 0; i < all.length(); i++) {
			JSONObject message = all.getJSONObject(i);
			if (message.getString("from").equals(user.getString("name")) && message.getString("to").equals(other)
					|| message.getString("from").equals(other) && message.getString("to").equals(user.getString("name"))) {
				between.put(message);
			}
		}
		return StubServer.ok("messages", between);
	}
}
