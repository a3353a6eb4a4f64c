/*
 * Loads the saved favourite codes and names from optionaldata into the screen. With no codes it
 * posts 917 and stops; otherwise fetchCustoms runs after selectedCodes and selectedNames are set.
 */
package com.fx678.finace.activitys;

import android.view.View;

class CustomsOptionalClickListener implements View.OnClickListener {
	final Tab_Customs customs;
	
	CustomsOptionalClickListener(Tab_Customs tab_customs) {
		customs = tab_customs;
	}

	@Override
	public void onClick(View v) {
		customs.selectedCodes = customs.getSharedPreferences(
				"optionaldata", 0).getString("PA_CUSTOMS", "");
		customs.selectedNames = customs.getSharedPreferences(
				"optionaldata", 0).getString("PA_CUSTOMS_NAME", "");
		if (customs.selectedCodes == null
				|| "".equals(customs.selectedCodes)) {
			customs.postMessage(customs, 917);
			return;
		}
		customs.fetchCustoms();
	}
}
