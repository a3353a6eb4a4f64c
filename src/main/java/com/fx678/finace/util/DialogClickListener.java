/*
 * Handles dialog button clicks by doing nothing with the dialog or the button index.
 */
package com.fx678.finace.util;

import android.content.DialogInterface;

class DialogClickListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
