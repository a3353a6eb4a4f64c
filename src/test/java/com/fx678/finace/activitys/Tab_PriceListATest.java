/*
 * Exercises Tab_PriceListA, a market list made of a name ListView and a price ListView that fill
 * from TestHost's servers. Markets can be switched from a drawer or from a 20-button RadioGroup
 * strip. The tab also has a pushed news-flash button and a per-market advert button. Cells are
 * read by list id, row and view id after polling with waitFor. Price cells are coloured by
 * comparing each value with the previous close, and the first-launch hint dialog must appear only
 * on the first build.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;

/** The market list tab against the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class Tab_PriceListATest {
	private ActivityController<Tab_PriceListA> c;
	private Tab_PriceListA a;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	@After
	public void stop() {
		// c is assigned in open, so each test must call open before this runs.
		c.pause();
	}

	private void open(Intent intent) {
		c = Robolectric.buildActivity(Tab_PriceListA.class, intent).setup();
		a = c.get();
	}

	private TextView cell(int list, int row, int id) {
		return (TextView) ((ListView) a.findViewById(list)).getChildAt(row).findViewById(id);
	}

	private String text(int list, int row, int id) {
		return cell(list, row, id).getText().toString();
	}

	private int colour(int id) {
		// Resolves the colour resource to the ARGB int that getCurrentTextColor returns, so
		// comparisons need no literal colours.
		return a.getResources().getColor(id);
	}

	/** Waits until the name column shows n rows, the first one named first. */
	private void shows(final String first, final int n) throws Exception {
		// The count and the first name are checked together, so a previous market's list of the
		// same length does not match.
		TestHost.waitFor(() -> ((ListView) a.findViewById(R.id.priceNameListView)).getChildCount() == n
				&& first.equals(text(R.id.priceNameListView, 0, R.id.pricename)));
	}

	private String title() {
		return ((TextView) a.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void listShowsTrendColouredQuotesAndHintOnFirstLaunchOnly() throws Exception {
		open(null);
		assertEquals("左上角的<选择>也可以切换行情！",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(20, ((RadioGroup) a.findViewById(R.id.marklist_rg)).getChildCount());
		assertEquals("津贵所", title());
		shows("津银", 4);
		assertEquals("津镍", text(R.id.priceNameListView, 3, R.id.pricename));
		// 津铂: open 201.8 and high above the close 201.5, low 200.7 below it (one decimal)
		assertEquals("201.8", text(R.id.priceListView, 1, R.id.open));
		assertEquals("201.5", text(R.id.priceListView, 1, R.id.close));
		assertEquals(colour(R.color.up_color), cell(R.id.priceListView, 1, R.id.open).getCurrentTextColor());
		assertEquals(colour(R.color.up_color), cell(R.id.priceListView, 1, R.id.high).getCurrentTextColor());
		assertEquals(colour(R.color.down_color), cell(R.id.priceListView, 1, R.id.low).getCurrentTextColor());
		assertEquals(colour(R.color.even_color), cell(R.id.priceListView, 1, R.id.close).getCurrentTextColor());
		// 津钯: open 158.0 below the close 158.2
		assertEquals(colour(R.color.down_color), cell(R.id.priceListView, 2, R.id.open).getCurrentTextColor());
		// The expected change is last minus close in BigDecimal, and the cell must match
		// toPlainString exactly: a last of 201.6 against 201.5 gives "0.1". Its sign picks the up,
		// down or even colour for both the updown and updownrate cells.
		for (int row = 0; row < 4; row++) {
			BigDecimal change = new BigDecimal(text(R.id.priceListView, row, R.id.last))
					.subtract(new BigDecimal(text(R.id.priceListView, row, R.id.close)));
			assertEquals(change.toPlainString(), text(R.id.priceListView, row, R.id.updown));
			int trend = change.signum() > 0 ? R.color.up_color : change.signum() < 0 ? R.color.down_color : R.color.even_color;
			assertEquals(colour(trend), cell(R.id.priceListView, row, R.id.updown).getCurrentTextColor());
			assertEquals(colour(trend), cell(R.id.priceListView, row, R.id.updownrate).getCurrentTextColor());
		}
		c.pause();
		// Clears the recorded hint so the second open can prove that no hint appears on a later
		// launch.
		ShadowAlertDialog.reset();
		open(null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void drawerAndTabStripSwitchMarket() throws Exception {
		open(null);
		shows("津银", 4);
		DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
		// Settles the layout before the click, so the open state checked next comes from the
		// click.
		settle(drawer);
		a.findViewById(R.id.btn_selected_pricelist).performClick();
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		// Drawer item 04 selects the same market as strip button text4, and the drawer closes once
		// its slide settles.
		a.findViewById(R.id.marketlist_draw_04).performClick();
		shows("黄金T+D", 3);
		assertEquals("上海黄金", title());
		assertEquals(R.id.text4, ((RadioGroup) a.findViewById(R.id.marklist_rg)).getCheckedRadioButtonId());
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		a.findViewById(R.id.text8).performClick();
		shows("欧元美元", 3);
		assertEquals("外汇", title());
	}

	/** Lets the drawer's slide run its course and takes the frame that ends it (the host draws no frames). */
	private static void settle(DrawerLayout drawer) {
		// One second of clock time lets the slide run to its end. computeScroll then applies the
		// final offset, and idle runs whatever that posted.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The pushed flashes' titles (stubs/data/flashes.txt) and the text of their news.asp articles. */
	static final Map<String, String> ARTICLES = new HashMap<String, String>();
	static {
		// A title missing from this map keeps waitFor polling, so only these flashes are accepted.
		ARTICLES.put("美元回落 金价企稳1285上方", "美元指数回落至104下方，金价在1285上方企稳。");
		ARTICLES.put("欧元区PMI终值47.3 好于预期", "欧元区制造业PMI终值47.3，欧元兑美元升至1.1380。");
		ARTICLES.put("央行5月末黄金储备继续增加", "央行公布数据显示，5月末黄金储备继续增加。");
		ARTICLES.put("美元兑日元站上109关口", "美日利差仍大，美元兑日元站上109关口。");
	}

	@Test
	public void newsFlashShowsTitleForEightSecondsAndTapShowsArticle() throws Exception {
		open(null);
		final Button flash = (Button) a.findViewById(R.id.btn_newstitle);
		TestHost.waitFor(() -> flash.getVisibility() == View.VISIBLE && ARTICLES.containsKey(flash.getText().toString()));
		final String first = flash.getText().toString();
		// Five seconds is the spacing of pushed flashes, so the next title replaces the first.
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		// the next flash (5 s later) gets its own 8 s
		TestHost.waitFor(() -> !first.equals(flash.getText().toString()));
		c.pause();
		// The second flash is still visible after 7.9 s and hidden after 8.1 s, which brackets its
		// eight seconds.
		shadowOf(Looper.getMainLooper()).idleFor(7900, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, flash.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
		assertEquals(View.INVISIBLE, flash.getVisibility());
		c.resume();
		ShadowAlertDialog.reset();
		TestHost.waitFor(() -> flash.getVisibility() == View.VISIBLE);
		String article = ARTICLES.get(flash.getText().toString());
		flash.performClick();
		// A tap hides the button with GONE, not INVISIBLE as on timeout, and then shows the
		// article in a dialog.
		assertEquals(View.GONE, flash.getVisibility());
		TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(article, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().trim());
	}

	/** The flash filter: a flash with code 118 or a single page is not shown. */
	@Test
	public void flashWithCode118OrOnePageIsNotShown() throws Exception {
		open(null);
		c.pause();
		Button flash = (Button) a.findViewById(R.id.btn_newstitle);
		// Each fragment is spliced into the JSON: newscode 118 with two pages, then code 101 with
		// one page. Both must leave the text unchanged.
		for (String bad : new String[] { "\"newscode\":\"118\",\"pagecount\":2", "\"newscode\":\"101\",\"pagecount\":1" }) {
			a.onDataReceived("{\"newsid\":\"9\",\"newstitle\":\"filtered\"," + bad + "}");
			// The update may be posted, so the looper is idled before the check.
			shadowOf(Looper.getMainLooper()).idle();
			assertNotEquals("filtered", flash.getText().toString());
		}
		a.onDataReceived("{\"newsid\":\"9\",\"newstitle\":\"shown\",\"newscode\":\"101\",\"pagecount\":2}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("shown", flash.getText().toString());
		assertEquals(View.VISIBLE, flash.getVisibility());
	}

	@Test
	public void advertButtonOfConfiguredMarketOpensPageAndLogsEvent() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Waits until MainActivity has stored the WGJS advert key in the "com.fx678.finance.ad"
		// preferences before the list tab opens.
		TestHost.waitFor(() -> "WGJS".equals(main.get().getSharedPreferences("com.fx678.finance.ad", 0).getString("keyWGJS", "")));
		// Reuses the Intent of the shell's tab2, so the list opens as the shell would open it.
		Intent tab = shadowOf(shadowOf(main.get().getTabHost()).getSpecByTag("tab2")).getContentAsIntent();
		main.pause();
		open(tab);
		Button ad = (Button) a.findViewById(R.id.btn_ad);
		assertEquals(View.GONE, ad.getVisibility());
		// The advert appears only after text2 is chosen, and choosing text1 hides it again.
		a.findViewById(R.id.text2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals("黄金开户", ad.getText().toString());
		ad.performClick();
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(WebView_baseA.class.getName(), page.getComponent().getClassName());
		assertEquals("http://info.example/ad/wgjs.html", page.getStringExtra("web_url"));
		assertEquals("黄金开户", page.getStringExtra("web_title"));
		// The stats event is checked through the log tag "stats-stub".
		assertTrue(ShadowLog.getLogsForTag("stats-stub").stream().anyMatch(l -> "event advert_WGJS".equals(l.msg)));
		a.findViewById(R.id.text1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ad.getVisibility());
	}
}
