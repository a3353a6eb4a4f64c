/*
 * Reports a data error on RankingActivity's UI thread.
 */
package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;

class RankingHandler extends Handler{
	final RankingActivity rankingActivity;

    RankingHandler(RankingActivity activity)
    {
    	super();
       rankingActivity = activity;
    }


    @Override
    public void handleMessage(Message msg)
    {
        // switch (1) always takes case 1, so every message shows the same notice dialog, whatever
        // its what code.
        switch (1)
        {
        default:
          return;
        case 1:
          rankingActivity.showMessage("注意", "数据获取异常，请稍后重试");
        }
     }
}
