package com.fx678.finace.activitys;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
	final MainActivity activity;
	MainTabChangeListener(MainActivity activity){this.activity=activity;}

	@Override
	public void onTabChanged(String tabId) {
		activity.tabView = activity.getTabHost().getCurrentView();
		activity.tabView.setAnimation(activity.createFadeInAnimation());
		if(activity.tabView2!=null)activity.tabView2.setAnimation(activity.createFadeOutAnimation());
		activity.tabView2 = activity.tabView;}}
