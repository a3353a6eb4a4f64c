/*
 * Opens PriceFA through PriceFATest.open on the text8 market, takes its "K线" KlineFragment and
 * waits until a frame draws more than five texts. draw() renders klineView onto an off-screen
 * canvas and returns the texts the shadow canvas recorded, in draw order, so tests check labels by
 * index. Bars are read with negative indexes from the end, and their updateTime is in seconds.
 * Quotes are pushed by hand through the fragment's handler as message 903.
 */
package com.fx678.finace.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;
import com.fx678.finace.activitys.PriceFA;
import com.fx678.finace.activitys.PriceFATest;
import com.fx678.finace.model.KlineBar;
import com.fx678.finace.model.PriceFormats;
import com.fx678.finace.model.Quote;

@RunWith(RobolectricTestRunner.class)
public class KlineFragmentTest {
	ActivityController<PriceFA> c;
	KlineFragment f;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	@Before
	public void setUp() throws Exception {
		c = PriceFATest.open(R.id.text8, 1, 1);
		f = (KlineFragment) c.get().getSupportFragmentManager().findFragmentByTag("K线");
		TestHost.waitFor(() -> draw().size() > 5);
	}

	@After
	public void tearDown() {
		c.pause().stop().destroy();
	}

	KlineBar bar(int i) {
		// Negative i counts from the end: -1 is the newest bar and -45 is the 45th from the end.
		return (KlineBar) f.bars.get(i < 0 ? f.bars.size() + i : i);
	}

	long time(int i) {
		return Long.parseLong(bar(i).getUpdateTime());
	}

	/** The chart's date label of a bar, "MM/dd HH:mm". */
	String label(int i) {
		String d = bar(i).getDateTime();
		// Characters 0-4 and 10-15 are kept, so characters 5-9 are dropped from the label.
		return d.substring(0, 5) + d.substring(10, 16);
	}

	String price(String p) {
		return PriceFormats.TWO_DECIMALS.format(Float.parseFloat(p));
	}

