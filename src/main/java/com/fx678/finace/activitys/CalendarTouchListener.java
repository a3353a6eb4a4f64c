/*
 * Tracks a finger on the calendar list to drive the pull-to-refresh gesture in
 * Tab_Calendar_Activity. It uses downY, lastY, moveY and refreshed on the activity as shared
 * state.
 */
package com.fx678.finace.activitys;

import android.view.MotionEvent;
import android.view.View;

class CalendarTouchListener implements  android.view.View.OnTouchListener{

	final Tab_Calendar_Activity calendarActivity;
	 CalendarTouchListener(Tab_Calendar_Activity activity) {
		super();
		calendarActivity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			calendarActivity.downY = event.getY();
			// lastY starts at 0, so the first move counts as downward for any positive y.
			calendarActivity.lastY = 0;
			calendarActivity.refreshed = false;
			break;

		case MotionEvent.ACTION_UP:
			if (calendarActivity.subProgress.getProgress() <= 100) {
				calendarActivity.resetPull();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			calendarActivity.moveY = event.getY();
			// The pull distance is measured from the down point; for example, down at 100 and a
			// move to 160 pulls by 60. Moving up, or moving after a refresh, resets the pull.
			if ((calendarActivity.moveY > calendarActivity.lastY) && (!calendarActivity.refreshed)) {
				Tab_Calendar_Activity.pull(calendarActivity, calendarActivity.moveY - calendarActivity.downY);
			} else {
				calendarActivity.resetPull();
			}
			calendarActivity.lastY = calendarActivity.moveY;

			break;
		}

		// Returning false lets the list still receive the event and scroll.
		return false;
	}

}
