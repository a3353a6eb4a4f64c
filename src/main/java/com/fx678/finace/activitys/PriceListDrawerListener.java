package com.fx678.finace.activitys;

import android.view.View;

class PriceListDrawerListener implements android.support.v4.widget.DrawerLayout.DrawerListener {
	final Tab_PriceListA activity;
	
	PriceListDrawerListener(Tab_PriceListA tab) {
		activity = tab;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// onDrawerOpened sets drawerOpen and onDrawerClosed clears it, which keeps the toggle in step.
		activity.drawerOpen = true;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		activity.drawerOpen = false;
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
