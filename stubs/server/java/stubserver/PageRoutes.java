/*
 * Part of the stand-in for the app's server (see StubServer): the detail pages. /action/Page
 * answers an article ("pages" in data.json: its section by NavID, with the NightMode, NoOptimize
 * and ShowImg options applied) or a commodity ("goods": its data as JSON text, prices and stock
 * worked out); /action/SocialPage a weibo post ("posts", counting its reads) or a person
 * ("persons"); /action/ActionItems an action group ("actionGroups").
 */
package stubserver;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class PageRoutes {
	private PageRoutes() {
	}

	static void register(StubServer server) {
		server.routes.put("/action/Page", p -> page(server.data, p));
		server.routes.put("/action/SocialPage", p -> socialPage(server.data, p));
		server.routes.put("/action/ActionItems", p -> actionGroup(server.data, p));
	}

	/** The entry of that list with the request's ZID and ActionID (and SourceID when given), or null. */
	static JSONObject find(JSONArray list, Map<String, String> p, boolean bySource) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			JSONObject entry = list.getJSONObject(i);
			if (FormRoutes.is(entry, p) && (!bySource || entry.optString("sourceId").equals(p.getOrDefault("SourceID", "")))) {
				return entry;
			}
		}
		return null;
	}

	private static JSONObject answer(String title, String url, String html, JSONArray actions) throws Exception {
		return StubServer.ok("HtmlPage", new JSONObject().put("title", title).put("url", url).put("content", new JSONObject().put("html", html))
				.put("actions", actions == null ? new JSONArray() : actions));
	}

	static JSONObject page(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject article = find(data.getJSONArray("pages"), p, true);
		if (article != null) {
			JSONArray sections = article.getJSONArray("sections");
			String navId = p.getOrDefault("NavID", "");
			JSONObject section = navId.isEmpty() ? sections.getJSONObject(0) : null;
			for (int i = 0; section == null && i < sections.length(); i++) {
				if (sections.getJSONObject(i).getString("navId").equals(navId)) {
					section = sections.getJSONObject(i);
				}
			}
			if (section == null) {
				JSONObject failed = StubServer.status(false, "该章节不存在或已下线");
				failed.getJSONObject("StatusInfo").put("actions", article.optJSONArray("failActions"));
				return failed;
			}
			return answer(article.getString("title"), article.optString("url"), options(section.getString("html"), p), article.optJSONArray("actions"));
		}
		JSONObject goods = find(data.getJSONArray("goods"), p, false);
		if (goods != null) {
			if (!goods.getBoolean("onSale")) {
				return StubServer.status(false, "该商品已下架");
			}
			return answer(goods.getJSONObject("goods").getString("title"), "", commodity(goods).toString(), null);
		}
		return StubServer.status(false, "页面不存在或已删除");
	}

	/**
	 * The article's HTML as the app asked for it: optimized (NoOptimize 0) without scripts and
	 * inline styles and with pictures fitted to Width; without pictures (ShowImg 0); dark
	 * (NightMode 1).
	 */
	static String options(String html, Map<String, String> p) {
		if ("0".equals(p.getOrDefault("NoOptimize", "0"))) {
			html = html.replaceAll("(?s)<script.*?</script>", "").replaceAll(" style=\"[^\"]*\"", "")
					.replace("<img ", "<img width=\"" + p.getOrDefault("Width", "280") + "\" ");
		}
		if ("0".equals(p.get("ShowImg"))) {
			html = html.replaceAll("<img[^>]*>", "");
		}
		if ("1".equals(p.get("NightMode"))) {
			html = "<div style=\"background:#1e1e1e;color:#bbbbbb\">" + html + "</div>";
		}
		return html;
	}

	/** The commodity's page data: prices formatted, the discount worked out, the button by stock. */
	static JSONObject commodity(JSONObject entry) throws Exception {
		JSONObject detail = new JSONObject(entry.toString());
		JSONObject goods = detail.getJSONObject("goods");
		double price = goods.getDouble("price");
		double original = goods.optDouble("originalPrice", price);
		goods.put("price", String.format(Locale.ROOT, "¥%.2f", price));
		goods.put("originalPrice", original > price ? String.format(Locale.ROOT, "¥%.2f", original) : "");
		goods.put("extraText", original > price ? String.format(Locale.ROOT, "限时 %.1f 折", price * 10 / original) : "");
		boolean inStock = entry.getInt("stock") > 0;
		goods.put("button", new JSONObject().put("visible", true).put("disabled", !inStock).put("text", inStock ? "立即购买" : "已售罄").put("style", 1));
		goods.put("note", "库存 " + entry.getInt("stock") + " 件");
		return detail;
	}

	static JSONObject socialPage(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject post = find(data.getJSONArray("posts"), p, false);
		if (post != null) {
			if (post.optBoolean("deleted")) {
				return StubServer.status(false, "该微博已被删除");
			}
			post.put("views", post.getInt("views") + 1);
			JSONArray comments = post.getJSONArray("comments");
			StringBuilder html = new StringBuilder("<h3>" + post.getString("author") + "</h3><p>" + post.getString("text") + "</p><p>"
					+ post.getString("time") + " · 阅读 " + post.getInt("views") + " · 评论 " + comments.length() + "</p><ul>");
			for (int i = 0; i < comments.length(); i++) {
				html.append("<li>").append(comments.getJSONObject(i).getString("author")).append("：").append(comments.getJSONObject(i).getString("text"))
						.append("</li>");
			}
			return answer(post.getString("title"), "", options(html.append("</ul>").toString(), p), null);
		}
		JSONObject person = find(data.getJSONArray("persons"), p, false);
		if (person != null) {
			String html = "<h2>" + person.getString("name") + "</h2><p>" + person.getString("city") + " · 粉丝 " + person.getInt("followers")
					+ "</p><p>" + person.getString("intro") + "</p>";
			return answer(person.getString("title"), "", options(html, p), null);
		}
		return StubServer.status(false, "页面不存在或已删除");
	}

	static JSONObject actionGroup(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject group = StubServer.find(data.getJSONArray("actionGroups"), "id", p.get("GroupID"));
		return group == null ? StubServer.status(false, "没有这组操作") : StubServer.ok("title", group.getString("title")).put("actions", group.getJSONArray("actions"));
	}
}
