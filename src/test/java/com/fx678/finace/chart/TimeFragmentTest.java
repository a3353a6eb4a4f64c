package com.fx678.finace.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;
import com.fx678.finace.activitys.PriceFA;
import com.fx678.finace.activitys.PriceFATest;
import com.fx678.finace.model.KlineBar;
import com.fx678.finace.view.TrendChartView;

@RunWith(RobolectricTestRunner.class)
public class TimeFragmentTest {
	ActivityController<PriceFA> c;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	@After
	public void tearDown() {
		c.pause().stop().destroy();
	}

	@Test
	public void minuteSeriesWithAverageLineFollowsPushedQuotes() throws Exception {
		c = PriceFATest.open(R.id.text8, 1, 0);
		TimeFragment f = (TimeFragment) c.get().getSupportFragmentManager().findFragmentByTag("分时");
		TrendChartView v = (TrendChartView) ((ViewGroup) f.getView()).getChildAt(0);
		TestHost.waitFor(() -> v.points != null);
		List<KlineBar> p = v.points;
		assertTrue(p.size() > 1);
		KlineBar last = p.get(p.size() - 1);
		String volume = last.getVolume();
		TestHost.waitFor(() -> !last.getUpdateTime().equals(f.latestQuote.getQuoteTime()));
		// the pushed price moves the last minute; its volume stays that minute's
		assertEquals(f.latestQuote.getLast(), last.getClose());
		assertEquals(volume, last.getVolume());
		// one point a minute; the average line is the volume-weighted mean price so far
		float amount = 0, total = 0;
		for (int i = 0; i < p.size(); i++) {
			KlineBar b = p.get(i);
			if (i > 0)
				assertEquals(60, Long.parseLong(b.getUpdateTime()) - Long.parseLong(p.get(i - 1).getUpdateTime()));
			amount += Float.parseFloat(b.getClose()) * Float.parseFloat(b.getVolume());
			total += Float.parseFloat(b.getVolume());
			assertEquals(amount / total, (Float) v.averages.get(i), 0.001);
		}
	}
}
