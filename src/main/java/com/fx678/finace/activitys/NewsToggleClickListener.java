package com.fx678.finace.activitys;

import android.view.View;

class NewsToggleClickListener implements View.OnClickListener {
	final Tab_News_Activity activity;
	
	NewsToggleClickListener(Tab_News_Activity tab) {
		activity = tab;
	}

	@Override
	public void onClick(View v) {
		// expanded decides whether groupList is closed or opened, and the flag is flipped
		// afterwards.
		if (activity.expanded)
			activity.drawerLayout.closeDrawer(activity.groupList);
		else
			activity.drawerLayout.openDrawer(activity.groupList);
		activity.expanded = !activity.expanded;
	}
}
