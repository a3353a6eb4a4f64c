/*
 * Click listener that finishes the HuoDongZQ activity it was built with, whichever view was
 * clicked.
 */
package com.fx678.finace.activitys;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final HuoDongZQ activity;
	FinishClickListener(HuoDongZQ activity){this.activity=activity;}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
