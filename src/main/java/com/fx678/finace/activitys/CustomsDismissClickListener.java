package com.fx678.finace.activitys;

import android.content.DialogInterface;

class CustomsDismissClickListener implements DialogInterface.OnClickListener {
	final Tab_Customs customs;
	
	CustomsDismissClickListener(Tab_Customs tab_customs) {
		customs = tab_customs;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Closes the dialog without changing the saved list.
		paramDialogInterface.dismiss();
	}
}
