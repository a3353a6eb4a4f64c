package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;

class NewsHandler extends Handler {
	final Tab_News_Activity activity;
	
	NewsHandler(Tab_News_Activity tab) {
		activity = tab;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 924:
			// For 924 this closes the groupList drawer and then clears expanded so the flag stays in
			// step.
			activity.drawerLayout.closeDrawer(activity.groupList);
			activity.expanded = false;
			break;

		}
	}
}
