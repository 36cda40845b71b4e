/*
 * Stand-in for the game's score server (the real one is not part of this project): a small
 * HTTP server on the JDK's com.sun.net.httpserver, on a free port of this machine, for the
 * start and the tests. It reads its score table from stubs/scoreserver/scores.txt (one
 * "device id,name,score" a line), ranks it by score and answers the calls of
 * network.LeaderBoardCalls in the XML that network.LeadersXMLParser and UserXMLParser read:
 *   GET /userscore?imei=ID         <score><user imei=".." position=".." name=".." score=".."/></score>
 *                                  (<score/> for a device not in the table)
 *   GET /users?imei=ID&page=N      <users more="true|false"><user position=".." name=".." score=".."/>...</users>,
 *                                  PAGE_SIZE players a page, page 0 first; more is true when a further page exists
 *   GET /promotion?imei=ID         <promotion image="BASE/promo.png" package="org.example.promogame"/>
 *   GET /promo.png                 a placeholder image (stubs/scoreserver/promo.png)
 * Files are read by path from the project folder (the working folder of mvn).
 */
package scoreserver;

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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	public static final int PAGE_SIZE = 5;
	public static final String PROMOTED_PACKAGE = "org.example.promogame";
	private static final File DIR = new File("stubs/scoreserver");

	private final HttpServer server;
	// device id, name, score; best score first.
	private final List<String[]> ranked = new ArrayList<String[]>();

	private ScoreServer() throws IOException {
		for (String line : Files.readAllLines(new File(DIR, "scores.txt").toPath(), StandardCharsets.UTF_8))
			if (line.trim().length() > 0)
				ranked.add(line.trim().split(","));
		ranked.sort(Comparator.comparingLong((String[] row) -> Long.parseLong(row[2])).reversed());

		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/userscore", exchange -> {
			String imei = query(exchange).get("imei");
			StringBuilder xml = new StringBuilder("<score>");
			for (int i = 0; i < ranked.size(); i++)
				if (ranked.get(i)[0].equals(imei))
					xml.append(user(i, imei));
			reply(exchange, "text/xml", xml.append("</score>").toString().getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/users", exchange -> {
			int page = Integer.parseInt(query(exchange).get("page"));
			int from = page * PAGE_SIZE;
			int to = Math.min(from + PAGE_SIZE, ranked.size());
			StringBuilder xml = new StringBuilder("<users more=\"" + (to < ranked.size()) + "\">");
			for (int i = from; i < to; i++)
				xml.append(user(i, null));
			reply(exchange, "text/xml", xml.append("</users>").toString().getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/promotion", exchange -> reply(exchange, "text/xml",
				("<promotion image=\"" + getBaseUrl() + "promo.png\" package=\"" + PROMOTED_PACKAGE + "\"/>")
						.getBytes(StandardCharsets.UTF_8)));
		server.createContext("/promo.png", exchange ->
				reply(exchange, "image/png", Files.readAllBytes(new File(DIR, "promo.png").toPath())));
	}

	/**
	 * Starts a server on a free port of the loopback address.
	 */
	public static ScoreServer start() throws IOException {
		ScoreServer scoreServer = new ScoreServer();
		scoreServer.server.start();
		return scoreServer;
	}

	/**
	 * The value for AMConstants.SERVER_URL, ending in "/".
	 */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	// Rank i counts from 0; positions count from 1. Only the player's own entry carries the imei.
	private String user(int i, String imei) {
		String[] row = ranked.get(i);
		return "<user " + (imei == null ? "" : "imei=\"" + imei + "\" ") + "position=\"" + (i + 1)
				+ "\" name=\"" + row[1] + "\" score=\"" + row[2] + "\"/>";
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
			for (String pair : query.split("&")) {
				String[] keyValue = pair.split("=", 2);
				params.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
			}
		return params;
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
