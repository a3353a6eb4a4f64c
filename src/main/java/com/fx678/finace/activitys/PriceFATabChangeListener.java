package com.fx678.finace.activitys;

import android.widget.TabHost;

class PriceFATabChangeListener implements   TabHost.OnTabChangeListener{
	final PriceFA priceFa;

	PriceFATabChangeListener(PriceFA activity)
	 {
	      super();
	      priceFa = activity;
			 
	  }

	@Override
	public void onTabChanged(String tagId) {
        priceFa.topDivider = priceFa.tabHost.getCurrentView();//返回当前选中的标签页的视图(View)。
        priceFa.topDivider.setAnimation(priceFa.createFadeIn());
        if (priceFa.bottomDivider != null)
          priceFa.bottomDivider.setAnimation(priceFa.createFadeOut());
        priceFa.bottomDivider = priceFa.topDivider;
	}

}
