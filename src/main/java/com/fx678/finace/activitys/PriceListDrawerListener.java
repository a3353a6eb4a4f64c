package com.fx678.finace.activitys;

import android.view.View;

class PriceListDrawerListener implements android.support.v4.widget.h {
	final Tab_PriceListA activity;
	
	PriceListDrawerListener(Tab_PriceListA tab) {
		activity = tab;
	}

	@Override
	public void a(View drawerView, float slideOffset) {
	}

	@Override
	public void a(View drawerView) {
		// a(View) sets drawerOpen and b(View) clears it, which keeps the toggle in step.
		activity.drawerOpen = true;
	}

	@Override
	public void b(View drawerView) {
		activity.drawerOpen = false;
	}

	@Override
	public void a(int newState) {
	}
}
