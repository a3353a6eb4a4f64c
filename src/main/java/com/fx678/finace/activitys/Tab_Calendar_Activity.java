/*
 * Economic-calendar screen. onCreate starts at today's date, formats it and runs
 * CalendarFetchTask, which fills calendarData; showData then turns that data into row maps for
 * CalendarAdapter. The date dialog, which opens on the stored date, or a full pull on the list
 * posts work back here, and 903 travels through CalendarHandler. Listeners and the task reach
 * private state through the static helpers.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.model.CalendarEvent;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 财经日历：所选日期的数据，下拉刷新，点日期选择其他日期
 */
public class Tab_Calendar_Activity extends Activity {
	List calendarData; // CalendarFetchTask 取回的 CalendarEvent
	List calendarItems; // 列表行（Map）
	ApiClient dataHelper = new ApiClient();
	LayoutInflater inflater;
	int importanceColor = Color.DKGRAY;

	TextView dateView;
	/**
	 * Stored as Calendar returns them: month counts from 0, so formatDate adds one.
	 */
	int year;
	int month;
	int day;
	String date;

	ProgressBar mainProgress;
	ProgressBar subProgress;
	private ProgressBar loadingBar;
	private ListView listView;
	private CalendarAdapter adapter;

	/**
	 * Pull state shared with the scroll and touch listeners; pull only moves the bars while atTop
	 * is true.
	 */
	boolean atTop = true;
	boolean refreshed;
	float downY;
	float lastY;
	float moveY;

	private final Handler handler = new CalendarHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_calendar);
		inflater = LayoutInflater.from(this);
		dateView = (TextView) findViewById(R.id.cal_date);
		mainProgress = (ProgressBar) findViewById(R.id.cal_pbr);
		subProgress = (ProgressBar) findViewById(R.id.cal_pbl);
		loadingBar = (ProgressBar) findViewById(R.id.cal_pb);
		listView = (ListView) findViewById(R.id.cal_list);
		adapter = new CalendarAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new CalendarScrollListener(this));
		listView.setOnTouchListener(new CalendarTouchListener(this));

		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		date = formatDate(this, year, month, day);
		dateView.setText(date);
		loadData(this, date);
	}

	// 点日期：选择日期
	public void onClick(View v) {
		// The dialog opens on the stored year, month and day, so it starts at the date currently
		// shown.
		new DatePickerDialog(this, new CalendarDateListener(this), year, month, day).show();
	}

	/**
	 * 日期参数，如 2015-03-21（month 从 0 起）
	 */
	static String formatDate(Tab_Calendar_Activity activity, int year, int month, int day) {
		// Zero padding keeps the shape fixed: month 0 and day 5 give the tail -01-05.
		return String.format("%d-%02d-%02d", year, month + 1, day);
	}

	static void loadData(Tab_Calendar_Activity activity, String date) {
		new CalendarFetchTask(activity).execute(new String[] { date });
	}

	static void postMessage(Tab_Calendar_Activity activity, int what) {
		activity.handler.sendEmptyMessage(what);
	}

	static void setLoading(Tab_Calendar_Activity activity, boolean loading) {
		activity.loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	final void hideLoading() {
		loadingBar.setVisibility(View.GONE);
	}

	/**
	 * 下拉：进度条随距离增长，满时发 903 刷新
	 */
	static void pull(Tab_Calendar_Activity activity, float offset) {
		// Converts the finger's pixel offset to dip and scales it by 1.5, so 100 dip gives 150.
		float progress = (float) (DisplayUtil.pxToDip(activity, offset) * 1.5);
		if (activity.atTop) {
			if (progress >= 200) {
				progress = 200;
			}
			// The cast binds before the division, so 150 sets both bars to 75. The 200 cap makes
			// 100 the largest value, and 100 is reached only from about 133.4 dip, because 199.5
			// truncates to 199 and halves to 99.
			activity.mainProgress.setProgress((int) progress / 2);
			activity.subProgress.setProgress((int) progress / 2);
			// A refresh is requested only when the pull is full, not when the finger is released.
			if (activity.mainProgress.getProgress() == 100) {
				postMessage(activity, 903);
			}
		}
	}

	/**
	 * Zeroes both bars so the next pull starts from empty.
	 */
	final void resetPull() {
		mainProgress.setProgress(0);
		subProgress.setProgress(0);
	}

	final void showData() {
		// If nothing has been fetched yet, the list is left as it is.
		if (calendarData == null) {
			return;
		}
		// Rows are rebuilt from scratch, so a reload replaces the earlier rows rather than
		// appending to them.
		calendarItems = new ArrayList();
		for (int i = 0; i < calendarData.size(); i++) {
			CalendarEvent event = (CalendarEvent) calendarData.get(i);
			Map<String, String> item = new HashMap<String, String>();
			item.put("Time", event.getTime());
			item.put("Country", event.getCountry());
			item.put("Item", event.getItem());
			item.put("Importance", event.getImportance());
			item.put("LastValue", event.getLastValue());
			item.put("Prediction", event.getPrediction());
			item.put("Actual", event.getActual());
			calendarItems.add(item);
		}
		adapter.notifyDataSetChanged();
	}
}
