/*
 * Part of the stand-in for the app's server (see StubServer): module pages and forms.
 * /action/ModulePage answers a module page by its PageUrl ("modulePages" in data.json);
 * /action/Form a form or a list of actions by ZID and ActionID ("forms", a list's rows with their
 * sign-ups counted); /action/Catalog the options of a catalog for the value chosen before it
 * ("catalogs"); /action/Perform runs an action of a form (its required fields checked, its values
 * kept, a file as its name and size) or of a list's row (a sign-up counted).
 */
package stubserver;

import java.util.Base64;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class FormRoutes {
	private FormRoutes() {
	}

	static void register(StubServer server) {
		server.routes.put("/action/ModulePage", p -> modulePage(server.data, p));
		server.routes.put("/action/Form", p -> form(server.data, p));
		server.routes.put("/action/Catalog", p -> catalog(server.data, p));
		server.routes.put("/action/Perform", p -> perform(server.data, p));
	}

	static JSONObject modulePage(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject page = StubServer.find(data.getJSONArray("modulePages"), "pageUrl", p.get("PageUrl"));
		if (page == null) {
			return StubServer.status(false, "页面不存在");
		}
		if (page.optBoolean("closed")) {
			JSONObject failed = StubServer.status(false, "该页面已关闭");
			failed.getJSONObject("StatusInfo").put("actions", page.optJSONArray("failActions"));
			return failed;
		}
		return StubServer.ok("ModulePage", page);
	}

	/** Whether the entry is the one of the request's ZID and ActionID. */
	static boolean is(JSONObject entry, Map<String, String> p) {
		return String.valueOf(entry.optInt("zid")).equals(p.get("ZID")) && String.valueOf(entry.optInt("actionId")).equals(p.get("ActionID"));
	}

	static JSONObject form(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject form = PageRoutes.find(data.getJSONArray("forms"), p, false);
		if (form == null) {
			return StubServer.status(false, "该页面已下线");
		}
		JSONObject group = new JSONObject(form.toString());
		JSONArray rows = group.optJSONArray("rows");
		for (int r = 0; rows != null && r < rows.length(); r++) {
			JSONObject row = rows.getJSONObject(r);
			row.put("title", row.getString("title") + "（已报名 " + row.optInt("signups") + " 人）");
		}
		return StubServer.ok("ActionGroup", group);
	}

	static JSONObject catalog(JSONObject data, Map<String, String> p) throws Exception {
		JSONObject catalog = data.getJSONObject("catalogs").optJSONObject(p.getOrDefault("CataLogID", ""));
		JSONArray items = catalog == null ? null : catalog.optJSONArray(p.getOrDefault("CataValue", ""));
		if (items == null) {
			return StubServer.status(false, "没有该分类");
		}
		return StubServer.ok("items", items);
	}

	static synchronized JSONObject perform(JSONObject data, Map<String, String> p) throws Exception {
		JSONArray forms = data.getJSONArray("forms");
		for (int i = 0; i < forms.length(); i++) {
			JSONObject form = forms.getJSONObject(i);
			JSONArray actions = form.optJSONArray("actions");
			for (int a = 0; actions != null && a < actions.length(); a++) {
				if (is(actions.getJSONObject(a), p)) {
					return submit(form, p);
				}
			}
			JSONArray rows = form.optJSONArray("rows");
			for (int r = 0; rows != null && r < rows.length(); r++) {
				JSONObject row = rows.getJSONObject(r);
				JSONObject action = row.getJSONArray("actions").getJSONObject(0);
				if (is(action, p) && action.optString("sourceId").equals(p.get("SourceID"))) {
					row.put("signups", row.optInt("signups") + 1);
					return StubServer.status(true, "报名成功：" + row.getString("title"));
				}
			}
		}
		return StubServer.status(false, "不支持的操作");
	}

	/** Checks the form's required fields and keeps its values. */
	private static JSONObject submit(JSONObject form, Map<String, String> p) throws Exception {
		JSONArray fields = form.getJSONArray("fields");
		JSONObject values = new JSONObject();
		for (int f = 0; f < fields.length(); f++) {
			JSONObject field = fields.getJSONObject(f);
			String name = field.getString("name");
			String value = p.getOrDefault(name, "");
			if (field.optBoolean("required") && value.replace(",", "").trim().isEmpty()) {
				return StubServer.status(false, "请填写" + field.getString("title"));
			}
			if (p.containsKey(name + "_data")) {
				values.put(name, new JSONObject().put("file", value).put("size", Base64.getDecoder().decode(p.get(name + "_data")).length));
			} else if (p.containsKey(name)) {
				values.put(name, value);
			}
		}
		if (!form.has("submissions")) {
			form.put("submissions", new JSONArray());
		}
		form.getJSONArray("submissions").put(values);
		return StubServer.status(true, "提交成功，这是第 " + form.getJSONArray("submissions").length() + " 条留言");
	}
}
