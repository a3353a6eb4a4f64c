package com.fx678.finace.activitys;

import android.view.View;

class PriceListToggleClickListener implements View.OnClickListener {
	final Tab_PriceListA activity;
	
	PriceListToggleClickListener(Tab_PriceListA tab) {
		activity = tab;
	}

	@Override
	public void onClick(View v) {
		// drawerOpen decides whether i or h is called on leftDrawer, and the flag is flipped
		// afterwards.
		if (activity.drawerOpen)
			activity.drawerLayout.i(activity.leftDrawer);
		else
			activity.drawerLayout.h(activity.leftDrawer);
		activity.drawerOpen = !activity.drawerOpen;
	}
}
