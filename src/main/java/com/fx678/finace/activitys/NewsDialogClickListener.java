/*
 * Accepts a dialog button click without acting on it; an AlertDialog button still closes its
 * dialog afterwards.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class NewsDialogClickListener implements DialogInterface.OnClickListener {
	final Tab_News_Activity activity;
	
	NewsDialogClickListener(Tab_News_Activity tab) {
		activity = tab;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
