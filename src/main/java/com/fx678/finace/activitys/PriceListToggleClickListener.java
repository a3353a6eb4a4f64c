package com.fx678.finace.activitys;

import android.view.View;

class PriceListToggleClickListener implements View.OnClickListener {
	final Tab_PriceListA activity;
	
	PriceListToggleClickListener(Tab_PriceListA tab) {
		activity = tab;
	}

	@Override
	public void onClick(View v) {
		// drawerOpen decides whether closeDrawer or openDrawer is called on leftDrawer, and the flag is flipped
		// afterwards.
		if (activity.drawerOpen)
			activity.drawerLayout.closeDrawer(activity.leftDrawer);
		else
			activity.drawerLayout.openDrawer(activity.leftDrawer);
		activity.drawerOpen = !activity.drawerOpen;
	}
}
