/*
 * Drives MainActivity through Robolectric against the servers TestHost starts, checking the five
 * tab indicators and what they launch, the update prompt and advert preferences that arrive after
 * launch, the fade between tab views, the two-press back exit, and how the upgrade dialog treats
 * each kind of answer. Every test builds its own activity with start(), and setup() already fires
 * the upgrade and advert requests, so the servers are started once for the class before any test
 * runs. A test that reads getCurrentView() has to call hostViews first, or it gets null.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;

/** The five-tab shell as the login opens it, with its upgrade check and advert config. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Tab activities in tab order; index i belongs to the spec tagged "tab" + (i + 1), which tab()
	 * looks up.
	 */
	static final Class<?>[] TABS = { Tab_Home_Activity.class, Tab_PriceListA.class, Tab_News_Activity.class,
			Tab_Calendar_Activity.class, Tab_Customs.class };

	@BeforeClass
	public static void servers() throws Exception {
		// Done once for the class, because building the activity already sends the upgrade and
		// advert requests.
		TestHost.startServers();
	}

	/** The shell as LoginResultHandler starts it. */
	static MainActivity start() {
		// setup() runs the activity through create, start, resume and visible, so the upgrade
		// check is already under way when this returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The tab's spec; shadowOf(spec).getContentAsIntent() is the Intent the tab starts. */
	static TabHost.TabSpec tab(MainActivity main, int i) {
		// Tags are one-based: i = 0 gives "tab1" and i = 4 gives "tab5".
		return shadowOf(main.getTabHost()).getSpecByTag("tab" + (i + 1));
	}

	/**
	 * Robolectric's TabHost starts no tab activity, so its getCurrentView() has no window to give
	 * (null). A real TabHost gives the started activity's window; here each tab gets a view for it.
	 */
	static void hostViews(MainActivity main) {
		// Giving each spec a factory makes the current view a fresh FrameLayout, so the fade the
		// activity puts on it can be read back.
		for (int i = 0; i < 5; i++)
			tab(main, i).setContent(tag -> new FrameLayout(main));
	}

	@Test
	public void tabsUpgradeAndAdverts() throws Exception {
		MainActivity main = start();
		String[] titles = { "首页", "行情中心", "新闻资讯", "财经日历", "我的自选" };
		int[] icons = { R.drawable.bottombar_01, R.drawable.bottombar_02, R.drawable.bottombar_03, R.drawable.bottombar_04,
				R.drawable.bottombar_05 };
		for (int i = 0; i < 5; i++) {
			View indicator = shadowOf(tab(main, i)).getIndicatorAsView();
			assertEquals(titles[i], ((TextView) indicator.findViewById(R.id.titletab)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView) indicator.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
			// The content Intent's component must name the matching class in TABS.
			assertEquals(TABS[i].getName(), shadowOf(tab(main, i)).getContentAsIntent().getComponent().getClassName());
		}
		assertEquals(0, main.getTabHost().getCurrentTab());
		// the stand-in answers "1|url" for this version: optional update
		TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，需要下载最新版吗？", shadowOf(d).getMessage().toString());
		assertEquals("不更新", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's handler is run on the main looper; idling it records the VIEW
		// intent before it is read.
		ShadowLooper.idleMainLooper();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://info.example/download/app.apk", view.getDataString());
		SharedPreferences ad = main.getSharedPreferences("com.fx678.finance.ad", 0);
		// The advert entries are written asynchronously; the url key showing up is the signal that
		// the WGJS entry has been stored, after which its key, url and title are checked.
		TestHost.waitFor(() -> ad.contains("urlWGJS"));
		assertEquals("WGJS", ad.getString("keyWGJS", null));
		assertEquals("http://info.example/ad/wgjs.html", ad.getString("urlWGJS", null));
		assertEquals("黄金开户", ad.getString("titleWGJS", null));
	}

	@Test
	public void tabChangeFades() {
		MainActivity main = start();
		hostViews(main);
		main.getTabHost().setCurrentTab(3);
		View calendar = main.getTabHost().getCurrentView();
		// The newly shown tab fades up to full alpha.
		assertEquals(1f, endAlpha(calendar.getAnimation()), 0);
		main.getTabHost().setCurrentTab(4);
		// After moving on, the same calendar view carries a new fade ending at half alpha, while
		// the view now shown fades up to 1.
		assertEquals(0.5f, endAlpha(calendar.getAnimation()), 0);
		assertEquals(1f, endAlpha(main.getTabHost().getCurrentView().getAnimation()), 0);
	}

	/** The alpha a fade ends at, after its 200 ms. */
	static float endAlpha(Animation a) {
		Transformation t = new Transformation();
		// Pinning the start time to 0 makes the sample at 200 fall exactly at the end of the 200
		// ms fade.
		a.setStartTime(0);
		a.getTransformation(200, t);
		return t.getAlpha();
	}

	@Test
	public void secondBackWithinTwoSecondsExits() {
		MainActivity main = start();
		main.onBackPressed();
		// A first press only warns with a toast and leaves the activity running.
		assertEquals("再按一次退出  " + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
		// the app reads the real clock: a first press 2.5 s ago only restarts the window
		ReflectionHelpers.setField(main, "lastBackPressTime", System.currentTimeMillis() - 2500);
		// That earlier press is more than two seconds old, so this press counts as a new first
		// press.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		// Pressed again inside the two-second window, the activity finishes.
		assertTrue(main.isFinishing());
	}

	@Test
	public void upgradeAnswers() throws Exception {
		MainActivity main = start();
		// Waiting for the launch-time dialog first keeps it from showing up later and being taken
		// for a dialog under test.
		TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The answer is set directly and showUpgradeDialog is called by hand, so no request is
		// made; a leading 2 asks for a required update.
		main.upgradeAnswer = "2|http://info.example/download/app2.apk";
		new UpgradeCheckTask(main).showUpgradeDialog(null);
		AlertDialog required = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请更新到最新版使用！", shadowOf(required).getMessage().toString());
		// A required update hides the decline button, leaving only the download choice.
		assertEquals(View.GONE, required.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		required.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("http://info.example/download/app2.apk", shadowOf(main).getNextStartedActivity().getDataString());
		main.upgradeAnswer = "0"; // no update (also what fetchText gives on a 404)
		new UpgradeCheckTask(main).showUpgradeDialog(null);
		main.upgradeAnswer = ""; // an empty answer
		new UpgradeCheckTask(main).showUpgradeDialog(null);
		// The same dialog is still the latest, so neither "0" nor an empty answer opened a new
		// one.
		assertSame(required, ShadowAlertDialog.getLatestAlertDialog());
	}
}
