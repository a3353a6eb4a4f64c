/*
 * Runs the price list screen's numbered messages: 924 settles the left drawer, 926 scrolls to and
 * selects a market tab, 928 shows a news title and 893 hides it again.
 */
package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PriceListHandler extends Handler {
	final Tab_PriceListA activity;
	
	PriceListHandler(Tab_PriceListA tab) {
		activity = tab;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 924:
			// For 924 when ready is false, this closes leftDrawer and clears drawerOpen.
			// Otherwise it only resets ready.
			if (!activity.ready) {
				activity.drawerLayout.closeDrawer(activity.leftDrawer);
				activity.drawerOpen = false;
				return;
			}
			activity.ready = false;
			return;
		case 926:
			// The scroll offset is taken for arg1 + 1, one step past the chosen position, while
			// the selection itself uses arg1.
			activity.marketScrollView.smoothScrollTo(Tab_PriceListA.scrollXForPosition(activity, msg.arg1 + 1), 0);
			Tab_PriceListA.selectMarketAt(activity, msg.arg1);
			break;
		case 893:
			activity.newsTitleButton.setVisibility(View.INVISIBLE);
			break;
		case 928:
			com.fx678.finace.model.NewsItem item = (com.fx678.finace.model.NewsItem) msg.obj;
			// A null obj is ignored; for a real item any pending 893 is removed first, so each new
			// title stays up for the full delay.
			if (item != null) {
				activity.newsTitleButton.setText(item.getTitle());
				activity.newsTitleButton.setVisibility(View.VISIBLE);
				// 8 秒后隐藏提示
				activity.handler.removeMessages(893);
				activity.handler.sendEmptyMessageDelayed(893, 8000L);
			}
			break;
		}
	}
}
