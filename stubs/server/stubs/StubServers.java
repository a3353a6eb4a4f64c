// Stand-in for the app's HTTP and push servers, for tests and the start command; not part of the app.
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's servers (not part of the app): an HTTP server on 127.0.0.1:80 for every
 * host of stubs/hosts and the UDP push server (PushServer, ports 8600 / 8601), both answering from
 * stubs/data (system property stubs.data, default "stubs/data" under the working directory).
 * Requests are routed by path; what stubs/data does not hold gets 404.
 */
public final class StubServers {

	private static boolean started;
	private static Path data;
	private static Market market;

	/** Starts both servers once; if port 80 is already bound (another instance), treats them as running. */
	public static synchronized void start() throws IOException {
		if (started)
			return;
		data = Paths.get(System.getProperty("stubs.data", "stubs/data"));
		final HttpServer http;
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			started = true;
			return;
		}
		market = new Market(data.resolve("products.txt"));
		new PushServer(market, data.resolve("flashes.txt"), new DatagramSocket(new InetSocketAddress("127.0.0.1", 8600)),
				new DatagramSocket(new InetSocketAddress("127.0.0.1", 8601))).start();
		http.createContext("/", StubServers::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-http");
			t.setDaemon(true);
			return t;
		}));
		// started from a daemon thread, so the server's dispatcher thread is a daemon too
		Thread t = new Thread(http::start);
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		started = true;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stand-in servers: http://127.0.0.1:80, udp 127.0.0.1:8600 (quotes), 8601 (news)");
		Thread.sleep(Long.MAX_VALUE);
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath();
			Matcher m;
			if (path.equals("/list.php")) {
				StringBuilder sb = new StringBuilder("[");
				if (market.byMarket.containsKey(q.get("excode")))
					for (Market.Product p : market.byMarket.get(q.get("excode")))
						sb.append(market.quoteJson(p)).append(',');
				json(ex, sb);
			} else if (path.equals("/custom.php")) {
				// code = "MK|CODE,MK|CODE": the asked products, in that order
				StringBuilder sb = new StringBuilder("[");
				for (String item : q.getOrDefault("code", "").split(",")) {
					String[] mc = item.split("\\|");
					Market.Product p = market.byCode.get(mc[mc.length - 1]);
					if (p != null && (mc.length == 1 || p.market.equals(mc[0])))
						sb.append(market.quoteJson(p)).append(',');
				}
				json(ex, sb);
			} else if (path.equals("/kline.php") || path.equals("/time.php")) {
				Market.Product p = market.byCode.get(q.get("code"));
				if (p == null || !p.market.equals(q.get("excode")))
					reply(ex, 404, "text/plain", "no such product");
				else if (path.equals("/time.php"))
					reply(ex, 200, "application/json", market.minuteJson(p));
				else if (market.klineJson(p, q.get("type")) == null)
					reply(ex, 404, "text/plain", "no such period");
				else
					reply(ex, 200, "application/json", market.klineJson(p, q.get("type")));
			} else if (path.equals("/mob/source/news.asp")) {
				file(ex, "text/xml", q.getOrDefault("id", "").matches("\\d+") ? "news/articles/" + q.get("id") + ".xml" : null);
			} else if ((m = Pattern.compile("/mob/source/(\\w+)\\.xml").matcher(path)).matches()) {
				file(ex, "text/xml", "news/" + m.group(1) + ".xml");
			} else if ((m = Pattern.compile("/mob/img/(\\w+)\\.png").matcher(path)).matches()) {
				file(ex, "image/png", "img/" + m.group(1) + ".png");
			} else if ((m = Pattern.compile("/union/HT/(ETFA[UG])\\.xml").matcher(path)).matches()) {
				file(ex, "text/xml", "etf/" + m.group(1) + ".xml");
			} else if (path.equals("/Calendar.aspx")) {
				// any y-m-d form of the date ("2024-06-03", "2024-6-3", "20240603") selects calendar/yyyy-MM-dd.json
				m = Pattern.compile("(\\d{4})\\D?(\\d{1,2})\\D?(\\d{1,2})").matcher(q.getOrDefault("date", ""));
				file(ex, "application/json", m.matches() ? String.format("calendar/%s-%02d-%02d.json", m.group(1),
						Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null);
			} else if (path.equals("/union/RMBprice/RMBprice.html")) {
				file(ex, "application/json", "RMBprice.html");
			} else if (path.equals("/client/ht/setAppLaunch.html") || path.equals("/client/ht/app_market_advert.html")) {
				file(ex, "application/json", "ad/" + path.substring("/client/ht/".length()));
			} else if (path.equals("/ydgjs/UserLogin.ashx")) {
				reply(ex, 200, "text/plain", login(q.get("UserName"), q.get("UserPwd")));
			} else if (path.equals("/Upgrade.aspx")) {
				String answer = lookup("upgrade.txt", q.get("ver"));
				reply(ex, answer == null ? 404 : 200, "text/plain", answer == null ? "unknown version" : answer);
			} else {
				// register pages and advert urls: stubs/data/pages/<path>
				file(ex, "text/html", path.contains("..") ? null : "pages" + path);
			}
		} catch (RuntimeException e) {
			reply(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	/** "0" signed in, "-1" a parameter missing, "-2" no such user, "-3" wrong password (stubs/data/users.txt). */
	private static String login(String name, String pwd) throws IOException {
		if (name == null || name.isEmpty() || pwd == null || pwd.isEmpty())
			return "-1";
		String stored = lookup("users.txt", name);
		return stored == null ? "-2" : stored.equals(pwd) ? "0" : "-3";
	}

	/** The rest of the first line of a data file whose first word is key; null if none. */
	private static String lookup(String file, String key) throws IOException {
		for (String line : Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s+", 2);
			if (!line.startsWith("#") && f.length == 2 && f[0].equals(key))
				return f[1].trim();
		}
		return null;
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		for (String kv : raw == null ? new String[0] : raw.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		return q;
	}

	private static void json(HttpExchange ex, StringBuilder array) throws IOException {
		if (array.length() == 1)
			reply(ex, 404, "text/plain", "nothing held for this request");
		else
			reply(ex, 200, "application/json", array.substring(0, array.length() - 1) + "]");
	}

	private static void file(HttpExchange ex, String type, String name) throws IOException {
		Path f = name == null ? null : data.resolve(name);
		if (f == null || !Files.isRegularFile(f))
			reply(ex, 404, "text/plain", "not held: " + ex.getRequestURI());
		else
			send(ex, 200, type, Files.readAllBytes(f));
	}

	private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
		send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type.startsWith("image/") ? type : type + "; charset=utf-8");
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}
}
