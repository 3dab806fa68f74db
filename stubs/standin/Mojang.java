package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in of Mojang's profile and session services on loopback, knowing the accounts named in
 * accounts.txt. Each has a UUID made from its name and a textures property naming its own skin;
 * an unknown account is answered 404, with no profile.
 */
public class Mojang {
	/** Starts it and points the plug-in's system properties evsalor.mojang.api and .session at it. */
	public static HttpServer start() throws IOException {
		Map<String, String> byName = new HashMap<>(), byId = new HashMap<>();
		BufferedReader accounts = new BufferedReader(new InputStreamReader(Mojang.class.getResourceAsStream("accounts.txt"), StandardCharsets.UTF_8));
		for (String name; (name = accounts.readLine()) != null; ) {
			String id = UUID.nameUUIDFromBytes(("account:" + name.toLowerCase()).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
			byName.put(name.toLowerCase(), "{\"id\":\"" + id + "\",\"name\":\"" + name + "\"");
			byId.put(id, name);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/users/profiles/minecraft/", ex -> {
			String profile = byName.get(last(ex).toLowerCase());
			answer(ex, profile == null ? null : profile + "}");
		});
		server.createContext("/session/minecraft/profile/", ex -> {
			String name = byId.get(last(ex));
			String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + url + "/skin/" + name + "\"}}}";
			// The signature is always sent here; Mojang's session service sends a real RSA one
			// only when asked with unsigned=false.
			answer(ex, name == null ? null : byName.get(name.toLowerCase()) + ",\"properties\":[{\"name\":\"textures\",\"value\":\""
					+ base64(textures) + "\",\"signature\":\"" + base64("signed:" + name) + "\"}]}");
		});
		server.start();
		System.setProperty("evsalor.mojang.api", url);
		System.setProperty("evsalor.mojang.session", url);
		return server;
	}

	private static String last(HttpExchange ex) {
		String path = ex.getRequestURI().getPath();
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private static String base64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	private static void answer(HttpExchange ex, String json) throws IOException {
		byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(json == null ? 404 : 200, json == null ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
