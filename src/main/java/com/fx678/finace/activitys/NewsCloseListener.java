/*
 * Click handler that finishes the News_Activity given to its constructor and does nothing else.
 */
package com.fx678.finace.activitys;

import android.view.View;

class NewsCloseListener implements View.OnClickListener{
	final News_Activity newsActivity;

	 NewsCloseListener(News_Activity activity){
		 super();
		 newsActivity = activity;
	 }

	@Override
	public void onClick(View v) {
         
                newsActivity.finish();}

}
