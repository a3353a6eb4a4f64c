package com.fx678.finace.chart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;
import com.fx678.finace.activitys.Tab_PriceListA;
import com.fx678.finace.model.Quote;
import com.fx678.finace.util.ChartStats;

/** Quotes pushed over UDP update the market list's rows, highlighted for 800 ms. */
@RunWith(RobolectricTestRunner.class)
public class PriceListFragmentTest {
	private ActivityController<Tab_PriceListA> c;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	@After
	public void stop() {
		c.pause().stop().destroy();
	}

	private static int background(TextView view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void pushedQuoteUpdatesRowHighlightedThenCleared() throws Exception {
		c = Robolectric.buildActivity(Tab_PriceListA.class).setup();
		Tab_PriceListA a = c.get();
		final PriceListFragment f = (PriceListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		final ListView prices = (ListView) a.findViewById(R.id.priceListView);
		TestHost.waitFor(() -> prices.getChildCount() == 4);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		final String[] loaded = new String[4];
		for (int i = 0; i < 4; i++)
			loaded[i] = ((Quote) f.quotes.get(i)).getQuoteTime();
		final int transparent = a.getResources().getColor(R.color.transparent);
		final int[] row = { -1 };
		TestHost.waitFor(() -> {
			for (int i = 0; i < 4; i++)
				if (!loaded[i].equals(((Quote) f.quotes.get(i)).getQuoteTime())
						&& background((TextView) prices.getChildAt(i).findViewById(R.id.last)) != transparent)
					row[0] = i;
			return row[0] >= 0;
		});
		c.pause();
		Quote q = (Quote) f.quotes.get(row[0]);
		String pushed = q.getQuoteTime();
		TextView last = (TextView) prices.getChildAt(row[0]).findViewById(R.id.last);
		String updown = ((TextView) prices.getChildAt(row[0]).findViewById(R.id.updown)).getText().toString();
		String close = ((TextView) prices.getChildAt(row[0]).findViewById(R.id.close)).getText().toString();
		BigDecimal change = new BigDecimal(last.getText().toString()).subtract(new BigDecimal(close));
		assertEquals(change.toPlainString(), updown);
		int trend = a.getResources().getColor(change.signum() > 0 ? R.color.up_color : change.signum() < 0 ? R.color.down_color : R.color.even_color);
		assertEquals(trend, background(last));
		assertEquals(a.getResources().getColor(change.signum() == 0 ? R.color.black : R.color.even_color), last.getCurrentTextColor());
		shadowOf(Looper.getMainLooper()).idleFor(800, TimeUnit.MILLISECONDS);
		// cleared, unless a later push reached the row before the pause
		if (pushed.equals(q.getQuoteTime())) {
			last = (TextView) prices.getChildAt(row[0]).findViewById(R.id.last);
			assertEquals(transparent, background(last));
			assertEquals(trend, last.getCurrentTextColor());
		}
		// a load (LoadDataTask's background work) reaches the lists only with 902, which tells them
		f.fetchQuotes("WH");
		assertEquals(prices.getCount(), f.priceAdapter.getCount());
		f.postEmptyMessage(902);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, prices.getCount());
	}

	@Test
	public void pauseBeforeTheSocketOpensKeepsItClosedUntilResume() throws Exception {
		// the resume thread waits for the socket's lock until the pause has run
		synchronized (ChartStats.class) {
			c = Robolectric.buildActivity(Tab_PriceListA.class).setup();
			c.pause();
		}
		for (Thread t : Thread.getAllStackTraces().keySet())
			if ("onResume".equals(t.getName()))
				t.join();
		assertTrue(ChartStats.socket == null || ChartStats.socket.isClosed());
		c.resume();
		TestHost.waitFor(() -> ChartStats.socket != null && !ChartStats.socket.isClosed());
	}
}
