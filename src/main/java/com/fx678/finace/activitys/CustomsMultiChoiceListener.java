/*
 * Records each tick or untick of the multi-choice dialog in checked, whose indexes must match the
 * dialog's item order.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class CustomsMultiChoiceListener
		implements
			DialogInterface.OnMultiChoiceClickListener {
	final Tab_Customs customs;
	
	CustomsMultiChoiceListener(Tab_Customs tab_customs) {
		customs = tab_customs;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		customs.checked[which] = isChecked;
	}
}
