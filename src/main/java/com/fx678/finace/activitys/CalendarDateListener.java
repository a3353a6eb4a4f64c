/*
 * Receives the date picked in Tab_Calendar_Activity's date dialog and copies year, month and day
 * into the activity. It reloads the calendar and updates the date label only when the formatted
 * date differs from the one already shown, so picking the same date again does nothing.
 * monthOfYear comes from DatePicker and is zero-based.
 */
package com.fx678.finace.activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class CalendarDateListener implements DatePickerDialog.OnDateSetListener {

	final Tab_Calendar_Activity calendarActivity;

	 CalendarDateListener(Tab_Calendar_Activity activity) {
		super();
		calendarActivity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		calendarActivity.year = year;
		calendarActivity.month  = monthOfYear;
		calendarActivity.day = dayOfMonth;
		if (!Tab_Calendar_Activity.formatDate(calendarActivity, calendarActivity.year, calendarActivity.month, calendarActivity.day ).equals(calendarActivity.date)) {
			calendarActivity.date = Tab_Calendar_Activity.formatDate(calendarActivity, calendarActivity.year, calendarActivity.month, calendarActivity.day);  
            Tab_Calendar_Activity.loadData(calendarActivity, calendarActivity.date);
            calendarActivity.dateView.setText(calendarActivity.date);
		}
	
		
	}

}
