/*
 * Finishes the WebView_baseA activity whenever the view this listener is set on is clicked.
 */
package com.fx678.finace.activitys;

import android.view.View;

class WebViewFinishClickListener implements View.OnClickListener {
	final WebView_baseA activity;
	
	WebViewFinishClickListener(WebView_baseA base) {
		activity = base;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
