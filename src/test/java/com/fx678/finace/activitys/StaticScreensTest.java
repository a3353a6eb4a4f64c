/*
 * Launches the app's simple screens one by one, checking their back buttons, the pages they open
 * through WebView_baseA, KaiHu's version line, dialer and hidden build-info toast, the ranking
 * list's rows and alternating colours, and SampleFActivity's text. assertWebPage takes the next
 * started intent off the queue, so it has to come right after the click that opens the page.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.byhqhdw.finance.R;

/** The static screens, each started as the menu / home tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

	static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	static void assertWebPage(Activity from, String url, String title) {
		// The page address and title travel as the web_url and web_title extras.
		Intent web = shadowOf(from).getNextStartedActivity();
		assertEquals(WebView_baseA.class.getName(), web.getComponent().getClassName());
		assertEquals(url, web.getStringExtra("web_url"));
		assertEquals(title, web.getStringExtra("web_title"));
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void trialAndEventScreensClose() {
		for (Activity a : new Activity[] { start(TiYanQQ.class), start(HuoDongZQ.class) }) {
			a.findViewById(R.id.backbtn).performClick();
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void rebateContactOpensRegisterPage() {
		MarketBackMoney rebate = start(MarketBackMoney.class);
		// contact is called directly with a null view rather than through a tap.
		rebate.contact(null);
		assertWebPage(rebate, "http://info.example/ydgjs/RakeBackRegister.aspx", "立即注册");
		rebate.findViewById(R.id.backbtn).performClick();
		assertTrue(rebate.isFinishing());
	}

	@Test
	public void kaiHuVersionDialerPageAndBuildInfo() {
		KaiHu kaihu = start(KaiHu.class);
		assertEquals("当前版本  V1.0.2", text(kaihu.getWindow().getDecorView(), R.id.kaihu_version));
		kaihu.findViewById(R.id.tel).performClick();
		assertEquals("tel:400-555-0100", shadowOf(kaihu).getNextStartedActivity().getDataString());
		kaihu.findViewById(R.id.kaihu).performClick();
		assertWebPage(kaihu, "http://info.example/ydgjs/EnobleMetalRegister.aspx", "开户申请");
		// Nine taps on the secret view show no toast; the tenth shows the package, channel and
		// version details.
		for (int i = 0; i < 9; i++)
			kaihu.findViewById(R.id.secret).performClick();
		assertNull(ShadowToast.getLatestToast());
		kaihu.findViewById(R.id.secret).performClick();
		String info = ShadowToast.getTextOfLatestToast();
		assertTrue(info, info.startsWith("包名：com.byhqhdw.finance\n"));
		assertTrue(info, info.contains("友盟：finance\n版本名称：1.0.2\n版本代码：1\n"));
		kaihu.findViewById(R.id.backbtn).performClick();
		assertTrue(kaihu.isFinishing());
	}

	@Test
	public void rankingRowsAndOpenAccount() {
		RankingActivity ranking = start(RankingActivity.class);
		ListView list = (ListView) ranking.findViewById(R.id.newslistview);
		// Populating the items lays out the rows, so getChildAt can return them.
		shadowOf(list).populateItems();
		assertEquals(5, list.getChildCount());
		View first = list.getChildAt(0);
		assertEquals("1 浙江 陈先生 29.97%", text(first, R.id.no) + " " + text(first, R.id.area) + " "
				+ text(first, R.id.name) + " " + text(first, R.id.syl));
		assertEquals("5", text(list.getChildAt(4), R.id.no));
		// Row 0 uses item_1 and row 1 uses item_0, so the colour alternates by position.
		assertEquals(ranking.getResources().getColor(R.color.item_1), ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(ranking.getResources().getColor(R.color.item_0),
				((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
		ranking.findViewById(R.id.loginbtn).performClick();
		assertWebPage(ranking, "http://info.quotes.example/account/Register.aspx", "开户申请");
		ranking.findViewById(R.id.backbtn).performClick();
		assertTrue(ranking.isFinishing());
	}

	@Test
	public void sampleScreenShowsAppName() {
		SampleFActivity sample = start(SampleFActivity.class);
		// The activity's whole content is a single TextView.
		View content = ((android.view.ViewGroup) sample.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(sample.getString(R.string.app_name), ((TextView) content).getText().toString());
	}
}
