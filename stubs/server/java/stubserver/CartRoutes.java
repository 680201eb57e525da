/*
 * Part of the stand-in for the app's server (see StubServer): the signed-in user's cart ("carts" in
 * data.json, of the goods in "skus"), its freight to a receiver, an item bought on its own, the
 * coupons and freight of an order, the orders that a submit makes ("orders") and the payment data of
 * unpaid orders. Freight: free within the shop's province, none to province 65, else 10.00.
 */
package stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class CartRoutes {
	private final StubServer server;
	private int identity;

	private CartRoutes(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		CartRoutes r = new CartRoutes(server);
		server.routes.put("/weshop/order/WsOrderCart", r::cart);
		server.routes.put("/weshop/order/WsOrderCartQuantity", r::quantity);
		server.routes.put("/weshop/order/WsOrderCartYunfeiCalculator", r::freight);
		server.routes.put("/weshop/order/WsOrderCartSubmit", r::submitCart);
		server.routes.put("/weshop/order/WsOrderConfirm", r::confirm);
		server.routes.put("/weshop/order/WsOrderCoupon", r::coupon);
		server.routes.put("/weshop/order/WsOrderSubmit", r::submit);
		server.routes.put("/pay/PayTypeList", p -> StubServer.ok("payTypes", payTypes()));
		server.routes.put("/pay/PayGet", r::payGet);
	}

	private static JSONArray payTypes() throws Exception {
		return new JSONArray().put(new JSONObject().put("type", 1).put("name", "支付宝")).put(new JSONObject().put("type", 2).put("name", "银联支付"));
	}

	private JSONObject sku(Object skuId) throws Exception {
		return StubServer.find(server.data.getJSONArray("skus"), "skuId", String.valueOf(skuId));
	}

	private JSONObject receiver(Map<String, String> p, String id) throws Exception {
		return StubServer.find(OrderRoutes.mine(server, "receivers", p), "id", id);
	}

	/** The freight quote of a shop to an address: code, message, fee. */
	private static Object[] quote(int shopProvince, JSONObject address) throws Exception {
		int province = address == null ? 0 : address.getInt("provinceId");
		return province == 65 ? new Object[] { -1, "该地区暂不配送", "" }
				: province == shopProvince ? new Object[] { 0, "同省包邮", "" } : new Object[] { 1, "快递", "10.00" };
	}

	private static double fee(Object[] quote) {
		return ((String) quote[2]).isEmpty() ? 0 : Double.parseDouble((String) quote[2]);
	}

	private JSONObject defaultReceiver(Map<String, String> p) throws Exception {
		JSONArray mine = OrderRoutes.mine(server, "receivers", p);
		for (int i = 0; i < mine.length(); i++) {
			if (mine.getJSONObject(i).getBoolean("isDefault")) {
				return OrderRoutes.withFullAddress(mine.getJSONObject(i));
			}
		}
		return mine.length() > 0 ? OrderRoutes.withFullAddress(mine.getJSONObject(0)) : null;
	}

	/** The user's usable coupons that a subtotal reaches. */
	private JSONArray coupons(Map<String, String> p, double subtotal) throws Exception {
		JSONArray mine = OrderRoutes.mine(server, "coupons", p), usable = new JSONArray();
		for (int i = 0; i < mine.length(); i++) {
			JSONObject coupon = mine.getJSONObject(i);
			if (coupon.getInt("state") == 1 && subtotal > coupon.optDouble("threshold", 0)) {
				usable.put(coupon);
			}
		}
		return usable;
	}

	/** The coupon with the largest amount, or null when there is none. */
	private static JSONObject best(JSONArray coupons) throws Exception {
		JSONObject best = null;
		for (int i = 0; i < coupons.length(); i++) {
			best = best == null || coupons.getJSONObject(i).getDouble("amount") > best.getDouble("amount") ? coupons.getJSONObject(i) : best;
		}
		return best;
	}

	private JSONObject myCart(Map<String, String> p) throws Exception {
		JSONArray mine = OrderRoutes.mine(server, "carts", p);
		return mine == null || mine.length() == 0 ? null : mine.getJSONObject(0);
	}

	private JSONObject cart(Map<String, String> p) throws Exception {
		JSONObject cart = myCart(p);
		if (cart == null) {
			return StubServer.status(false, "请先登录");
		}
		JSONObject address = defaultReceiver(p);
		JSONArray entries = new JSONArray(), groups = new JSONArray(), shops = cart.getJSONArray("shops");
		double goodsTotal = 0, freight = 0;
		for (int g = 0; g < shops.length(); g++) {
			JSONObject shop = shops.getJSONObject(g);
			JSONArray items = shop.getJSONArray("items"), lines = new JSONArray();
			int pieces = 0;
			double subtotal = 0;
			for (int i = 0; i < items.length(); i++) {
				JSONObject sku = sku(items.getJSONObject(i).get("skuId"));
				int quantity = items.getJSONObject(i).getInt("quantity");
				lines.put(new JSONObject().put("sectionTitle", sku.getString("name") + " " + sku.getString("spec")).put("itemId", sku.getInt("skuId"))
						.put("price", sku.getDouble("price")).put("quantity", quantity).put("groupId", g));
				pieces += quantity;
				subtotal += quantity * sku.getDouble("price");
			}
			Object[] quote = quote(shop.getInt("province"), address);
			freight += fee(quote);
			goodsTotal += subtotal;
			entries.put(new JSONObject().put("name", shop.getString("title")).put("quantity", pieces).put("detail", "卖家 " + shop.getString("seller"))
					.put("extra", "小计 ¥" + OrderRoutes.money(subtotal)).put("groupId", g).put("hasOptions", true).put("tag", "正品保证").put("tagFlag", 1));
			for (int i = 0; i < lines.length(); i++) {
				entries.put(lines.get(i));
			}
			JSONObject info = new JSONObject().put("quantity", pieces).put("price", (int) quote[0] == 1 ? quote[1] : "运费")
					.put("spec", (int) quote[0] == 1 ? "¥" + quote[2] : quote[1]);
			groups.put(new JSONObject().put("infos", new JSONArray().put(info)).put("coupons", coupons(p, subtotal))
					.put("options", new JSONArray().put(new JSONObject().put("type", 0).put("id", 1).put("selected", true))
							.put(new JSONObject().put("type", 1).put("id", 2).put("option", "配送").put("choice", "顺丰快递"))
							.put(new JSONObject().put("type", 3).put("id", 3).put("choice", "到店自提"))));
		}
		JSONObject answer = StubServer.ok("cartId", "C" + cart.getString("user")).put("orderIdentity", String.valueOf(++identity))
				.put("hasReceiver", address != null).put("entries", entries).put("groups", groups).put("goodsTotal", goodsTotal).put("freight", freight)
				.put("action", new JSONObject().put("type", 20).put("name", "继续逛逛").put("zid", 4).put("actionId", 1).put("viewType", 2));
		return address == null ? answer : answer.put("receiver", address);
	}

	private JSONObject quantity(Map<String, String> p) throws Exception {
		JSONObject cart = myCart(p);
		for (int g = 0; cart != null && g < cart.getJSONArray("shops").length(); g++) {
			JSONObject item = StubServer.find(cart.getJSONArray("shops").getJSONObject(g).getJSONArray("items"), "skuId", p.get("ItemID"));
			if (item != null) {
				item.put("quantity", Math.min(Integer.parseInt(p.get("Quantity")), sku(p.get("ItemID")).getInt("maxCount")));
			}
		}
		return cart(p);
	}

	private JSONObject freight(Map<String, String> p) throws Exception {
		JSONObject cart = myCart(p), address = receiver(p, p.get("receiverId"));
		if (cart == null || address == null) {
			return StubServer.status(false, "收货地址不存在");
		}
		JSONArray items = new JSONArray(), shops = cart.getJSONArray("shops");
		for (int g = 0; g < shops.length(); g++) {
			int pieces = 0;
			for (int i = 0; i < shops.getJSONObject(g).getJSONArray("items").length(); i++) {
				pieces += shops.getJSONObject(g).getJSONArray("items").getJSONObject(i).getInt("quantity");
			}
			Object[] quote = quote(shops.getJSONObject(g).getInt("province"), address);
			items.put(new JSONObject().put("quantity", pieces).put("code", quote[0]).put("message", quote[1]).put("fee", quote[2]));
		}
		return StubServer.ok("freightItems", items);
	}

	/** A new unpaid order of the signed-in user (paid at once when it costs nothing), with the buyer's comment; its id. */
	private int order(Map<String, String> p, String seller, JSONArray goods, double total, JSONObject address, String comment) throws Exception {
		JSONArray all = server.data.getJSONArray("orders");
		int id = all.length() + 1;
		all.put(new JSONObject().put("id", id).put("user", server.accounts.signedIn(p).getString("name")).put("seller", seller)
				.put("status", total > 0 ? OrderRoutes.UNPAID : 4).put("time", "刚刚").put("goods", goods).put("total", total)
				.put("receiverId", address.getInt("id")).put("comment", comment).put("deliver", p.getOrDefault("deliver", "")));
		return id;
	}

	private static JSONObject line(JSONObject sku, int quantity) throws Exception {
		return new JSONObject().put("itemId", sku.getInt("itemId")).put("skuId", sku.getInt("skuId")).put("name", sku.getString("name"))
				.put("spec", sku.getString("spec")).put("image", sku.getString("image")).put("price", sku.getDouble("price")).put("quantity", quantity);
	}

	/** Uses a coupon of the signed-in user that the subtotal reaches (null: the best one): its amount, or 0. */
	private double useCoupon(Map<String, String> p, String couponId, double subtotal) throws Exception {
		JSONArray usable = coupons(p, subtotal);
		JSONObject coupon = couponId == null ? best(usable) : StubServer.find(usable, "couponId", couponId);
		if (coupon == null) {
			return 0;
		}
		coupon.put("state", 2);
		return coupon.getDouble("amount");
	}

	private JSONObject submitCart(Map<String, String> p) throws Exception {
		JSONObject cart = myCart(p), address = receiver(p, p.get("ReceiverId"));
		if (cart == null || address == null) {
			return StubServer.status(false, cart == null ? "请先登录" : "请填写收货地址！");
		}
		if (!String.valueOf(identity).equals(p.get("OrderIdentity")) || cart.getJSONArray("shops").length() == 0) {
			return StubServer.status(false, "购物车已变更，请刷新后再提交");
		}
		JSONArray shops = cart.getJSONArray("shops");
		StringBuilder tids = new StringBuilder();
		double all = 0;
		for (int g = 0; g < shops.length(); g++) {
			JSONObject shop = shops.getJSONObject(g);
			JSONArray goods = new JSONArray();
			double subtotal = 0;
			for (int i = 0; i < shop.getJSONArray("items").length(); i++) {
				JSONObject item = shop.getJSONArray("items").getJSONObject(i), sku = sku(item.get("skuId"));
				goods.put(line(sku, item.getInt("quantity")));
				subtotal += sku.getDouble("price") * item.getInt("quantity");
			}
			double total = Math.max(0, subtotal - useCoupon(p, p.getOrDefault("counponId_" + g, ""), subtotal)) + fee(quote(shop.getInt("province"), address));
			int id = order(p, shop.getString("seller"), goods, total, address, p.getOrDefault("sellerComment_" + g, ""));
			tids.append(tids.length() > 0 ? "," : "").append(id);
			all += total;
		}
		cart.put("shops", new JSONArray());
		return StubServer.ok("needsPayment", all > 0).put("tids", tids.toString()).put("payTypeList", payTypes());
	}

	/** An item to buy on its own: the item, its options, coupons and freight, the receiver. */
	private JSONObject confirm(Map<String, String> p) throws Exception {
		JSONObject sku = sku(p.get("SkuID"));
		if (server.accounts.signedIn(p) == null || sku == null) {
			return StubServer.status(false, sku == null ? "商品不存在" : "请先登录");
		}
		int count = Integer.parseInt(p.getOrDefault("BuyCount", "1"));
		JSONObject address = defaultReceiver(p);
		JSONArray coupons = new JSONArray().put(new JSONObject().put("type", 0).put("title", "自动选择最优惠"));
		JSONArray usable = coupons(p, sku.getDouble("price") * count);
		for (int i = 0; i < usable.length(); i++) {
			coupons.put(usable.get(i));
		}
		JSONObject answer = prices(p, sku, count, address).put("item", new JSONObject().put("itemId", sku.getInt("itemId")).put("itemCode", sku.getString("itemCode"))
				.put("skuId", sku.getInt("skuId")).put("name", sku.getString("name")).put("price", OrderRoutes.money(sku.getDouble("price")))
				.put("count", count).put("maxCount", sku.getInt("maxCount"))).put("coupons", coupons).put("hasAddress", address != null)
				.put("orderIdentity", String.valueOf(++identity))
				.put("items", new JSONArray().put(new JSONObject().put("sellerUid", sku.getString("seller")).put("uid", sku.getString("seller"))))
				.put("options", new JSONArray().put(new JSONObject().put("type", 1).put("option", "规格").put("choice", sku.getString("spec")))
						.put(new JSONObject().put("type", 0)))
				.put("action", new JSONObject().put("type", 229).put("name", "查看商品").put("actionParam", "ItemID=" + sku.getInt("itemId")));
		return address == null ? answer : answer.put("receiverAddress", address);
	}

	/** How many coupons an item's subtotal reaches and the best one's discount; the freight to the receiver. */
	private JSONObject coupon(Map<String, String> p) throws Exception {
		JSONObject sku = StubServer.find(server.data.getJSONArray("skus"), "itemCode", p.get("ItemCode"));
		if (sku == null || server.accounts.signedIn(p) == null) {
			return StubServer.status(false, "商品不存在");
		}
		return prices(p, sku, Integer.parseInt(p.get("BuyCount")), receiver(p, p.get("ReceiverId")));
	}

	private JSONObject prices(Map<String, String> p, JSONObject sku, int count, JSONObject address) throws Exception {
		JSONArray usable = coupons(p, sku.getDouble("price") * count);
		JSONObject best = best(usable);
		return StubServer.ok("coupon", new JSONObject().put("count", usable.length()).put("discount", best != null ? OrderRoutes.money(best.getDouble("amount")) : ""))
				.put("deduction", OrderRoutes.money(fee(quote(sku.getInt("province"), address))));
	}

	private JSONObject submit(Map<String, String> p) throws Exception {
		JSONObject sku = sku(p.get("SkuId")), address = receiver(p, p.get("ReceiverId"));
		if (sku == null || address == null) {
			return StubServer.status(false, sku == null ? "商品不存在" : "请填写收货地址！");
		}
		if (!String.valueOf(identity).equals(p.get("OrderIdentity"))) {
			return StubServer.status(false, "订单已提交，请勿重复提交");
		}
		identity++;
		int count = Integer.parseInt(p.get("BuyCount"));
		if (count < 1 || count > sku.getInt("maxCount")) {
			return StubServer.status(false, "购买数量超出限制");
		}
		double subtotal = sku.getDouble("price") * count;
		double total = Math.max(0, subtotal - useCoupon(p, p.get("couponId"), subtotal)) + fee(quote(sku.getInt("province"), address));
		int id = order(p, sku.getString("seller"), new JSONArray().put(line(sku, count)), total, address, p.getOrDefault("BuyComment", ""));
		return StubServer.ok("needPay", total > 0).put("tid", String.valueOf(id)).put("payTypes", payTypes());
	}

	/** The payment kit's order text for the signed-in user's unpaid orders (SourceID: their ids) and its check value. */
	private JSONObject payGet(Map<String, String> p) throws Exception {
		JSONArray mine = OrderRoutes.mine(server, "orders", p);
		double total = 0;
		for (String id : p.getOrDefault("SourceID", "").split(",")) {
			JSONObject order = StubServer.find(mine, "id", id);
			if (order == null || order.getInt("status") != OrderRoutes.UNPAID) {
				return StubServer.status(false, "订单无需支付");
			}
			total += OrderRoutes.total(order);
		}
		String sign = Integer.toHexString((p.get("SourceID") + total).hashCode());
		String trade = "1".equals(p.get("PayType")) ? "out_trade_no=\"" + p.get("SourceID") + "\"&total_fee=\"" + OrderRoutes.money(total) + "\"&sign=\"" + sign + "\""
				: "TN" + sign;
		return StubServer.ok("tradeInfo", trade).put("checkValue", sign);
	}
}
