/*
 * Runs on the thread that created the fragment and drives the price list's updates. 902 installs a
 * freshly loaded list and 903 hands a pushed quote to a RefreshThread. 891 redraws and schedules
 * 892, which clears that row's highlight 800 ms later. 908 and 909 show diagnostic toasts.
 */
package com.fx678.finace.chart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.model.Quote;

class UpdateHandler2 extends Handler {

    final PriceListFragment fragment;
    UpdateHandler2(PriceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 891:
			if(fragment.priceAdapter!=null){
				fragment.priceAdapter.notifyDataSetChanged();
				// updateQuote never posts -1, but the check keeps an 891 without a row from
				// scheduling a clear.
				if (msg.arg1 != -1) {
					Message message = fragment.handler.obtainMessage();
					message.what = 892;
					message.arg1 = msg.arg1;
					fragment.handler.sendMessageDelayed(message, 800);
				}
			}
			break;
		case 892:
			fragment.clearHighlight(msg.arg1);
			break;

		case 902:
			// The list fetched in the background takes the place of the shown one here, on the
			// lists' thread, just before they are told.
			if (fragment.loadedQuotes != null) {
				fragment.quotes = fragment.loadedQuotes;
			}
			fragment.updateListHeights();
			break;
		case 903:
			Quote quote = (Quote) msg.obj;
			new RefreshThread(this,quote).start();
			break;
		case 908:
			Toast.makeText(fragment.getActivity(), "THREAD_AUTOUPDATE_FAIL", Toast.LENGTH_SHORT).show();
			break;
		case 909:
			Toast.makeText(fragment.getActivity(), "THREAD_SENDACTIVE_FAIL", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}

}
