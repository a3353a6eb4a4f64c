/*
 * Closes the favourites screen by finishing its activity when the bound view is clicked.
 */
package com.fx678.finace.activitys;

import android.view.View;

class CustomsFinishClickListener implements View.OnClickListener {
	final Tab_Customs customs;
	
	CustomsFinishClickListener(Tab_Customs tab_customs) {
		customs = tab_customs;
	}

	@Override
	public void onClick(View v) {
		customs.finish();
	}
}
