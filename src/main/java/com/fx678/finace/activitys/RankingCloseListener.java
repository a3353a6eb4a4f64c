/*
 * Click handler that finishes the RankingActivity passed to its constructor and does nothing else.
 */
package com.fx678.finace.activitys;

import android.view.View;

class RankingCloseListener implements View.OnClickListener{
	final RankingActivity rankingActivity;

	 RankingCloseListener(RankingActivity activity)
	 {
	      super();
	      rankingActivity  = activity;
	 }


	@Override
	public void onClick(View v)
	{
		rankingActivity.finish();
		
	}

}
