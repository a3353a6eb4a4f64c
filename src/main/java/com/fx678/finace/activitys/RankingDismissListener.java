/*
 * Dialog button handler for RankingActivity that only dismisses the dialog whose button was
 * pressed. It keeps no state of its own.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class RankingDismissListener implements DialogInterface.OnClickListener
{
    final RankingActivity rankingActivity;

    RankingDismissListener(RankingActivity activity)
    {
      rankingActivity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
      dialog.dismiss();
    }
}
