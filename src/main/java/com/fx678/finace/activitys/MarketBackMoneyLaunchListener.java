/*
 * Click handler on MainView that starts the MarketBackMoney activity through an explicit intent
 * without extras. MainView stays open beneath it.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.view.View;

class MarketBackMoneyLaunchListener implements View.OnClickListener{
	final MainView mainView;

	MarketBackMoneyLaunchListener(MainView activity)
	{
		  super();
		  mainView = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
	        intent.setClass(mainView, MarketBackMoney.class);
	        
		mainView.startActivity(intent);
		
	}

}
