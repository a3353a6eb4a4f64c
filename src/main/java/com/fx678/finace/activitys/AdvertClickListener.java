/*
 * Logs an analytics event named advert_ plus the advert's name, then opens the activity's current
 * ad URL and title in a web page.
 */
package com.fx678.finace.activitys;

import android.view.View;

class AdvertClickListener implements View.OnClickListener {
	final Tab_PriceListA activity;
	private final String advertName;

	AdvertClickListener(Tab_PriceListA tab, String name) {
		activity = tab;
		advertName = name;
	}

	@Override
	public void onClick(View v) {
		com.analytics.agent.StatsAgent.onEvent(activity, "advert_" + advertName);
		activity.webPageLauncher.openWebPage(activity, activity.adUrl,
				activity.adTitle);
	}
}
