/* Stand-in for WeChat's OAuth API, which refuses a code used twice, and the forum's share award (5 points a share), on loopback. */
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;

public class StubServer {
	public final Map<String, Integer> points = new HashMap<>();
	private final Set<String> usedCodes = new HashSet<>();
	public final String url;

	public StubServer() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// Unlike WeChat's real endpoint, this stub ignores appid and secret, and a success
			// returns only openid, without access_token.
			String query = exchange.getRequestURI().getQuery(), arg = query.replaceAll(".*(code|uid)=([^&]*).*", "$2");
			String body = query.startsWith("uid=") ? "" + points.merge(arg, 5, Integer::sum)
					: usedCodes.add(arg) ? "{\"openid\":\"" + openid(arg) + "\"}"
					: "{\"errcode\":40163}";
			exchange.sendResponseHeaders(200, body.length());
			exchange.getResponseBody().write(body.getBytes());
			exchange.close();
		});
		server.start();
		url = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public static String openid(String code) {
		return "o" + Integer.toHexString(code.hashCode());
	}
}
