/*
 * On every tab switch in PriceFA, fades in the newly current tab view and fades out the view
 * remembered from the last switch. It then remembers the new view for the next switch.
 */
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
        priceFa.currentTabView = priceFa.tabHost.getCurrentView();//返回当前选中的标签页的视图(View)。
        priceFa.currentTabView.setAnimation(priceFa.createFadeIn());
        // On the first switch no view is remembered yet, so only the fade-in is set.
        if (priceFa.previousTabView != null)
          priceFa.previousTabView.setAnimation(priceFa.createFadeOut());
        priceFa.previousTabView = priceFa.currentTabView;
	}

}
