/*
 * Skip button for the optional upgrade dialog. It closes the dialog and leaves the stored upgrade
 * answer untouched.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class UpgradeDismissListener implements DialogInterface.OnClickListener{
	final UpgradeCheckTask upgradeTask;

	UpgradeDismissListener(UpgradeCheckTask task)
	{
		super();
		upgradeTask = task;
	}
	public void onClick(DialogInterface dialog, int which) {
	      dialog.dismiss();

	     }
}
