/*
 * Accepts a dialog button click without acting on it; an AlertDialog button still closes its
 * dialog afterwards.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class PriceListDialogClickListener implements DialogInterface.OnClickListener {
	final Tab_PriceListA activity;
	
	PriceListDialogClickListener(Tab_PriceListA tab) {
		activity = tab;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
