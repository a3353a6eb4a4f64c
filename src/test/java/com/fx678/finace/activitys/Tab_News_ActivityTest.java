/*
 * Builds Tab_News_Activity against the servers TestHost starts and checks its first-launch tip
 * dialog. It then opens the category drawer, picks a category, waits for the list and its images,
 * and refreshes. The drawer moves only as frames are drawn, so frames() steps the clock and draws
 * the decor view between drawer actions. A second build at the end must show no tip: the latest
 * dialog is still the first one.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;

@RunWith(RobolectricTestRunner.class)
public class Tab_News_ActivityTest {

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	@Test
	public void drawerChoosesCategoryAndRefreshReloads() throws Exception {
		Tab_News_Activity tab = Robolectric.buildActivity(Tab_News_Activity.class).setup().get();
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("左上角的<栏目>可以切换新闻栏目！", shadowOf(tip).getMessage().toString());
		final TextView title = (TextView) tab.findViewById(R.id.news_title);
		assertEquals("外汇要闻", title.getText().toString());
		tab.findViewById(R.id.btn_news_toggle).performClick();
		frames(tab);
		DrawerLayout layout = (DrawerLayout) tab.findViewById(R.id.news_drawer_layout);
		assertTrue(layout.isDrawerOpen(Gravity.START));
		ExpandableListView drawer = (ExpandableListView) tab.findViewById(R.id.news_groups);
		drawer.expandGroup(0);
		// performItemClick takes a flat position, so child 1 of group 0 is converted through its
		// packed position. The view argument is null here.
		drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
		frames(tab);
		assertFalse(layout.isDrawerOpen(Gravity.START));
		assertEquals("央行动态", title.getText().toString());
		ListView list = (ListView) tab.findViewById(R.id.news_listview);
		// The first row counts as complete only once its image drawable is set, so the text check
		// below reads a loaded row.
		TestHost.waitFor(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
		assertEquals("美联储维持利率不变\n2024-06-12 02:00", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
		// The refresh installs a new adapter instead of changing this one, which is what the wait
		// below compares against.
		ListAdapter shown = list.getAdapter();
		tab.findViewById(R.id.btn_news_refresh).performClick();
		TestHost.waitFor(() -> rows(tab) != null && rows(tab) != shown);
		assertEquals(2, rows(tab).getCount());
		Robolectric.buildActivity(Tab_News_Activity.class).setup();
		assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The drawer slides as it is drawn: a second of frames. */
	private static void frames(Activity activity) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		// 50 steps of 20 ms advance one second of clock time, with a full frame drawn after each
		// step.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			activity.getWindow().getDecorView().draw(canvas);
		}
	}

	private static ListAdapter rows(Tab_News_Activity tab) {
		return ((ListView) tab.findViewById(R.id.news_listview)).getAdapter();
	}
}
