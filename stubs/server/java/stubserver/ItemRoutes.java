/*
 * Part of the stand-in for the app's server (see StubServer): the shop items' pages. An item
 * ("items" in data.json) with its shop ("itemShops"), three more of the shop's items and its newest
 * comments; what is sold and left; the items' comments and reviews ("itemComments", reviews have
 * "review": true), paged, the signed-in user's own ones, posted, deleted by their author, approved
 * once by each user; a shop's info by its key.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ItemRoutes {
	private final StubServer server;

	private ItemRoutes(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		ItemRoutes routes = new ItemRoutes(server);
		server.routes.put("/weshop/item/WsItemDetails", routes::details);
		server.routes.put("/weshop/item/WsItemExtra", routes::extra);
		server.routes.put("/weshop/item/WsCommentList", p -> routes.comments(p, false));
		server.routes.put("/weshop/item/WsReviewList", p -> routes.comments(p, true));
		server.routes.put("/weshop/item/WsCommentAdd", routes::add);
		server.routes.put("/weshop/item/WsCommentDelete", routes::delete);
		server.routes.put("/weshop/item/WsCommentApproval", routes::approve);
		server.routes.put("/weshop/shop/WsShopInfo", routes::shopInfo);
	}

	/** The signed-in user's id; 0 when nobody is signed in. */
	private long userId(Map<String, String> p) throws Exception {
		JSONObject user = server.accounts.signedIn(p);
		return user == null ? 0 : user.getLong("id");
	}

	/** The comment as the requesting user sees it. */
	private static JSONObject comment(JSONObject stored, long userId) throws Exception {
		JSONObject comment = new JSONObject(stored.toString());
		comment.put("hpUid", stored.getLong("authorId")).put("deletable", stored.getLong("authorId") == userId)
				.put("approvalCount", stored.has("approvers") ? stored.getJSONArray("approvers").length() : 0);
		comment.remove("approvers");
		return comment;
	}

	/** The item's comments (or reviews), newest first, only the user's own with self=1. */
	private JSONArray list(long itemId, boolean reviews, boolean self, long userId) throws Exception {
		JSONArray all = server.data.getJSONArray("itemComments");
		JSONArray list = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject stored = all.getJSONObject(i);
			if (stored.getLong("itemId") == itemId && stored.optBoolean("review") == reviews && (!self || stored.getLong("authorId") == userId)) {
				list.put(comment(stored, userId));
			}
		}
		return list;
	}

	private static JSONObject shopItem(JSONObject item) throws Exception {
		return new JSONObject().put("title", item.getString("title")).put("price", item.getString("price")).put("imageUrls", item.getJSONArray("pictures"))
				.put("action", new JSONObject().put("type", 229).put("name", item.getString("title")).put("actionParam", "ItemID=" + item.getInt("id"))
						.put("keepHistory", true));
	}

	JSONObject details(Map<String, String> p) throws Exception {
		JSONObject stored = StubServer.find(server.data.getJSONArray("items"), "id", p.get("ItemID"));
		if (stored == null) {
			return StubServer.status(false, "商品不存在或已下架");
		}
		JSONObject item = new JSONObject(stored.toString());
		JSONObject shop = StubServer.find(server.data.getJSONArray("itemShops"), "id", stored.get("shopId"));
		item.put("shop", shop);
		JSONArray others = new JSONArray();
		JSONArray items = server.data.getJSONArray("items");
		for (int i = 0; i < items.length() && others.length() < 3; i++) {
			if (items.getJSONObject(i).get("shopId").equals(stored.get("shopId")) && items.getJSONObject(i) != stored) {
				others.put(shopItem(items.getJSONObject(i)));
			}
		}
		item.put("shopItems", others);
		JSONArray comments = list(stored.getLong("id"), false, false, userId(p));
		JSONArray newest = new JSONArray();
		for (int i = 0; i < comments.length() && i < 3; i++) {
			newest.put(comments.get(i));
		}
		String param = "&ItemID=" + stored.getInt("id") + "&ShopID=" + stored.getInt("shopId");
		item.put("comments", newest).put("commentActions", new JSONArray()
				.put(new JSONObject().put("type", 221).put("name", "全部评论（" + comments.length() + "）").put("actionParam", param))
				.put(new JSONObject().put("type", 222).put("name", "买家评价（" + list(stored.getLong("id"), true, false, 0).length() + "）").put("actionParam", param)));
		item.put("buyAction", new JSONObject().put("type", 230).put("name", "立即购买").put("actionParam", "&ItemID=" + stored.getInt("id")));
		return StubServer.ok("Item", item);
	}

	JSONObject extra(Map<String, String> p) throws Exception {
		JSONObject item = StubServer.find(server.data.getJSONArray("items"), "id", p.get("ItemID"));
		if (item == null) {
			return StubServer.status(false, "商品不存在或已下架");
		}
		return StubServer.ok("sold", item.getInt("sold")).put("stock", item.getInt("stock"));
	}

	JSONObject comments(Map<String, String> p, boolean reviews) throws Exception {
		if (StubServer.find(server.data.getJSONArray("items"), "id", p.get("ItemID")) == null) {
			return StubServer.status(false, "商品不存在或已下架");
		}
		JSONArray list = list(Long.parseLong(p.get("ItemID")), reviews, "1".equals(p.get("self")), userId(p));
		int size = Math.max(1, Integer.parseInt(p.getOrDefault("PageSize", "20")));
		int count = Math.max(1, (list.length() + size - 1) / size);
		int index = Math.min(count, Math.max(1, Integer.parseInt(p.getOrDefault("PageIndex", "1"))));
		return StubServer.ok("Comments", StubServer.page(list, index, size)).put("Page", new JSONObject().put("pageIndex", index).put("pageCount", count));
	}

	JSONObject add(Map<String, String> p) throws Exception {
		long userId = userId(p);
		if (userId == 0) {
			return StubServer.status(false, "请先登录");
		}
		if (StubServer.find(server.data.getJSONArray("items"), "id", p.get("ItemID")) == null) {
			return StubServer.status(false, "商品不存在或已下架");
		}
		if (p.getOrDefault("Content", "").trim().isEmpty()) {
			return StubServer.status(false, "请输入评论内容");
		}
		JSONArray all = server.data.getJSONArray("itemComments");
		long id = 1;
		for (int i = 0; i < all.length(); i++) {
			id = Math.max(id, all.getJSONObject(i).getLong("id") + 1);
		}
		JSONObject stored = new JSONObject().put("id", id).put("itemId", Long.parseLong(p.get("ItemID"))).put("authorId", userId)
				.put("userName", server.accounts.signedIn(p).getString("name")).put("avatarUrl", "http://127.0.0.1:18080/files/icon_person.png")
				.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("content", p.get("Content"))
				.put("replyCommentId", Long.parseLong(p.getOrDefault("ReplyCommentID", "0"))).put("replyUserId", Long.parseLong(p.getOrDefault("ReplyUserID", "0")));
		JSONArray comments = new JSONArray().put(stored);
		for (int i = 0; i < all.length(); i++) {
			comments.put(all.get(i));
		}
		server.data.put("itemComments", comments);
		return StubServer.status(true, "评论成功").put("Comment", comment(stored, userId));
	}

	JSONObject delete(Map<String, String> p) throws Exception {
		JSONArray all = server.data.getJSONArray("itemComments");
		for (int i = 0; i < all.length(); i++) {
			if (String.valueOf(all.getJSONObject(i).getLong("id")).equals(p.get("CommentID"))) {
				if (all.getJSONObject(i).getLong("authorId") != userId(p)) {
					return StubServer.status(false, "只能删除自己的评论");
				}
				all.remove(i);
				return StubServer.status(true, "已删除");
			}
		}
		return StubServer.status(false, "评论不存在或已删除");
	}

	JSONObject approve(Map<String, String> p) throws Exception {
		long userId = userId(p);
		JSONObject stored = StubServer.find(server.data.getJSONArray("itemComments"), "id", p.get("commentId"));
		if (userId == 0) {
			return StubServer.status(false, "请先登录");
		}
		if (stored == null) {
			return StubServer.status(false, "评论不存在或已删除");
		}
		if (!stored.has("approvers")) {
			stored.put("approvers", new JSONArray());
		}
		JSONArray approvers = stored.getJSONArray("approvers");
		for (int i = 0; i < approvers.length(); i++) {
			if (approvers.getLong(i) == userId) {
				return StubServer.status(false, "你已经评价过这条评论了");
			}
		}
		approvers.put(userId);
		return StubServer.status(true, "感谢你的评价");
	}

	JSONObject shopInfo(Map<String, String> p) throws Exception {
		JSONObject shop = StubServer.find(server.data.getJSONArray("itemShops"), "key", p.get("Key"));
		if (shop == null) {
			return StubServer.status(false, "店铺不存在");
		}
		int count = 0;
		JSONArray items = server.data.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			count += items.getJSONObject(i).getInt("shopId") == shop.getInt("id") ? 1 : 0;
		}
		return StubServer.ok("Shop", new JSONObject().put("logoUrl", shop.getString("logoUrl")).put("itemCount", count).put("fansCount", shop.getInt("fansCount")));
	}
}
