/*
 * Keeps Tab_Calendar_Activity.atTop true exactly while the first list row is the first visible
 * one. CalendarHandler checks this flag before a pull-to-refresh reload, and scroll state changes
 * are ignored.
 */
package com.fx678.finace.activitys;

import android.widget.AbsListView;

class CalendarScrollListener implements AbsListView.OnScrollListener {

	final Tab_Calendar_Activity calendarActivity;

	 CalendarScrollListener(Tab_Calendar_Activity activity) {
		super();
		calendarActivity = activity;
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

		if (firstVisibleItem == 0) {
			calendarActivity.atTop = true;
		} else {
			calendarActivity.atTop = false;
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
