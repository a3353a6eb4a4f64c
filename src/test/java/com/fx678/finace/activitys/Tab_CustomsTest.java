/*
 * Drives the watchlist tab, Tab_Customs, under Robolectric. Before building the activity it seeds
 * the "optionaldata" preferences with a pipe-joined exchange|code list and a comma-separated name
 * list that pairs with it by position. Rows fill in asynchronously from the servers TestHost
 * starts, so helpers poll the name and price ListViews through TestHost.waitFor. Each test then
 * reads rows, taps them to capture the Intent that opens PriceFA, or drives the edit dialog and
 * checks the preference strings written back.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;

/** The watchlist tab, its saved codes (prefs optionaldata) and its edit dialog. */
@RunWith(RobolectricTestRunner.class)
public class Tab_CustomsTest {
	private ActivityController<Tab_Customs> c;
	private Tab_Customs a;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	@After
	public void stop() {
		// c is assigned only in open, so every test must call open before this runs.
		c.pause();
	}

	private void open(String codes, String names) {
		// A null codes argument skips seeding, which leaves a fresh application with no watchlist.
		// commit() writes synchronously, so the values exist before setup() runs onCreate.
		if (codes != null)
			RuntimeEnvironment.getApplication().getSharedPreferences("optionaldata", 0).edit()
					.putString("PA_CUSTOMS", codes).putString("PA_CUSTOMS_NAME", names).commit();
		c = Robolectric.buildActivity(Tab_Customs.class).setup();
		a = c.get();
	}

	private ListView list(int id) {
		return (ListView) a.findViewById(id);
	}

	private String name(int row) {
		// getChildAt counts on-screen children only, so row must be below getChildCount().
		return ((TextView) list(R.id.priceNameListView).getChildAt(row).findViewById(R.id.pricename)).getText().toString();
	}

	private void shows(final String... names) throws Exception {
		// Keeps polling while the list is missing, has a different child count or any name differs
		// in order.
		TestHost.waitFor(() -> {
			if (list(R.id.priceNameListView) == null || list(R.id.priceNameListView).getChildCount() != names.length)
				return false;
			for (int i = 0; i < names.length; i++)
				if (!names[i].equals(name(i)))
					return false;
			return true;
		});
	}

	private boolean highlighted(int row) {
		// A row counts as highlighted when the background of its last-price cell is a
		// ColorDrawable with a non-zero colour, which the test takes as a sign that a live push
		// has reached it.
		return ((ColorDrawable) list(R.id.priceListView).getChildAt(row).findViewById(R.id.last).getBackground()).getColor() != 0;
	}

	/** Taps a row of the given column and returns the price detail it opens. */
	private Intent tap(int column, int row) {
		ListView l = list(column);
		// The click goes through the list's item listener with position row and id 0. The shadow
		// then returns the Intent that listener started, or null if it started none.
		l.performItemClick(l.getChildAt(row), row, 0);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void savedCodesListedWithLiveUpdatesAndRowsOpenTheirMarket() throws Exception {
		open("WGJS|XAU,SGE|AUTD", "现货黄金,黄金T+D");
		shows("现货黄金", "黄金T+D");
		TestHost.waitFor(() -> highlighted(0) && highlighted(1));
		// AUTD's previous close (pushes do not move it), in its two decimals
		assertEquals("276.50", ((TextView) list(R.id.priceListView).getChildAt(1).findViewById(R.id.close)).getText().toString());
		// Row 1 is SGE|AUTD, so the detail receives AUTD as "code" and SGE as both "selected" and
		// "ex".
		Intent detail = tap(R.id.priceNameListView, 1);
		assertEquals(PriceFA.class.getName(), detail.getComponent().getClassName());
		assertEquals("AUTD", detail.getStringExtra("code"));
		assertEquals("SGE", detail.getStringExtra("selected"));
		assertEquals("SGE", detail.getStringExtra("ex"));
		// a second tap on the same list (it used to throw ArrayIndexOutOfBoundsException)
		assertEquals("SGE", tap(R.id.priceListView, 1).getStringExtra("selected"));
		// back from the detail: the list is read again and rows still open their market
		c.pause().stop().restart().start().resume();
		shows("现货黄金", "黄金T+D");
		assertEquals("WGJS", tap(R.id.priceListView, 0).getStringExtra("selected"));
	}

	@Test
	public void editDialogRemovesCheckedCodes() throws Exception {
		open("WGJS|XAU,SGE|AUTD", "现货黄金,黄金T+D");
		shows("现货黄金", "黄金T+D");
		a.findViewById(R.id.customs_edit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("删除自选", shadowOf(dialog).getTitle().toString());
		assertEquals("黄金T+D", shadowOf(dialog).getItems()[1].toString());
		// Item 0 is the first saved name, so confirming removes WGJS|XAU.
		shadowOf(dialog).clickOnItem(0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shows("黄金T+D");
		// Both strings drop the same position, which keeps codes and names paired.
		assertEquals("SGE|AUTD", a.getSharedPreferences("optionaldata", 0).getString("PA_CUSTOMS", null));
		assertEquals("黄金T+D", a.getSharedPreferences("optionaldata", 0).getString("PA_CUSTOMS_NAME", null));
		a.findViewById(R.id.customs_edit).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the posted work, including the toast, before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(list(R.id.priceNameListView));
		assertEquals("您还没有添加过自选行情", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyWatchlistToastsOnOpenAndOnEdit() throws Exception {
		open(null, null);
		assertEquals("您还没有添加过自选行情", ShadowToast.getTextOfLatestToast());
		// Clears the toast shown on open, so the next check proves the edit button shows its own.
		ShadowToast.reset();
		a.findViewById(R.id.customs_edit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您还没有添加过自选行情", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
