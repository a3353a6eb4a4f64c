/*
 * Click handler that finishes the PriceFA activity passed to its constructor and does nothing
 * else.
 */
package com.fx678.finace.activitys;

import android.view.View;

class PriceFACloseListener implements View.OnClickListener{
	final PriceFA priceFa;
    PriceFACloseListener(PriceFA activity){
    	super();
    	priceFa = activity;
    }

	@Override
	public void onClick(View v) {
	    priceFa.finish();
		
	}

}
