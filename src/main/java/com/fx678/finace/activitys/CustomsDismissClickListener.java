/*
 * Closes the dialog whose button was pressed and changes nothing else, so saved favourites stay as
 * they were.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class CustomsDismissClickListener implements DialogInterface.OnClickListener {
	final Tab_Customs customs;
	
	CustomsDismissClickListener(Tab_Customs tab_customs) {
		customs = tab_customs;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
