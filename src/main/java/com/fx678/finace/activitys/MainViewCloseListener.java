/*
 * Click handler that finishes the MainView activity it holds and does no other work.
 */
package com.fx678.finace.activitys;

import android.view.View;

class MainViewCloseListener implements View.OnClickListener{
	final MainView mainView;

	 MainViewCloseListener(MainView activity){
		 super();
		mainView = activity;
	}

	@Override
	public void onClick(View v) {
        mainView.finish();

	}
	
}
