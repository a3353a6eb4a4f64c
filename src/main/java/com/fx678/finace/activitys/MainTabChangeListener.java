/*
 * On each tab change it fades in the TabHost's new current view and fades out the previous one,
 * then remembers the current view for the next change; on the first change there is no previous
 * view to fade.
 */
package com.fx678.finace.activitys;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
	final MainActivity activity;
	MainTabChangeListener(MainActivity activity){this.activity=activity;}

	@Override
	public void onTabChanged(String tabId) {
		activity.currentTabView = activity.getTabHost().getCurrentView();
		activity.currentTabView.setAnimation(activity.createFadeInAnimation());
		if(activity.previousTabView!=null)activity.previousTabView.setAnimation(activity.createFadeOutAnimation());
		activity.previousTabView = activity.currentTabView;}}
