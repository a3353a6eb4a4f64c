/*
 * Dialog click listener that keeps a reference to the LoginActivity it was created for, for use
 * when a dialog button is pressed.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;
	LoginDialogClickListener(LoginActivity activity){this.activity=activity;}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
