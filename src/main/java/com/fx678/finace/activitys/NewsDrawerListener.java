/*
 * Keeps the activity's expanded flag in line with the news drawer through its open and closed
 * callbacks, so opening or closing by swipe is tracked too. Slide and state-change events are
 * ignored.
 */
package com.fx678.finace.activitys;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class NewsDrawerListener implements DrawerLayout.DrawerListener {
	final Tab_News_Activity activity;

	NewsDrawerListener(Tab_News_Activity tab) {
		activity = tab;
	}
	
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// onDrawerOpened sets expanded and onDrawerClosed clears it. NewsToggleClickListener relies
		// on this flag.
		activity.expanded = true;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		activity.expanded = false;
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

}
