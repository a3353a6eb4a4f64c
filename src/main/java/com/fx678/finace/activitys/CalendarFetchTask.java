/*
 * Loads calendar data for a date off the UI thread and reports to Tab_Calendar_Activity with
 * numbered messages: 900 when the fetch throws, then 902 after each completed run. Loading is
 * switched on before the fetch and off after it.
 */
package com.fx678.finace.activitys;

import android.os.AsyncTask;

class CalendarFetchTask extends AsyncTask {
	CalendarFetchTask(Tab_Calendar_Activity act) {
		activity = act;
	}

	protected Void fetchCalendar(String... params) {
		try {
			activity.calendarData = activity.dataHelper.fetchCalendar("http://calendar.example/Calendar.aspx?date="
							+ params[0]);
		} catch (Exception e) {
			Tab_Calendar_Activity.postMessage(activity, 900);
		}
		return null;
	}

	protected void onFetchDone(Void result) {
		super.onPostExecute(result);
		Tab_Calendar_Activity.setLoading(activity, false);
		// A full main bar resets both bars to zero so the next load starts from empty.
		if (activity.mainProgress.getProgress() == 100) {
			activity.mainProgress.setProgress(0);
			activity.subProgress.setProgress(0);
		}
		Tab_Calendar_Activity.postMessage(activity, 902);
	}

	final Tab_Calendar_Activity activity;

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchCalendar((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onFetchDone((Void) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Tab_Calendar_Activity.setLoading(activity, true);
	}
}
