/*
 * Drives the ETF holdings screen: it waits for the first list row to show a value, switches
 * between gold and silver with their buttons, and reloads with a pull gesture. A reload is
 * detected by the list getting a new adapter, so the tests keep the old adapter to compare
 * against. @After pauses the controller that each test built.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;

/** The gold and silver ETF holdings lists. */
@RunWith(RobolectricTestRunner.class)
public class ETFViewTest {
	private ActivityController<ETFView> c;
	private ETFView a;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	@After
	public void stop() {
		c.pause();
	}

	private ListView list() {
		return (ListView) a.findViewById(R.id.newslistview);
	}

	private String cell(int id) {
		return ((TextView) list().getChildAt(0).findViewById(id)).getText().toString();
	}

	/** Waits until the list's first row shows that value. */
	private void shows(final String val) throws Exception {
		TestHost.waitFor(() -> list().getChildCount() > 0 && val.equals(cell(R.id.val)));
	}

	/**
	 * A synthetic drag on the list from y 10 to y 400 over 200 ms, which is the pull-down gesture
	 * that triggers a reload.
	 */
	private void pull() {
		long t = SystemClock.uptimeMillis();
		list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 400, 0));
	}

	@Test
	public void goldAndSilverHoldingsListed() throws Exception {
		c = Robolectric.buildActivity(ETFView.class).setup();
		a = c.get();
		// The screen opens on the gold list; the silver button switches away from it, and the gold
		// button switches back.
		shows("822.78");
		assertEquals(10, list().getAdapter().getCount());
		assertEquals("2024-05-27", cell(R.id.time));
		assertEquals("821.42", cell(R.id.preval));
		assertEquals("1.36", cell(R.id.amplitude));
		a.findViewById(R.id.etf_silver).performClick();
		shows("13206.40");
		assertEquals("2.57", cell(R.id.amplitude));
		a.findViewById(R.id.etf_gold).performClick();
		shows("822.78");
	}

	@Test
	public void pullReloadsAndFailureToastKeepsRows() throws Exception {
		c = Robolectric.buildActivity(ETFView.class).setup();
		a = c.get();
		shows("822.78");
		final ListAdapter first = list().getAdapter();
		pull();
		TestHost.waitFor(() -> list().getAdapter() != first && list().getChildCount() > 0);
		assertEquals("822.78", cell(R.id.val));
		final ListAdapter second = list().getAdapter();
		// the network fails: every HTTP connection goes to a proxy port that nothing listens on
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "9");
		try {
			pull();
			// A failed reload still shows the toast and installs a new adapter, and that adapter's
			// rows keep the last loaded values, as the assert below checks.
			TestHost.waitFor(() -> "数据加载失败，检查网络连接".equals(ShadowToast.getTextOfLatestToast())
					&& list().getAdapter() != second && list().getChildCount() > 0);
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		assertEquals("822.78", cell(R.id.val));
	}
}
