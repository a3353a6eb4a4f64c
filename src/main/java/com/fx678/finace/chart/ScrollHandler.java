/*
 * Handles the news fragment's messages: 903 starts one reload of currentUrl when a pull is active
 * and no load has run since the last press, and 900 shows a load-failure toast.
 */
package com.fx678.finace.chart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ScrollHandler extends Handler {

    final NewsFragment fragment;

    ScrollHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 903 :
			if (fragment.progressActive && ! fragment.loadFinished) {
				NewsFragment.startLoad(fragment, fragment.currentUrl);
				fragment.loadFinished = true;
			}
			fragment.progressActive = false;
			break;
		case 900:
			Toast.makeText(fragment.getActivity(), "数据加载失败，检查网络连接", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}
}
