/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on loopback that
 * answers the paths the app requests, from data held in memory and seeded from data.json beside
 * it. Every JSON answer carries "StatusInfo" {success, message}. Run it alone with
 * `java stubserver.StubServer [port]`; tests start it in-process.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {
	/** One path of the server: the request's parameters in, the answer out. */
	interface Route {
		JSONObject answer(Map<String, String> params) throws Exception;
	}

	static final File HOME = new File("stubs/server");

	public final JSONObject data;
	private final HttpServer http;
	final Map<String, Route> routes = new HashMap<>();
	public final Accounts accounts;

	public StubServer(int port) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(new File(HOME, "data.json").toPath()), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		routes.put("/action/Modules", p -> ok("Modules", data.getJSONArray("modules"))
				.put("PrimaryUrl", data.getString("primaryUrl")).put("SecondaryUrl", data.getString("secondaryUrl")));
		accounts = new Accounts(this);
		PageRoutes.register(this);
		UserRoutes.register(this);
		ShopRoutes.register(this);
		ItemRoutes.register(this);
		ListRoutes.register(this);
		ContentRoutes.register(this);
		FormRoutes.register(this);
		OrderRoutes.register(this);
		CartRoutes.register(this);
	}

	public static StubServer start(int port) throws Exception {
		StubServer server = new StubServer(port);
		server.http.start();
		log("stand-in server on port " + port);
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	static void log(String line) {
		System.out.println("[server] " + line);
	}

	/** An answer with a successful status and one value. */
	static JSONObject ok(String key, Object value) throws Exception {
		return status(true, "").put(key, value);
	}

	/** The entry of the list whose key has that value (compared as text), or null. */
	static JSONObject find(JSONArray list, String key, Object value) throws Exception {
		for (int i = 0; list != null && i < list.length(); i++) {
			if (String.valueOf(list.getJSONObject(i).opt(key)).equals(String.valueOf(value))) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	/** The entries of the list on that page (from 1) of pages of size. */
	static JSONArray page(JSONArray all, int index, int size) throws Exception {
		JSONArray part = new JSONArray();
		for (int i = Math.max(0, (index - 1) * size); i < Math.min(all.length(), index * size); i++) {
			part.put(all.get(i));
		}
		return part;
	}

	static JSONObject status(boolean success, String message) throws Exception {
		return new JSONObject().put("StatusInfo", new JSONObject().put("success", success).put("message", message));
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		log(exchange.getRequestMethod() + " " + exchange.getRequestURI());
		try {
			if (path.startsWith("/files/")) {
				File file = new File(HOME, path.substring(1));
				send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
				return;
			}
			int dot = path.lastIndexOf('.');
			Route route = routes.get(dot > 0 ? path.substring(0, dot) : path);
			if (route == null) {
				send(exchange, 404, new byte[0]);
				return;
			}
			Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
			if ("application/x-www-form-urlencoded".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
				// a posted form's values join the query's
				params.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			} else if ("POST".equals(exchange.getRequestMethod())) {
				params.put("Body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
			}
			JSONObject answer = route.answer(params);
			send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, new byte[0]);
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
	}
}
