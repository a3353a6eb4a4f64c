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
		Intent bigpen = new Intent();
	        bigpen.setClass(mainView, MarketBackMoney.class);
	        
		mainView.startActivity(bigpen);
		
	}

}