	/** Texts of one frame: 0-4 price scale, 5-7 dates (first, middle, last bar), 8 index values, 9 the bar's values. */
	List<String> draw() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		f.klineView.drawChart(canvas);
		ShadowLegacyCanvas s = Shadow.extract(canvas);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < s.getTextHistoryCount(); i++)
			texts.add(s.getDrawnTextEvent(i).text);
		return texts;
	}

	void choose(int button, int item) {
		f.getView().findViewById(button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Picks a period and waits until its load is done (progress bar hidden) and its bars are shown. */
	void period(int item, int seconds) throws Exception {
		choose(R.id.timeSel, item);
		View progress = c.get().findViewById(R.id.pb);
		// Progress must be hidden and the first two bars must be spaced by the new period, so a
		// list left over from the old period is not accepted.
		TestHost.waitFor(() -> progress.getVisibility() == View.GONE && time(1) - time(0) == seconds);
	}

	void touch(int action, float x) {
		f.klineView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50, 0));
	}

	@Test
	public void dayBarsLoadAndDrawTheNewest45() {
		assertEquals("日线", f.timeButton.getText().toString());
		assertEquals(120, f.bars.size());
		assertEquals(86400, time(-2) - time(-3));
		List<String> t = draw();
		float max = 0;
		// The top of the price scale is the highest high among the 45 newest bars, which is the
		// default window.
		for (int i = -45; i < 0; i++)
			max = Math.max(max, Float.parseFloat(bar(i).getHigh()));
		assertEquals(price("" + max), t.get(0));
		assertEquals(label(-45), t.get(5));
		assertTrue(t.get(8).startsWith("MACD  "));
		KlineBar b = bar(-1);
		assertEquals(label(-1) + " 开" + price(b.getOpen()) + " 高" + price(b.getHigh()) + " 低" + price(b.getLow()) + " 收"
				+ price(b.getClose()), t.get(9));
	}

	@Test
	public void periodDialogReloadsTheBarsOfEachPeriod() throws Exception {
		String[] items = f.getResources().getStringArray(R.array.chosetime);
		int[] seconds = { 86400, 604800, 300, 900, 1800, 3600 };
		// Counting down from 5 means every pick differs from the period before it, which starts as
		// day bars (item 0).
		for (int i = 5; i >= 0; i--) {
			period(i, seconds[i]);
			assertEquals(items[i], f.timeButton.getText().toString());
		}
		assertArrayEquals(items, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
	}

	@Test
	public void indexDialogDrawsEachIndex() {
		String[] items = f.getResources().getStringArray(R.array.typeitem);
		for (int i = 0; i < items.length; i++) {
			choose(R.id.indexSel, i);
			// The line must be the index name followed by one or more values with two decimals,
			// each preceded by two spaces.
			assertTrue(draw().get(8).matches(items[i] + "(  -?\\d+\\.\\d\\d)+"));
		}
	}

	@Test
	public void zoomStopsAt27BarsInAndAtHalfTheBarsOutWithToasts() {
		View in = f.getView().findViewById(R.id.zoomin), out = f.getView().findViewById(R.id.zoomout);
		int toasts = ShadowToast.shownToastCount();
		// Each step in removes 9 bars: 45 becomes 36 with no toast, then 27. Reaching 27 and the
		// refused third click each show a toast.
		in.performClick();
		assertEquals(36, f.visibleCount);
		assertEquals(toasts, ShadowToast.shownToastCount());
		in.performClick();
		in.performClick();
		assertEquals(27, f.visibleCount);
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertEquals("已放大至最大", ShadowToast.getTextOfLatestToast());
		assertEquals(label(-27), draw().get(5));
		// Three steps out raise the count by 9 each, from 27 to 54. The fourth is refused with one
		// more toast.
		for (int i = 0; i < 4; i++)
			out.performClick();
		assertEquals(54, f.visibleCount);
		assertEquals(toasts + 3, ShadowToast.shownToastCount());
		assertEquals("已缩小至最小", ShadowToast.getTextOfLatestToast());
		assertEquals(label(-54), draw().get(5));
	}

	@Test
	public void crosshairShowsTheTouchedBarAndDragScrollsBack() {
		draw();
		f.crosshairButton.performClick();
		assertEquals("十字光标-已开启", ShadowToast.getTextOfLatestToast());
		assertTrue(f.crosshairButton.isSelected());
		// A touch at x 2 lands on the leftmost visible bar, the 45th from the end.
		touch(MotionEvent.ACTION_DOWN, 2);
		assertTrue(draw().get(9).startsWith(label(-45) + " 开"));
		f.crosshairButton.performClick();
		assertEquals("横向拖动-已开启", ShadowToast.getTextOfLatestToast());
		assertFalse(f.crosshairButton.isSelected());
		touch(MotionEvent.ACTION_DOWN, 100);
		// Dragging 100 px to the right scrolls back ten bars, so the first date becomes the 55th
		// bar from the end.
		touch(MotionEvent.ACTION_MOVE, 200);
		assertTrue(f.klineView.getRight2edge());
		assertEquals(label(-55), draw().get(5));
	}

	@Test
	public void pushedQuoteMovesTheDayBarKeepingItsOpenAndVolume() throws Exception {
		String open = bar(-1).getOpen(), volume = bar(-1).getVolume(), high = bar(-1).getHigh();
		TestHost.waitFor(() -> f.quote != null && bar(-1).getUpdateTime().equals(f.quote.getQuoteTime()));
		KlineBar b = bar(-1);
		assertEquals(120, f.bars.size());
		assertEquals(f.quote.getLast(), b.getClose());
		assertEquals(open, b.getOpen());
		assertEquals(volume, b.getVolume());
		// The merged bar keeps its open and volume, takes the quote's last as its close, and
		// widens high and low to include it.
		assertTrue(Float.parseFloat(b.getHigh()) >= Math.max(Float.parseFloat(high), Float.parseFloat(b.getClose())));
		assertTrue(Float.parseFloat(b.getLow()) <= Float.parseFloat(b.getClose()));
		assertTrue(draw().get(9).endsWith(" 收" + price(b.getClose())));
	}

	/** A quote as the push channel hands it to the chart (message 903). */
	void push(long time, String last) {
		Quote q = new Quote();
		q.setCode(f.code);
		q.setQuoteTime("" + time);
		q.setLast(last);
		f.handler.obtainMessage(903, q).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void intradayQuoteMergesIntoTheLastBarUntilItsTimeThenStartsTheNextBar() throws Exception {
		period(2, 300);
		// Pausing leaves only the quotes pushed by hand below.
		c.pause();
		TestHost.waitFor(() -> !f.loading);
		KlineBar last = bar(-1);
		long t = time(-1);
		// Quotes timed before the bar's end merge into the same bar object. 999.99 raises the
		// high, and 1.01 lowers the low and becomes the close.
		push(t - 60, "999.99");
		push(t - 30, "1.01");
		assertSame(last, bar(-1));
		assertEquals("" + t, last.getUpdateTime());
		assertEquals("1.01", last.getClose());
		assertEquals("999.99", last.getHigh());
		assertEquals("1.01", last.getLow());
		// A quote at exactly time t starts bar t+300, making 121 bars. It opens at the previous
		// close, 1.01, and its close, high and low are all 500.00.
		push(t, "500.00");
		TestHost.waitFor(() -> !f.loading);
		KlineBar b = bar(-1);
		assertEquals(121, f.bars.size());
		assertEquals("" + (t + 300), b.getUpdateTime());
		assertEquals("1.01", b.getOpen());
		assertEquals("500.00" + "500.00" + "500.00", b.getClose() + b.getHigh() + b.getLow());
	}
}
