/*
 * Part of the stand-in server (see StubServer): the list pages. /action/List answers one page of a
 * list ("lists" in data.json, by ZID and ActionID): the items of the group that the request's
 * ParentID or Group names (thumbnails, "feed", apart from the others), its zone's tabs
 * ("listTabs") and the page count; a list marked offline fails with its actions.
 * /action/ListItemDelete takes an item out of a list; /weshop/item/WsItemList pages through the
 * shop's items ("shopItems") of a Category; /action/Shake hands out the next of "shakePrizes".
 */
package stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ListRoutes {
	private ListRoutes() {
	}

	static void register(StubServer server) {
		server.routes.put("/action/List", p -> list(server.data, p));
		server.routes.put("/action/ListItemDelete", p -> delete(server.data, p));
		server.routes.put("/weshop/item/WsItemList", p -> shopItems(server.data, p));
		server.routes.put("/action/Shake", p -> shake(server.data));
	}

	/** The part of the array on that page (from 1), and the page count in "pageInfo" of the answer. */
	private static JSONArray page(JSONArray all, int page, int size, JSONObject answer) throws Exception {
		answer.put("pageInfo", new JSONObject().put("pageIndex", page).put("pageCount", Math.max(1, (all.length() + size - 1) / size)));
		return StubServer.page(all, page, size);
	}

	static JSONObject list(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject list = PageRoutes.find(data.getJSONArray("lists"), p, false);
		if (list == null) {
			return StubServer.status(false, "列表不存在");
		}
		if (list.optBoolean("offline")) {
			JSONObject failed = StubServer.status(false, list.getString("title") + "已下线");
			failed.getJSONObject("StatusInfo").put("actions", list.optJSONArray("failActions"));
			return failed;
		}
		String group = p.getOrDefault("ParentID", "").isEmpty() ? p.getOrDefault("Group", "") : p.get("ParentID");
		JSONArray items = new JSONArray();
		JSONArray feeds = new JSONArray();
		JSONArray all = list.getJSONArray("items");
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			if (item.optString("group").equals(group)) {
				(item.optBoolean("feed") ? feeds : items).put(item);
			}
		}
		JSONObject answer = StubServer.ok("title", list.getString("title")).put("displayMode", list.optInt("displayMode"))
				.put("tabs", data.getJSONObject("listTabs").optJSONArray(String.valueOf(list.getInt("zid"))));
		int page = Integer.parseInt(p.getOrDefault("Page", "1"));
		return answer.put("galleryItems", page(items, page, list.getInt("pageSize"), answer)).put("feedItems", feeds);
	}

	static JSONObject delete(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject list = PageRoutes.find(data.getJSONArray("lists"), p, false);
		JSONArray items = list == null ? new JSONArray() : list.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString("id").equals(p.get("ItemID"))) {
				items.remove(i);
				return StubServer.status(true, "已删除");
			}
		}
		return StubServer.status(false, "该内容已不在列表中");
	}

	static JSONObject shopItems(JSONObject data, Map<String, String> p) throws Exception {
		JSONArray all = data.getJSONArray("shopItems");
		JSONArray items = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("category").equals(p.getOrDefault("Category", ""))) {
				items.put(all.getJSONObject(i));
			}
		}
		if (items.length() == 0) {
			return StubServer.status(false, "该分类暂无商品");
		}
		JSONObject answer = StubServer.status(true, "");
		int size = Integer.parseInt(p.getOrDefault("PageSize", "20"));
		return answer.put("items", page(items, Integer.parseInt(p.getOrDefault("CurrentPage", "1")), size, answer));
	}

	static JSONObject shake(JSONObject data) throws Exception {
		JSONArray prizes = data.getJSONArray("shakePrizes");
		if (prizes.length() == 0) {
			return StubServer.status(false, "今天的奖品已经摇完了");
		}
		JSONObject prize = (JSONObject) prizes.remove(0);
		JSONObject answer = StubServer.status(true, prize.getString("message"));
		answer.getJSONObject("StatusInfo").put("actions", prize.getJSONArray("actions"));
		return answer;
	}
}
