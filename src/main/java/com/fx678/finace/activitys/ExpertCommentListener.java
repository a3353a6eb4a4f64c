/*
 * Click handler on MainView that opens News_Activity for the expert comment feed. The feed address
 * and title travel through News_Activity's static fields, so they must be set before the activity
 * starts, because no intent extras carry them.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.view.View;

class ExpertCommentListener implements View.OnClickListener{
	final MainView mainView;

	ExpertCommentListener(MainView activity)
    {
	      super();
	      mainView = activity;
    }


	@Override
	public void onClick(View v) {
        News_Activity.newsUrl = "http://tool.quotes.example/mob/source/zhuanjia.xml";
        News_Activity.newsTitle ="专家评论";
        
        Intent intent = new Intent(mainView , News_Activity.class);
		mainView.startActivity(intent);
		
	}
	

	
}
