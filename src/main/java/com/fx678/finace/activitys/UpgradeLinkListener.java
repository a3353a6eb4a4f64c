/*
 * Update button of the forced upgrade dialog. Like the optional one, it drops the first two
 * characters of upgradeAnswer (the code and its separator) and opens the rest as a link through an
 * ACTION_VIEW intent.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpgradeLinkListener implements DialogInterface.OnClickListener{
	final UpgradeCheckTask upgradeTask;

	UpgradeLinkListener(UpgradeCheckTask task )
	{
		super();
		upgradeTask =task;
	}
    public void onClick(DialogInterface dialog, int i)
    {
    	Intent intent = new Intent("android.intent.action.VIEW");
    	intent.setData(Uri.parse(this.upgradeTask.mainActivity.upgradeAnswer.substring(2, upgradeTask.mainActivity.upgradeAnswer.length())));
    	this.upgradeTask.mainActivity.startActivity(intent);
    }

}
