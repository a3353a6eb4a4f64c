/*
 * Drives PriceFA the way Tab_PriceListA opens it: open() taps a market tab and a row in a built
 * list, destroys the list, then builds PriceFA from the captured Intent and picks a chart tab.
 * setUp opens the second market's fourth row, which the header checks show to be XPD against a
 * last close of 742.80, and tearDown winds it down. Quotes and flash headlines keep arriving while
 * the activity is resumed, so tests pause the controller before stepping the looper's clock. The
 * watchlist lives in the "optionaldata" preferences as a comma-separated "market|code" list with a
 * parallel list of names.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;
import com.fx678.finace.chart.KlineFragment;
import com.fx678.finace.chart.TickFragment;
import com.fx678.finace.chart.TimeFragment;
import com.fx678.finace.model.PriceFormats;
import com.fx678.finace.util.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class PriceFATest {
	/**
	 * Held so tearDown can take the same activity through pause, stop and destroy.
	 */
	ActivityController<PriceFA> c;
	PriceFA fa;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	/** PriceFA as the market list opens it: the market's tab (R.id.text1..20), a row, then a chart tab. */
	public static ActivityController<PriceFA> open(int market, int row, int tab) throws Exception {
		ActivityController<Tab_PriceListA> lc = Robolectric.buildActivity(Tab_PriceListA.class).setup();
		Tab_PriceListA list = lc.get();
		Intent i;
		try {
			list.findViewById(market).performClick();
			// The rows load off the main thread; this waits until the list holds more than row
			// entries.
			TestHost.waitFor(() -> ((ListView) list.findViewById(R.id.priceListView)).getCount() > row);
			ListView lv = list.findViewById(R.id.priceListView);
			// Passing the list as parent gives a real row view for the click.
			lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
			i = shadowOf(list).getNextStartedActivity();
		} finally {
			// In finally, so the list is torn down even when the wait or the click fails.
			lc.pause().stop().destroy();
		}
		// Clears dialogs left by the list screen so later checks only see ones from PriceFA.
		ShadowAlertDialog.reset();
		ActivityController<PriceFA> c = Robolectric.buildActivity(PriceFA.class, i).setup();
		((TabHost) c.get().findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		// Idling runs the fragment transaction for the chosen chart tab.
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	@Before
	public void setUp() throws Exception {
		// Market tab R.id.text2, row index 3, first chart tab.
		c = open(R.id.text2, 3, 0);
		fa = c.get();
	}

	@After
	public void tearDown() {
		c.pause().stop().destroy();
	}

	String text(int id) {
		return ((TextView) fa.findViewById(id)).getText().toString();
	}

	/** Header against XPD's last close 742.80; the price flashes its colour behind white text. Returns that colour. */
	int assertHeader(String last, String high, String low, String time) {
		// Change against the last close; a last of 745.80 gives 3.00 and 3.00 / 742.8 * 100 shows
		// as 0.40%.
		float diff = Float.parseFloat(last) - 742.8F;
		assertEquals(PriceFormats.TWO_DECIMALS.format(Float.parseFloat(last)), text(R.id.nowvalue));
		assertEquals(PriceFormats.TWO_DECIMALS.format(diff), text(R.id.updownvalue));
		assertEquals(PriceFormats.TWO_DECIMALS.format(diff / 742.8F * 100F) + "%", text(R.id.updownpecent));
		assertEquals(PriceFormats.TWO_DECIMALS.format(Float.parseFloat(high)), text(R.id.highvalue));
		assertEquals(PriceFormats.TWO_DECIMALS.format(Float.parseFloat(low)), text(R.id.lowvalue));
		assertEquals("743.50", text(R.id.openvalue));
		assertEquals("742.80", text(R.id.closevalue));
		assertEquals(new ApiClient().formatTimeOfDay(time), text(R.id.timenow));
		TextView now = fa.findViewById(R.id.nowvalue);
		// Red behind a rise, green for a fall or no change, since only diff > 0 picks red.
		int colour = fa.getResources().getColor(diff > 0 ? R.color.red_graph : R.color.green_graph);
		assertEquals(colour, ((ColorDrawable) now.getBackground()).getColor());
		assertEquals(Color.WHITE, now.getCurrentTextColor());
		return colour;
	}

	@Test
	public void headerShowsTheListRowThenPushedQuotes() throws Exception {
		Bundle x = fa.getIntent().getExtras();
		assertEquals("XPD", x.getString("code"));
		assertEquals("现货钯金", text(R.id.title));
		// The looper's clock moves on while quotes come in, so each header is checked right on the message that
		// shows it, before its 300 ms flash can end. The list row is checked on a created copy, as the push
		// starts in onResume.
		PriceFA opened = fa;
		// A copy that is only created never resumes, so no pushed quote can overwrite the list
		// row's values.
		fa = Robolectric.buildActivity(PriceFA.class, opened.getIntent()).create().get();
		// dispatchMessage handles message 912 at once on this thread, with no looper step between
		// handling and checking.
		fa.handler.dispatchMessage(fa.handler.obtainMessage(912));
		assertHeader(x.getString("last"), x.getString("high"), x.getString("low"), x.getString("time"));
		fa = opened;
		String shown = fa.quote.getQuoteTime();
		// Waits for a pushed quote whose time differs from the one shown when the wait began.
		TestHost.waitFor(() -> !shown.equals(fa.quote.getQuoteTime()));
		c.pause();
		// Re-sends the current quote as message 913, so the header is checked right on the message
		// that draws it.
		fa.handler.dispatchMessage(fa.handler.obtainMessage(913, fa.quote));
		int colour = assertHeader(fa.quote.getLast(), fa.quote.getHigh(), fa.quote.getLow(), fa.quote.getQuoteTime());
		// after 300 ms the flash ends: coloured text on no background
		shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
		TextView now = fa.findViewById(R.id.nowvalue);
		assertEquals(colour, now.getCurrentTextColor());
		// Colour 0 is a fully transparent background.
		assertEquals(0, ((ColorDrawable) now.getBackground()).getColor());
	}

	@Test
	public void tabsShowTheirChartsAndBackCloses() {
		String[] tags = { "分时", "K线", "分笔" };
		TabHost tabHost = (TabHost) fa.findViewById(android.R.id.tabhost);
		Class<?>[] charts = { TimeFragment.class, KlineFragment.class, TickFragment.class };
		// Tab 0 is current after setUp, so walking down from 2 makes every setCurrentTab an actual
		// switch.
		for (int i = 2; i >= 0; i--) {
			TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(tags[i]);
			View tab = shadowOf(spec).getIndicatorAsView();
			assertEquals(tags[i], ((TextView) tab.findViewById(R.id.textview)).getText().toString());
			tabHost.setCurrentTab(i);
			shadowOf(Looper.getMainLooper()).idle();
			Fragment f = fa.getSupportFragmentManager().findFragmentByTag(tags[i]);
			assertTrue(charts[i].isInstance(f) && f.isResumed());
			// The chosen chart's view is the first child of the fragment container.
			assertSame(f.getView(), ((ViewGroup) fa.findViewById(R.id.fragment_container)).getChildAt(0));
		}
		fa.findViewById(R.id.backbtn).performClick();
		assertTrue(fa.isFinishing());
	}

	@Test
	public void pushedFlashShowsOnNewsButtonForEightSecondsAndATapShowsTheArticle() throws Exception {
		TextView news = (TextView) fa.findViewById(R.id.btn_newstitle);
		TestHost.waitFor(() -> news.getVisibility() == View.VISIBLE);
		// the clock may have moved on since a flash shown while the test set up: time the next one
		String first = news.getText().toString();
		// Waiting for a different headline starts timing at the moment a new flash arrives.
		TestHost.waitFor(() -> !first.equals(news.getText().toString()));
		c.pause();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Still shown 1 ms before eight seconds are up, hidden at exactly eight.
		looper.idleFor(7999, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, news.getVisibility());
		looper.idleFor(1, TimeUnit.MILLISECONDS);
		assertEquals(View.INVISIBLE, news.getVisibility());
		c.resume();
		// Resumes to let a new flash show, then pauses again so it stays up while tapped.
		TestHost.waitFor(() -> news.getVisibility() == View.VISIBLE);
		c.pause();
		// ARTICLES maps each headline the server sends to its article text.
		String article = Tab_PriceListATest.ARTICLES.get(news.getText().toString());
		assertNotNull(article);
		news.performClick();
		// A tap hides the headline at once and opens its article in a dialog.
		assertEquals(View.GONE, news.getVisibility());
		TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(article, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().trim());
	}

	/** Taps 加自选 and answers the confirm dialog; on 确认 waits for the toast. */
	void add(boolean confirm, String toast) throws Exception {
		fa.findViewById(R.id.addbtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认要添加到<我的自选>吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the button's work so the dialog has closed before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		if (confirm)
			TestHost.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void addToWatchlistAsksThenAdds() throws Exception {
		SharedPreferences prefs = fa.getSharedPreferences("optionaldata", 0);
		add(false, null);
		// Cancelling the dialog stores nothing.
		assertEquals("", prefs.getString("PA_CUSTOMS", ""));
		add(true, "已添加到我的自选中。");
		// The entry is stored as market, bar, code.
		assertEquals("WGJS|XPD", prefs.getString("PA_CUSTOMS", ""));
		assertEquals("现货钯金", prefs.getString("PA_CUSTOMS_NAME", ""));
	}

	@Test
	public void watchlistKeepsAtMostTenAndFindsADuplicateInAFullList() throws Exception {
		SharedPreferences prefs = fa.getSharedPreferences("optionaldata", 0);
		// Nine entries, so one more makes the ten-entry limit.
		String nine = "WGJS|XAU,WGJS|XAG,WGJS|XPT,WH|EURUSD,WH|USDJPY,WH|GBPUSD,SGE|AUTD,SGE|AGTD,SGE|AU9999";
		String names = "a,b,c,d,e,f,g,h,i";
		prefs.edit().putString("PA_CUSTOMS", nine + ",WGJS|XPD").putString("PA_CUSTOMS_NAME", names + ",j").commit();
		// A full list that already holds XPD reports the duplicate, not the limit.
		add(true, "我的自选中已有此项。");
		prefs.edit().putString("PA_CUSTOMS", nine + ",TJPME|TJAG").commit();
		add(true, "最多10条自选");
		// A full list without XPD refuses the add and is left unchanged.
		assertEquals(nine + ",TJPME|TJAG", prefs.getString("PA_CUSTOMS", ""));
		prefs.edit().putString("PA_CUSTOMS", nine).putString("PA_CUSTOMS_NAME", names).commit();
		add(true, "已添加到我的自选中。");
		// With nine entries XPD becomes the tenth, and its name is added at the same position.
		assertEquals(nine + ",WGJS|XPD", prefs.getString("PA_CUSTOMS", ""));
		assertEquals(names + ",现货钯金", prefs.getString("PA_CUSTOMS_NAME", ""));
	}
}
