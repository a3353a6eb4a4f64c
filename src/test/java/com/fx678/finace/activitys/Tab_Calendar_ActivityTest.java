/*
 * Tests the economic calendar tab against TestHost's servers, which hold events for two days only.
 * open() builds the tab and waits for the empty-day toast on today's load; pick() opens the date
 * dialog, chooses a day, waits for the progress bar to hide, checks the row count and then lays
 * out the rows so cell() can read them. The tests cover row text and importance colours,
 * pull-to-reload, an empty day clearing the list, and a failed fetch leaving the earlier rows in
 * place.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;
import com.fx678.finace.util.ApiClient;

/** The calendar tab against the stand-in (it holds 2024-06-03 and 2024-06-07 only). */
@RunWith(RobolectricTestRunner.class)
public class Tab_Calendar_ActivityTest {
	/**
	 * The toast texts the tab shows for an empty day and for a failed load.
	 */
	static final String EMPTY = "今日无重要数据公布", FAIL = "数据加载失败，请稍候重试";
	Tab_Calendar_Activity cal;
	ListView list;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	/** Opens the tab: it loads today, which the stand-in does not hold. */
	void open() throws Exception {
		cal = Robolectric.buildActivity(Tab_Calendar_Activity.class).setup().get();
		list = (ListView) cal.findViewById(R.id.cal_list);
		// Today's day holds no events, so the first load ends in the empty toast with no rows.
		TestHost.waitFor(() -> ShadowToast.showedToast(EMPTY));
		assertEquals(0, list.getAdapter().getCount());
	}

	/** Taps the date and picks y-m-d (m from 0) in the dialog, then waits for rows. */
	void pick(int y, int m, int d, int rows) throws Exception {
		// Clears toasts from earlier loads so the checks after this pick only see its own.
		ShadowToast.reset();
		cal.findViewById(R.id.cal_date).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from 0, so m = 5 picks the sixth month.
		dialog.updateDate(y, m, d);
		dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		TestHost.waitFor(() -> cal.findViewById(R.id.cal_pb).getVisibility() == View.GONE);
		// The failure message reports whether the failure toast appeared, to show why a count came
		// out wrong.
		assertEquals("rows; failure toast: " + ShadowToast.showedToast(FAIL), rows, list.getAdapter().getCount());
		shadowOf(list).populateItems();
	}

	TextView cell(int row, int id) {
		return (TextView) list.getChildAt(row).findViewById(id);
	}

	@Test
	public void daysEventsImportantInRed() throws Exception {
		open();
		pick(2024, 5, 3, 3);
		assertEquals("2024-06-03", ((TextView) cal.findViewById(R.id.cal_date)).getText().toString());
		assertEquals("09:45 中国 5月财新制造业PMI 高 51.4 51.5 51.7", cell(0, R.id.time).getText() + " "
				+ cell(0, R.id.calcountry).getText() + " " + cell(0, R.id.calitem).getText() + " "
				+ cell(0, R.id.calimportance).getText() + " " + cell(0, R.id.callastvalue).getText() + " "
				+ cell(0, R.id.calprediction).getText() + " " + cell(0, R.id.calactual).getText());
		// An important event shows item and importance in red; the second row shows black text and
		// dark grey importance.
		assertEquals(Color.RED, cell(0, R.id.calitem).getCurrentTextColor());
		assertEquals(Color.RED, cell(0, R.id.calimportance).getCurrentTextColor());
		assertEquals(Color.BLACK, cell(1, R.id.calitem).getCurrentTextColor());
		assertEquals(Color.DKGRAY, cell(1, R.id.calimportance).getCurrentTextColor());
	}

	@Test
	public void pickedDateAndPullReload() throws Exception {
		open();
		pick(2024, 5, 7, 4);
		assertEquals("5月非农就业人口变动(万)", cell(1, R.id.calitem).getText().toString());
		List before = cal.calendarData;
		long t = 0;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 400, 0));
		// Dragging from y 10 to y 400 fills the pull progress bar to 100 before the finger lifts.
		assertEquals(100, ((ProgressBar) cal.findViewById(R.id.cal_pbr)).getProgress());
		// A reload puts a new list object into calendarData, so the wait compares identity and
		// also waits for loading to end.
		TestHost.waitFor(() -> cal.calendarData != before && cal.findViewById(R.id.cal_pb).getVisibility() == View.GONE);
		assertEquals(4, list.getAdapter().getCount());
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 400, 0));
		// Releasing the drag resets the pull progress to 0.
		assertEquals(0, ((ProgressBar) cal.findViewById(R.id.cal_pbr)).getProgress());
	}

	@Test
	public void emptyDayClearsTheList() throws Exception {
		open();
		pick(2024, 5, 3, 3);
		// Picking a day with no events empties the list that held three rows.
		pick(2024, 5, 4, 0);
		assertTrue(ShadowToast.showedToast(EMPTY));
	}

	@Test
	public void failureKeepsTheRowsAndSaysSo() throws Exception {
		open();
		pick(2024, 5, 3, 3);
		// An ApiClient whose fetchCalendar always throws makes the next load fail; the pick
		// expects 3 rows because the earlier day's rows stay.
		cal.dataHelper = new ApiClient() {
			@Override
			public synchronized List fetchCalendar(String uri) throws IOException {
				throw new IOException("network down");
			}
		};
		pick(2024, 5, 7, 3);
		assertTrue(ShadowToast.showedToast(FAIL));
		assertFalse(ShadowToast.showedToast(EMPTY));
	}
}
