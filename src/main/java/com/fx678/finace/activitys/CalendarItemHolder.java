/*
 * Holds one calendar row's seven TextViews so CalendarAdapter can refill a recycled row without
 * searching its views again.
 */
package com.fx678.finace.activitys;

import android.widget.TextView;

class CalendarItemHolder {
	public TextView time;
	public TextView country;
	public TextView item;
	public TextView importance;
	public TextView lastValue;
	public TextView prediction;
	public TextView actual;

	CalendarItemHolder(Tab_Calendar_Activity activity) {
		this.activity = activity;
	}

	final Tab_Calendar_Activity activity;
}
