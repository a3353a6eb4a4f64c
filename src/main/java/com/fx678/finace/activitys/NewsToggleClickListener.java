package com.fx678.finace.activitys;

import android.view.View;

class NewsToggleClickListener implements View.OnClickListener {
	final Tab_News_Activity activity;
	
	NewsToggleClickListener(Tab_News_Activity tab) {
		activity = tab;
	}

	@Override
	public void onClick(View v) {
		// expanded decides whether i or h is called on groupIndex, and the flag is flipped
		// afterwards.
		if (activity.expanded)
			activity.newsList.i(activity.groupIndex);
		else
			activity.newsList.h(activity.groupIndex);
		activity.expanded = !activity.expanded;
	}
}
