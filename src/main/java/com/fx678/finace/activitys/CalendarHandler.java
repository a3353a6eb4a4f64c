/*
 * Runs on the UI thread for Tab_Calendar_Activity and turns message codes into screen updates. 900
 * and 901 show toasts, 902 shows loaded data and hides the loading indicator, and 903 performs the
 * pull-to-refresh reload.
 */
package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CalendarHandler extends Handler{
	final Tab_Calendar_Activity calendarActivity;

	CalendarHandler(Tab_Calendar_Activity activity)
    {
      super();
      calendarActivity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case 900:
    	  Toast.makeText(calendarActivity.getApplicationContext(), "数据加载失败，请稍候重试", Toast.LENGTH_LONG).show();
    	  break;
      case 901:
    	  Toast.makeText(calendarActivity.getApplicationContext(), "今日无重要数据公布", Toast.LENGTH_LONG).show();
    	  break;
      case 902:
        this.calendarActivity.showData();
        // A null list shows no toast; only a list loaded with zero items counts as "no data".
        if ((this.calendarActivity.calendarItems != null) && (this.calendarActivity.calendarItems.size() == 0))
          Toast.makeText(calendarActivity.getApplicationContext(), "今日无重要数据公布", Toast.LENGTH_LONG).show();
        this.calendarActivity.hideLoading();
        break;
      case 903:
        // CalendarTouchListener clears refreshed on each finger down, so one gesture reloads at
        // most once. atTop is reset here and set again by CalendarScrollListener.
        if ((this.calendarActivity.atTop) && (!this.calendarActivity.refreshed))
        {
          Tab_Calendar_Activity.loadData(this.calendarActivity, this.calendarActivity.date);
          this.calendarActivity.refreshed = true;
        }
        this.calendarActivity.atTop = false;
        break;
      default:
        break;

      }
    }
}
