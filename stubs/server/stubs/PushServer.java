// Stand-in for the app's UDP push server, for tests and the start command; not part of the app.
package stubs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's UDP push server (host push.example), serving stubs/data.
 * Clients send "SUB " + token and "HB". Quotes channel (port 8600): every second one quote
 * object per product of the token. News channel (port 8601): every 5 s the next flash of
 * stubs/data/flashes.txt, to every subscriber whatever its token.
 */
final class PushServer {

	static final String[] FLASH_KEYS = { "newsid", "newstitle", "content", "newstype", "country", "currentvalue",
			"previousvalue", "forecasevalue", "importantlevel", "newsanal", "newscode" };

	static final class Sub {
		final String token;
		volatile long seen = System.currentTimeMillis();
		Sub(String token) { this.token = token; }
	}

	private final Market market;
	private final DatagramSocket quotes, news;
	private final List<String[]> flashes = new ArrayList<String[]>();
	private final Map<SocketAddress, Sub> quoteSubs = new ConcurrentHashMap<SocketAddress, Sub>();
	private final Map<SocketAddress, Sub> newsSubs = new ConcurrentHashMap<SocketAddress, Sub>();
	private final Random random = new Random(8600);
	private int ticks;

	PushServer(Market market, Path flashFile, DatagramSocket quotes, DatagramSocket news) throws IOException {
		this.market = market;
		this.quotes = quotes;
		this.news = news;
		for (String line : Files.readAllLines(flashFile, StandardCharsets.UTF_8))
			if (!line.startsWith("#") && line.split("\\|", -1).length == FLASH_KEYS.length + 1)
				flashes.add(line.split("\\|", -1));
	}

	void start() {
		listen(quotes, quoteSubs);
		listen(news, newsSubs);
		ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "stub-push");
			t.setDaemon(true);
			return t;
		});
		timer.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
	}

	/** Remembers each sender with its token (a new SUB replaces it); HB keeps it alive. */
	private void listen(final DatagramSocket socket, final Map<SocketAddress, Sub> subs) {
		Thread t = new Thread(() -> {
			byte[] buf = new byte[1024];
			while (!socket.isClosed()) {
				try {
					DatagramPacket in = new DatagramPacket(buf, buf.length);
					socket.receive(in);
					String msg = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8).trim();
					if (msg.startsWith("SUB")) {
						subs.put(in.getSocketAddress(), new Sub(msg.substring(3).trim()));
					} else if (msg.equals("HB") && subs.containsKey(in.getSocketAddress())) {
						subs.get(in.getSocketAddress()).seen = System.currentTimeMillis();
					}
				} catch (IOException e) {
				}
			}
		}, "stub-push-" + socket.getLocalPort());
		t.setDaemon(true);
		t.start();
	}

	private void tick() {
		try {
			ticks++;
			long stale = System.currentTimeMillis() - 180000;
			quoteSubs.values().removeIf(s -> s.seen < stale);
			newsSubs.values().removeIf(s -> s.seen < stale);
			market.tick(random);
			for (Map.Entry<SocketAddress, Sub> e : quoteSubs.entrySet())
				for (Market.Product p : market.resolve(e.getValue().token))
					send(quotes, market.quoteJson(p), e.getKey());
			if (ticks % 5 == 0 && !flashes.isEmpty()) {
				String json = flashJson(flashes.get((ticks / 5 - 1) % flashes.size()));
				for (SocketAddress a : newsSubs.keySet())
					send(news, json, a);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	private String flashJson(String[] f) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < FLASH_KEYS.length; i++)
			Market.put(sb, FLASH_KEYS[i], f[i]);
		Market.put(sb, "publishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return sb.append("\"pagecount\":").append(f[FLASH_KEYS.length].trim()).append('}').toString();
	}

	private void send(DatagramSocket socket, String json, SocketAddress to) {
		byte[] b = json.getBytes(StandardCharsets.UTF_8);
		try {
			socket.send(new DatagramPacket(b, Math.min(b.length, 1000), to));
		} catch (IOException e) {
		}
	}
}
