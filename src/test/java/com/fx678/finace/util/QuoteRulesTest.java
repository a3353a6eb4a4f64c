package com.fx678.finace.util;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fx678.finace.TestHost;
import com.fx678.finace.model.Quote;

/** The quote rules the market list and the push channel rest on: QuoteFetcher.fetchQuotes, ApiClient.parseQuote. */
@RunWith(RobolectricTestRunner.class)
public class QuoteRulesTest {

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	private static int sign(BigDecimal d) {
		return d.signum() > 0 ? 0 : d.signum() < 0 ? 1 : 2;
	}

	@Test
	public void fetchedQuotesFormatByDecimalWithChangePercentAndTrends() throws Exception {
		Map<String, Quote> q = new HashMap<String, Quote>();
		for (String market : new String[] { "TJPME", "WGJS", "WH" })
			for (Object o : new QuoteFetcher().fetchQuotes("http://market.example/list.php?excode=" + market))
				q.put(((Quote) o).getCode(), (Quote) o);
		assertEquals(11, q.size());
		// Decimal "0".."4" picks the digits (open and previous close do not move)
		assertEquals("3915", q.get("TJAG").getOpen());
		assertEquals("201.8", q.get("TJPT").getOpen());
		assertEquals("1286.10", q.get("XAU").getOpen());
		assertEquals("1285.40", q.get("XAU").getLastClose());
		assertEquals("19.495", q.get("XAG").getOpen());
		assertEquals("1.1355", q.get("EURUSD").getOpen());
		for (Quote x : q.values()) {
			BigDecimal close = new BigDecimal(x.getLastClose());
			BigDecimal change = new BigDecimal(x.getLast()).subtract(close);
			assertEquals(x.getCode(), change.toPlainString(), x.getChange());
			BigDecimal percent = change.multiply(new BigDecimal(100)).divide(close, 6, BigDecimal.ROUND_HALF_EVEN);
			assertEquals(x.getCode(), percent.doubleValue(), Double.parseDouble(x.getChangePercent()), 0.0051);
			assertTrue(x.getCode(), x.getChangePercent().matches("-?\\d+\\.\\d\\d"));
			// the change / open / high / low trends are checked as colours in Tab_PriceListATest
			assertEquals(sign(change), x.getLastTrend());
		}
	}

	@Test
	public void missingOrEmptyPriceReadsAsZero() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			byte[] body = "[{\"Code\":\"XAU\",\"Decimal\":\"2\",\"Last\":\"1290.35\",\"LastClose\":\"1285.40\",\"Open\":\"\"}]".getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			List quotes = new QuoteFetcher().fetchQuotes("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/list.php");
			Quote q = (Quote) quotes.get(0);
			assertEquals("1290.35", q.getLast());
			assertEquals("0.00", q.getOpen());
			assertEquals("0.00", q.getHigh());
			assertEquals("4.95", q.getChange());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void pushedQuoteNeedsExCode() {
		ApiClient parser = new ApiClient();
		assertNull(parser.parseQuote("{\"Code\":\"XAU\",\"Last\":\"105\",\"LastClose\":\"100\"}", null));
		assertNull(parser.parseQuote("{\"ExCode\":\"\",\"Code\":\"XAU\",\"Last\":\"105\",\"LastClose\":\"100\"}", null));
		Quote q = parser.parseQuote("{\"ExCode\":\"WGJS\",\"Code\":\"XAU\",\"Last\":\"105\",\"LastClose\":\"100\"}", null);
		assertEquals("WGJS", q.getExCode());
		assertEquals("5.0", q.getChange());
		assertEquals("5.0", q.getChangePercent());
	}
}
