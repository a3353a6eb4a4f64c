package com.fx678.finace.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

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

@RunWith(RobolectricTestRunner.class)
public class TickFragmentTest {
	ActivityController<PriceFA> c;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	@After
	public void tearDown() {
		c.pause().stop().destroy();
	}

	String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void pushedQuotesListNewestFirstWithPriceColourAndVolumeDifference() throws Exception {
		c = PriceFATest.open(R.id.text8, 1, 2);
		TickFragment f = (TickFragment) c.get().getSupportFragmentManager().findFragmentByTag("分笔");
		ListView list = (ListView) f.getView();
		TestHost.waitFor(() -> list.getCount() > 3);
		List<Map<String, String>> data = f.tickData;
		int n = list.getCount();
		for (int i = 0; i < n - 1; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertTrue(text(row, R.id.fenbi_time).matches("\\d\\d:\\d\\d:\\d\\d"));
			assertTrue(text(row, R.id.fenbi_price).matches("\\d+\\.\\d\\d"));
			float change = Float.parseFloat(text(row, R.id.fenbi_price)) - 108.62F;
			assertEquals(change > 0 ? Color.RED : change < 0 ? Color.GREEN : Color.WHITE,
					((TextView) row.findViewById(R.id.fenbi_price)).getCurrentTextColor());
			if (i < n - 2) {
				// the pushed volume is cumulative: newest first it falls down the list, a row shows the difference
				int diff = Integer.parseInt(data.get(i).get("fvolume")) - Integer.parseInt(data.get(i + 1).get("fvolume"));
				assertTrue(diff > 0);
				assertEquals("" + diff, text(row, R.id.fenbi_volume));
			}
		}
		View seed = list.getAdapter().getView(n - 1, null, list);
		assertEquals("", text(seed, R.id.fenbi_time) + text(seed, R.id.fenbi_price) + text(seed, R.id.fenbi_volume));
	}
}
