/*
 * Tests the news feed path against TestHost's servers and the newskeep table in newsdb.db.
 * expertComments() reaches News_Activity the way MainView's button does, rows() waits for the feed
 * to reach an exact row count, open() taps a row and builds the activity it asked for, and page()
 * waits until a pager fragment has finished loading. The feed address and title are static fields
 * on News_Activity, so feed() sets them before building. Favourites are checked twice over: on the
 * page's label and icon, and by counting rows in the table.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;

/** A news feed in News_Activity, the article pager, favourites, saved news, expert comments. */
@RunWith(RobolectricTestRunner.class)
public class News_ActivityTest {

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	/** MainView's expert button, as the menu screen starts it. */
	private static News_Activity expertComments() {
		MainView menu = Robolectric.buildActivity(MainView.class).setup().get();
		menu.findViewById(R.id.ggzx).performClick();
		// The menu's own Intent is passed in, so News_Activity gets whatever the button put on it.
		return Robolectric.buildActivity(News_Activity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	private static News_Activity feed(String url) {
		// News_Activity reads these static fields when it is created, so they have to be set
		// before the build.
		News_Activity.newsUrl = url;
		News_Activity.newsTitle = "专家评论";
		return Robolectric.buildActivity(News_Activity.class).setup().get();
	}

	private static ListView rows(Activity activity, int count) throws Exception {
		// The feed loads off the main thread, so this polls until an adapter exists and holds
		// exactly count rows.
		TestHost.waitFor(() -> ((ListView) activity.findViewById(R.id.news_listview)).getAdapter() != null
				&& ((ListView) activity.findViewById(R.id.news_listview)).getAdapter().getCount() == count);
		return (ListView) activity.findViewById(R.id.news_listview);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Taps a row and starts the activity it asks for. */
	private static FragmentActivity open(ListView list, int row, Class<? extends FragmentActivity> type) {
		// There is no row view; position and id are both the row index.
		list.performItemClick(null, row, row);
		Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The article page at a position of the pager, once loaded. */
	private static View page(FragmentActivity pager, int position) throws Exception {
		// Support FragmentPagerAdapter tags its fragments "android:switcher:<pager
		// id>:<position>", so this finds the page for one position.
		String tag = "android:switcher:" + R.id.vPager + ":" + position;
		// The page counts as loaded once its progress view has gone.
		TestHost.waitFor(() -> pager.getSupportFragmentManager().findFragmentByTag(tag) != null
				&& pager.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.news_progress).getVisibility() == View.GONE);
		return pager.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	private static View article(int row) throws Exception {
		// The pager opens on the tapped row, which is why the page position equals the row.
		FragmentActivity pager = open(rows(expertComments(), 3), row, NewsDetailView_ViewPager.class);
		return page(pager, row);
	}

	private static int icon(View page) {
		return shadowOf(page.findViewById(R.id.news_favorite_icon).getBackground()).getCreatedFromResId();
	}

	private static long saved(String id) {
		// Opens the app's database file directly, with flags 0 for read-write, and counts rows by
		// newsid, so a duplicate save would count 2.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("newsdb.db").getPath(), null, 0);
		long n = DatabaseUtils.queryNumEntries(db, "newskeep", "newsid = ?", new String[] { id });
		db.close();
		return n;
	}

	@Test
	public void expertCommentsShowZhuanjiaFeed() throws Exception {
		News_Activity news = expertComments();
		assertEquals("专家评论", text(news.getWindow().getDecorView(), R.id.url_title));
		View row = rows(news, 3).getAdapter().getView(2, null, null);
		assertEquals("专家评论：非农前市场观望", text(row, R.id.news_entry_title));
		assertEquals("2024-06-06 20:05", text(row, R.id.news_entry_time));
	}

	@Test
	public void offlineShowsNoticeAndNoList() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the activity takes its offline path.
		shadowOf(cm).setActiveNetworkInfo(null);
		News_Activity news = expertComments();
		assertEquals("网络连接不可用，请检查网络设置", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("专家评论", text(news.getWindow().getDecorView(), R.id.url_title));
		// Offline, the list view is never added to the layout and the saved-news button stays
		// hidden.
		assertNull(news.findViewById(R.id.news_listview));
		assertEquals(View.GONE, news.findViewById(R.id.btn_keeped).getVisibility());
	}

	private static void pull(ListView list) throws Exception {
		ListAdapter before = list.getAdapter();
		// Down at y 10, drag to y 400, then release; the reload is taken as done once the list
		// holds a different adapter object.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400, 0));
		TestHost.waitFor(() -> list.getAdapter() != before);
	}

	@Test
	public void everyPullDownReloadsFeed() throws Exception {
		ListView list = rows(expertComments(), 3);
		pull(list);
		pull(list);
		// Two pulls in a row each reload, and the count stays 3, so a reload replaces the rows and
		// does not append to them.
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void failedFeedShowsErrorDialog() throws Exception {
		// The server has no feed at this address, so loading fails and the error dialog opens.
		feed("http://tool.quotes.example/mob/source/none.xml");
		TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("异常", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("新闻加载失败，请检查网络连接！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void rowOpensPagerThatSwipesBetweenArticles() throws Exception {
		FragmentActivity pager = open(rows(expertComments(), 3), 1, NewsDetailView_ViewPager.class);
		assertEquals("专家评论", text(pager.getWindow().getDecorView(), R.id.titlebar_title));
		View shown = page(pager, 1);
		assertEquals("李华", text(shown, R.id.news_author));
		((android.support.v4.view.ViewPager) pager.findViewById(R.id.vPager)).setCurrentItem(2);
		// Moving the pager to position 2 loads that article into its own page.
		shown = page(pager, 2);
		assertEquals("2024-06-06 20:05", text(shown, R.id.news_time));
		assertEquals("非农数据公布前市场观望情绪浓厚，建议轻仓。", text(shown, R.id.news_content).trim());
	}

	@Test
	public void favouriteSavesAndUnsaves() throws Exception {
		View shown = article(0);
		assertEquals("收藏", text(shown, R.id.news_favorite_label));
		shown.findViewById(R.id.news_favorite).performClick();
		assertEquals("已收藏", text(shown, R.id.news_favorite_label));
		assertEquals(R.drawable.ic_action_important_keeped, icon(shown));
		assertEquals("添加至《我的收藏》!", ShadowToast.getTextOfLatestToast());
		// The article at row 0 is stored under newsid 201.
		assertEquals(1, saved("201"));
		shown.findViewById(R.id.news_favorite).performClick();
		assertEquals("收藏", text(shown, R.id.news_favorite_label));
		assertEquals(R.drawable.ic_action_important, icon(shown));
		assertEquals("取消收藏！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, saved("201"));
	}

	@Test
	public void reopenedSavedArticleShowsSaved() throws Exception {
		// Saved from one pager; a second pager opened afterwards reads the saved state back from
		// the database.
		article(0).findViewById(R.id.news_favorite).performClick();
		View again = article(0);
		assertEquals("已收藏", text(again, R.id.news_favorite_label));
		assertEquals(R.drawable.ic_action_important_keeped, icon(again));
	}

	@Test
	public void secondSaveOfSameArticleKeepsOneRow() throws Exception {
		View first = article(0);
		// Both pages loaded before either save, so both start out unsaved; the second tap must
		// neither add a row nor undo the first save.
		View second = article(0);
		first.findViewById(R.id.news_favorite).performClick();
		second.findViewById(R.id.news_favorite).performClick();
		assertEquals(1, saved("201"));
		assertEquals("已收藏", text(second, R.id.news_favorite_label));
	}

	@Test
	public void keepButtonListsSavedNewsAndOpensThemFromDatabase() throws Exception {
		News_Activity news = expertComments();
		// Saves the article at row 1 before going back to the feed screen.
		page(open(rows(news, 3), 1, NewsDetailView_ViewPager.class), 1).findViewById(R.id.news_favorite).performClick();
		news.findViewById(R.id.btn_keeped).performClick();
		// The keep button switches the same list over to saved news, which now holds that single
		// article.
		ListView kept = rows(news, 1);
		assertEquals("我的收藏", text(news.getWindow().getDecorView(), R.id.url_title));
		assertEquals("专家评论：白银跟随黄金走势", text(kept.getAdapter().getView(0, null, null), R.id.news_entry_title));
		// A saved row opens KeepDetailView_ViewPager, whose page is filled from the stored row.
		View shown = page(open(kept, 0, KeepDetailView_ViewPager.class), 0);
		assertEquals("李华", text(shown, R.id.news_author));
		assertEquals("白银今日跟随黄金小幅上扬，19.80附近承压。", text(shown, R.id.news_content).trim());
	}

	@Test
	public void itemsWithMissingTagsStillListAndOpen() throws Exception {
		// The feed is written into the app's files directory and loaded through its file URI, with
		// no server involved.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "feed.xml");
		FileOutputStream out = new FileOutputStream(file);
		// The first item has no image and the second has neither a date nor an ID.
		out.write(("<rss><channel><item><title>无图</title><pubDate>2024-06-03 09:12</pubDate><ID>201</ID></item>"
				+ "<item><title>无编号</title></item></channel></rss>").getBytes("UTF-8"));
		out.close();
		ListView list = rows(feed(file.toURI().toString()), 2);
		View row = list.getAdapter().getView(1, null, null);
		assertEquals("无编号", text(row, R.id.news_entry_title));
		// A missing pubDate shows as an empty time.
		assertEquals("", text(row, R.id.news_entry_time));
		View shown = page(open(list, 1, NewsDetailView_ViewPager.class), 1);
		// The pager still opens for the item without an ID, but its detail load fails and says so
		// in a toast.
		assertEquals("数据加载失败，检查网络连接", ShadowToast.getTextOfLatestToast());
	}
}
