/*
 * Part of the stand-in for the app's server (see StubServer): the web-app mode and the pictures.
 * /action/HtmlMode answers the mode's settings for a ZID and ActionID ("htmlModes" in data.json);
 * /action/Favorite adds a page to the signed-in user's favourites (kept with the user); /action/Image answers the
 * picture of a SourceID ("images").
 */
package stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ContentRoutes {
	private ContentRoutes() {
	}

	static void register(StubServer server) {
		server.routes.put("/action/HtmlMode", p -> htmlMode(server.data, p));
		server.routes.put("/action/Favorite", p -> favorite(server, p));
		server.routes.put("/action/Image", p -> image(server.data, p));
	}

	static JSONObject htmlMode(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject mode = PageRoutes.find(data.getJSONArray("htmlModes"), p, false);
		return mode == null ? StubServer.status(false, "该微站不存在或已关闭") : StubServer.ok("HtmlMode", mode);
	}

	static synchronized JSONObject favorite(StubServer server, Map<String, String> p) throws Exception {
		JSONObject user = server.accounts.signedIn(p);
		String url = p.getOrDefault("Url", "");
		if (user == null) {
			return StubServer.status(false, "请先登录后再收藏");
		}
		if (url.isEmpty()) {
			return StubServer.status(false, "没有可收藏的页面");
		}
		if (!user.has("favorites")) {
			user.put("favorites", new JSONArray());
		}
		JSONArray list = user.getJSONArray("favorites");
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString("url").equals(url)) {
				return StubServer.status(false, "该页面已在收藏夹中");
			}
		}
		list.put(new JSONObject().put("url", url).put("title", p.getOrDefault("Title", "")));
		return StubServer.status(true, "收藏成功，共 " + list.length() + " 条收藏");
	}

	static JSONObject image(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject image = StubServer.find(data.getJSONArray("images"), "sourceId", p.get("SourceID"));
		return image == null ? StubServer.status(false, "图片不存在或已删除") : StubServer.ok("Image", image);
	}
}
