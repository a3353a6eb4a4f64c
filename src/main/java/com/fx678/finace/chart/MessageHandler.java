/*
 * Turns handler messages into actions on a NewsContentFragment. Code 903, sent by
 * ScrollStateListener's pull gesture, starts a load; code 1 shows an error dialog.
 */
package com.fx678.finace.chart;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	final NewsContentFragment fragment;

	MessageHandler(NewsContentFragment contentFragment) {
		fragment = contentFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 903:
			// pendingLoad is true only while the list's first visible row is row 0, and loaded is
			// cleared on each ACTION_DOWN. Repeated 903 messages during one drag therefore start
			// at most one load.
			if (fragment.pendingLoad && !fragment.loaded) {
				NewsContentFragment.startLoad(fragment,fragment.url);
				fragment.loaded = true;
			}
			fragment.pendingLoad = false;

			break;
		case 1:
			fragment.showDialog("异常", msg.what);
			break;
		default:
			break;
		}
	}

}
