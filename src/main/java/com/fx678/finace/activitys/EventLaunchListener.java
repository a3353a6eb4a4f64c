/*
 * Click handler on MainView that opens the HuoDongZQ activity with an explicit intent that carries
 * no extras, leaving MainView on the back stack.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.view.View;

class EventLaunchListener implements View.OnClickListener{
	final MainView mainView;
    EventLaunchListener(MainView activity){
    	super();
    	mainView = activity;
    	
    }

	@Override
	public void onClick(View v) {
		 Intent intent = new Intent();
	        intent.setClass(mainView,HuoDongZQ.class);
		mainView.startActivity(intent);
		
	}

}
