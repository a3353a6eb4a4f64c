/*
 * Update button of the optional upgrade dialog. It takes upgradeAnswer from its third character
 * onward as the download address and opens that address with an ACTION_VIEW intent; for an answer
 * "1|abc", the address is "abc".
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpgradeDownloadListener implements DialogInterface.OnClickListener{
	final UpgradeCheckTask upgradeTask;

	UpgradeDownloadListener(UpgradeCheckTask task )
    {
		upgradeTask = task;
    }
    public void onClick(DialogInterface dialog, int i)
    {
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setData(Uri.parse(this.upgradeTask.mainActivity.upgradeAnswer.substring(2, this.upgradeTask.mainActivity.upgradeAnswer.length())));
    this.upgradeTask.mainActivity.startActivity(intent);
    }
}
