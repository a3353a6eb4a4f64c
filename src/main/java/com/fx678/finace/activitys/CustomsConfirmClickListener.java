/*
 * Deletes the ticked favourites, rewrites both saved comma lists from what remains, then posts 919
 * so the handler reloads them.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class CustomsConfirmClickListener implements DialogInterface.OnClickListener {
	final Tab_Customs customs;
	
	CustomsConfirmClickListener(Tab_Customs tab_customs) {
		customs = tab_customs;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 清除勾选的自选项
		for (int i = 0; i < customs.checked.length; i++) {
			if (customs.checked[i]) {
				customs.codes[i] = "";
				customs.names[i] = "";
			}
		}

		String joinedNames = "";
		String joinedCodes = "";
		// Each kept entry adds a leading comma and replaceFirst drops the first: codes A, blank, C
		// store A,C; no survivors store an empty string.
		for (int j = 0; j < customs.codes.length; j++) {
			if (!"".equals(customs.codes[j])) {
				joinedCodes = joinedCodes + "," + customs.codes[j];
				joinedNames = joinedNames + "," + customs.names[j];
			}
		}

		customs.getSharedPreferences("optionaldata", 0)
				.edit()
				.putString("PA_CUSTOMS", joinedCodes.replaceFirst(",", "")
						.toString()).commit();
		customs.getSharedPreferences("optionaldata", 0)
				.edit()
				.putString("PA_CUSTOMS_NAME",
						joinedNames.replaceFirst(",", "").toString())
				.commit();
		customs.postMessage(customs, 919);
	}
}
