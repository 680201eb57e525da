/*
 * Part of the stand-in for the app's server (see StubServer): the signed-in user's orders ("orders"
 * in data.json: their status decides the actions offered), their evaluations with uploaded pictures,
 * the receiver addresses ("receivers") and the coupons ("coupons", drawn by the keys of
 * "couponKeys").
 */
package stubserver;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderRoutes {
	static final int UNPAID = 3, TO_EVALUATE = 8, DONE = 9;
	private static final String[] STATUS = { "", "", "", "待付款", "待发货", "待收货", "", "", "待评价", "已完成" };

	private final StubServer server;
	private final JSONArray pictures = new JSONArray();

	private OrderRoutes(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		OrderRoutes r = new OrderRoutes(server);
		server.routes.put("/weshop/order/WsOrderList", r::orders);
		server.routes.put("/weshop/order/WsOrderDetail", r::detail);
		server.routes.put("/weshop/order/WsOrderFinish", p -> r.evaluate(p, p.get("msg"), false));
		// a comment posted with an order (OID) evaluates that order
		StubServer.Route comment = server.routes.get("/weshop/item/WsCommentAdd");
		server.routes.put("/weshop/item/WsCommentAdd", p -> p.containsKey("OID") ? r.evaluate(p, p.get("Content"), true) : comment.answer(p));
		server.routes.put("/weshop/upload/WsPicUpload", r::upload);
		server.routes.put("/weshop/user/WsReceiverList", r::receivers);
		server.routes.put("/weshop/user/WsReceiverAdd", p -> r.saveReceiver(p, null));
		server.routes.put("/weshop/user/WsReceiverUpdate", p -> r.saveReceiver(p, p.get("ID")));
		server.routes.put("/weshop/coupon/wsusercouponlist", r::coupons);
		server.routes.put("/weshop/coupon/WsDrawCoupon", r::drawCoupon);
		server.routes.put("/weshop/coupon/WsAcceptCoupon", p -> r.changeCoupon(p, 1));
		server.routes.put("/weshop/coupon/WsRejectCoupon", p -> r.changeCoupon(p, -1));
	}

	/** The entries of that list that belong to the signed-in user; null when nobody is signed in. */
	static JSONArray mine(StubServer server, String key, Map<String, String> p) throws Exception {
		JSONObject user = server.accounts.signedIn(p);
		if (user == null) {
			return null;
		}
		JSONArray all = server.data.getJSONArray(key), mine = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("user").equals(user.getString("name"))) {
				mine.put(all.getJSONObject(i));
			}
		}
		return mine;
	}

	static String money(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}

	private static JSONObject action(int type, String name) throws Exception {
		return new JSONObject().put("type", type).put("name", name);
	}

	/** What can be done with an order in its status: contact the shop of its goods or buy again, pay, evaluate, evaluate again. */
	JSONArray actions(JSONObject order) throws Exception {
		JSONObject first = order.getJSONArray("goods").getJSONObject(0);
		JSONObject item = StubServer.find(server.data.getJSONArray("items"), "id", first.get("itemId"));
		JSONArray actions = new JSONArray().put(order.getInt("status") == DONE ? action(230, "再次购买").put("actionParam", "&ItemId="
				+ first.getInt("itemId") + "&SkuID=" + first.getInt("skuId") + "&BuyCount=1")
				: StubServer.find(server.data.getJSONArray("itemShops"), "id", item.get("shopId")).getJSONObject("contactAction"));
		String oid = "OID=" + order.getInt("id");
		switch (order.getInt("status")) {
		case UNPAID:
			actions.put(action(244, "付款").put("confirm", true).put("sourceId", String.valueOf(order.getInt("id"))));
			break;
		case TO_EVALUATE:
			actions.put(action(245, "评价").put("actionParam", oid));
			break;
		case DONE:
			actions.put(action(245, "追加评价").put("actionParam", oid).put("useApi", true));
			break;
		default:
			break;
		}
		return actions;
	}

	/** What an order costs: as it was submitted, else its goods. */
	static double total(JSONObject order) throws Exception {
		if (order.has("total")) {
			return order.getDouble("total");
		}
		double total = 0;
		JSONArray goods = order.getJSONArray("goods");
		for (int i = 0; i < goods.length(); i++) {
			total += goods.getJSONObject(i).getDouble("price") * goods.getJSONObject(i).getInt("quantity");
		}
		return total;
	}

	private JSONObject orders(Map<String, String> p) throws Exception {
		JSONArray mine = mine(server, "orders", p), page = new JSONArray();
		if (mine == null) {
			return StubServer.status(false, "请先登录");
		}
		String filter = p.getOrDefault("FilterType", "");
		int size = Integer.parseInt(p.getOrDefault("PageSize", "20")), first = (Integer.parseInt(p.getOrDefault("CurrentPage", "1")) - 1) * size;
		for (int i = 0, n = 0; i < mine.length(); i++) {
			JSONObject order = mine.getJSONObject(i);
			boolean shown = filter.isEmpty() || filter.equals(String.valueOf(order.getInt("status"))) || !filter.matches("[3-589]");
			if (shown && n++ >= first && page.length() < size) {
				JSONArray goods = new JSONArray();
				int count = 0;
				for (int j = 0; j < order.getJSONArray("goods").length(); j++) {
					JSONObject line = order.getJSONArray("goods").getJSONObject(j);
					goods.put(new JSONObject().put("image", line.getString("image")).put("name", line.getString("name"))
							.put("itemId", line.getInt("itemId")).put("orderId", order.getInt("id")));
					count += line.getInt("quantity");
				}
				page.put(new JSONObject().put("title", "订单 " + order.getInt("id") + " · " + STATUS[order.getInt("status")])
						.put("subtitle", order.getString("time")).put("price", "¥" + money(total(order))).put("count", count).put("goods", goods)
						.put("actions", actions(order)).put("userId", order.getString("seller")));
			}
		}
		return StubServer.ok("orders", page);
	}

	private JSONObject detail(Map<String, String> p) throws Exception {
		JSONObject order = StubServer.find(mine(server, "orders", p), "id", p.get("OID"));
		if (order == null) {
			return StubServer.status(false, "订单不存在");
		}
		JSONArray items = new JSONArray(), goods = order.getJSONArray("goods");
		for (int i = 0; i < goods.length(); i++) {
			JSONObject line = goods.getJSONObject(i);
			items.put(new JSONObject().put("product", new JSONObject().put("type", 20).put("name", line.getString("name")).put("zid", 4)
					.put("actionId", line.getInt("itemId")).put("viewType", 2)).put("imageUrl", line.getString("image"))
					.put("label", i == 0 ? STATUS[order.getInt("status")] : "").put("title", line.getString("name"))
					.put("subtitle", line.optString("spec")).put("price", "¥" + money(line.getDouble("price"))).put("quantity", line.getInt("quantity"))
					.put("actions", actions(order)));
		}
		items.put(new JSONObject());
		return StubServer.ok("items", items).put("actions", actions(order))
				.put("summaryInfo", new JSONObject().put("title", "订单 " + order.getInt("id")).put("subtitle", STATUS[order.getInt("status")])
						.put("content", "合计 ¥" + money(total(order))))
				.put("extraInfo", new JSONObject().put("title", "下单时间").put("content", order.getString("time")));
	}

	/** Records an evaluation of an order awaiting one (or, by the comment path, a done one too); the order is then done. */
	private JSONObject evaluate(Map<String, String> p, String text, boolean again) throws Exception {
		JSONObject order = StubServer.find(mine(server, "orders", p), "id", p.get("OID"));
		if (order == null || order.getInt("status") != TO_EVALUATE && !(again && order.getInt("status") == DONE)) {
			return StubServer.status(false, "该订单不能评价");
		}
		JSONArray pics = new JSONArray();
		for (String id : p.getOrDefault("PicIds", p.getOrDefault("PicIDs", "")).split(",")) {
			if (!id.isEmpty() && StubServer.find(pictures, "id", id) == null) {
				return StubServer.status(false, "图片不存在");
			} else if (!id.isEmpty()) {
				pics.put(Integer.parseInt(id));
			}
		}
		order.append("evaluations", new JSONObject().put("text", text == null ? "" : text).put("pics", pics));
		order.put("status", DONE);
		return StubServer.status(true, "评价成功");
	}

	private JSONObject upload(Map<String, String> p) throws Exception {
		if (server.accounts.signedIn(p) == null) {
			return StubServer.status(false, "请先登录");
		}
		if (p.getOrDefault("Body", "").isEmpty()) {
			return StubServer.status(false, "图片为空");
		}
		int id = pictures.length() + 1;
		pictures.put(new JSONObject().put("id", id).put("name", p.getOrDefault("Name", "")).put("size", p.get("Body").length()));
		return StubServer.ok("items", new JSONArray().put(new JSONObject().put("id", String.valueOf(id))));
	}

	/** The region's name from the regions ("regions"), or "" without one. */
	private String region(String id) throws Exception {
		JSONObject city = StubServer.find(server.data.optJSONArray("regions"), "id", id);
		return city == null ? "" : city.getString("name");
	}

	/** The address with its region and street in one line. */
	static JSONObject withFullAddress(JSONObject address) throws Exception {
		return address.put("fullAddress", String.join(" ", address.getString("province"), address.getString("city"), address.getString("district"),
				address.getString("address")).trim().replaceAll(" +", " "));
	}

	private JSONObject receivers(Map<String, String> p) throws Exception {
		JSONArray mine = mine(server, "receivers", p);
		if (mine == null) {
			return StubServer.status(false, "请先登录");
		}
		for (int i = 0; i < mine.length(); i++) {
			withFullAddress(mine.getJSONObject(i));
		}
		return StubServer.ok("addresses", mine);
	}

	/** Adds an address (id null) or changes the signed-in user's address with that id; a default one makes the others plain. */
	private JSONObject saveReceiver(Map<String, String> p, String id) throws Exception {
		JSONArray mine = mine(server, "receivers", p);
		JSONObject address = id == null ? new JSONObject() : StubServer.find(mine, "id", id);
		if (mine == null || address == null) {
			return StubServer.status(false, mine == null ? "请先登录" : "地址不存在");
		}
		String[] keys = { "address", "receiverName", "mobileNumber", "postCode" };
		for (String key : keys) {
			if (p.getOrDefault(key, "").isEmpty() || "0".equals(p.getOrDefault("District", "0"))) {
				return StubServer.status(false, "收货地址不完整");
			}
		}
		for (String key : keys) {
			address.put(key, p.get(key));
		}
		String[] levels = { "Province", "City", "District" };
		for (String level : levels) {
			String key = level.toLowerCase(Locale.ROOT);
			if (!p.get(level).equals(String.valueOf(address.optInt(key + "Id"))) || !address.has(key)) {
				address.put(key, region(p.get(level)));
			}
			address.put(key + "Id", Integer.parseInt(p.get(level)));
		}
		boolean isDefault = "true".equals(p.get("IsDefault"));
		for (int i = 0; isDefault && i < mine.length(); i++) {
			mine.getJSONObject(i).put("isDefault", false);
		}
		address.put("isDefault", isDefault);
		if (id == null) {
			JSONArray all = server.data.getJSONArray("receivers");
			address.put("id", all.length() + 1).put("user", server.accounts.signedIn(p).getString("name"));
			all.put(address);
		}
		return StubServer.ok("id", address.getInt("id"));
	}

	private JSONObject coupons(Map<String, String> p) throws Exception {
		JSONArray mine = mine(server, "coupons", p), shown = new JSONArray(), offered = new JSONArray();
		if (mine == null) {
			return StubServer.status(false, "请先登录");
		}
		for (int i = 0; i < mine.length(); i++) {
			JSONObject coupon = mine.getJSONObject(i);
			if (p.containsKey("ft") ? coupon.getInt("state") == 1 : coupon.getInt("state") != 0) {
				shown.put(coupon);
			} else if (coupon.getInt("state") == 0) {
				offered.put(coupon);
			}
		}
		if (p.containsKey("ft")) {
			return StubServer.ok("coupons", shown);
		}
		int size = Integer.parseInt(p.getOrDefault("PageSize", "20")), index = Integer.parseInt(p.getOrDefault("CurrentPage", "1"));
		return StubServer.ok("coupons", StubServer.page(shown, index, size)).put("extraCoupons", index == 1 ? offered : new JSONArray())
				.put("pageInfo", new JSONObject().put("pageIndex", index).put("pageCount", Math.max(1, (shown.length() + size - 1) / size)));
	}

	private JSONObject drawCoupon(Map<String, String> p) throws Exception {
		JSONArray mine = mine(server, "coupons", p);
		JSONObject key = StubServer.find(server.data.getJSONArray("couponKeys"), "key", p.getOrDefault("key", ""));
		if (mine == null || key == null) {
			return StubServer.status(false, mine == null ? "请先登录" : "兑换码无效");
		}
		if (StubServer.find(mine, "key", key.getString("key")) != null) {
			return StubServer.status(false, "该兑换码已兑换过");
		}
		JSONArray all = server.data.getJSONArray("coupons");
		JSONObject coupon = new JSONObject(key.toString()).put("logId", all.length() + 1).put("user", server.accounts.signedIn(p).getString("name"))
				.put("state", 1);
		all.put(coupon);
		return StubServer.ok("coupon", coupon);
	}

	/** Accepts (1) or rejects (-1) a coupon offered to the signed-in user. */
	private JSONObject changeCoupon(Map<String, String> p, int state) throws Exception {
		JSONObject coupon = StubServer.find(mine(server, "coupons", p), "logId", p.get("logId"));
		if (coupon == null || coupon.getInt("state") != 0) {
			return StubServer.status(false, "该优惠券不能领取");
		}
		coupon.put("state", state);
		return StubServer.status(true, "");
	}
}
