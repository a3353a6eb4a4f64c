/*
 * Reloads the news by calling the activity's refreshNews whenever the bound view is clicked.
 */
package com.fx678.finace.activitys;

import android.view.View;

class NewsRefreshClickListener implements View.OnClickListener {
	final Tab_News_Activity activity;
	
	NewsRefreshClickListener(Tab_News_Activity tab) {
		activity = tab;
	}

	@Override
	public void onClick(View paramView) {
		activity.refreshNews();
	}
}
