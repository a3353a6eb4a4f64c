package com.fx678.finace.activitys;

import android.view.View;

class NewsDrawerListener implements android.support.v4.widget.h {
	final Tab_News_Activity activity;

	NewsDrawerListener(Tab_News_Activity tab) {
		activity = tab;
	}
	
	@Override
	public void a(View drawerView, float slideOffset) {
	}

	@Override
	public void a(View drawerView) {
		// a(View) sets expanded and b(View) clears it. NewsToggleClickListener relies on this
		// flag.
		activity.expanded = true;
	}

	@Override
	public void b(View drawerView) {
		activity.expanded = false;
	}

	@Override
	public void a(int newState) {
	}

}
