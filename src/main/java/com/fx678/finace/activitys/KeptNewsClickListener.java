/*
 * Click handler that asks News_Activity to show its kept-news fragment; it ignores which view was
 * clicked.
 */
package com.fx678.finace.activitys;

import android.view.View;

class KeptNewsClickListener implements View.OnClickListener{
	final News_Activity newsActivity;

	 KeptNewsClickListener(News_Activity activity){
		 super();
		 newsActivity = activity;
	 }


	@Override
	public void onClick(View v) {
		newsActivity.showKeptFragment();
		
	}

}
