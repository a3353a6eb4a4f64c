/*
 * Click handler that finishes the MarketBackMoney activity passed to its constructor and does
 * nothing else.
 */
package com.fx678.finace.activitys;

import android.view.View;

class MarketBackMoneyCloseListener implements View.OnClickListener{
	final MarketBackMoney marketActivity;

	 MarketBackMoneyCloseListener(MarketBackMoney activity)
	 {
	   super();
	    marketActivity = activity;
	 }

	@Override
	public void onClick(View v) {
		
		marketActivity.finish();
	}

}
