/*
 * Finishes the TiYanQQ activity when the view it is attached to is clicked.
 */
package com.fx678.finace.activitys;

import android.view.View;

class TiYanFinishClickListener implements View.OnClickListener {
	final TiYanQQ activity;
	
	TiYanFinishClickListener(TiYanQQ tab) {
		activity = tab;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
