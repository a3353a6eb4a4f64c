/*
 * Dispatches messages to the kline fragment on the handler's thread. Quote messages update the
 * chart, refresh messages redraw it, and two codes show confirmation toasts.
 */
package com.fx678.finace.chart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.model.Quote;

class KlineHandler extends Handler {
	final KlineFragment fragment;
	KlineHandler(KlineFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// A pushed quote is stored on the fragment even when ignored. KlineUpdateTask later reads
		// this stored quote to build the new bar.
		case 903:
			fragment.quote = (Quote) (msg.obj);
			// Quotes for another code, or quotes that arrive while an update task runs, change no
			// bars.
			if (!fragment.loading) {
				if (fragment.quote != null && fragment.quote.getCode() != null
						&& fragment.code.equals(((Quote) (msg.obj)).getCode())) {
					fragment.quote = (Quote) (msg.obj);
					// Day, week and month periods rewrite the last bar in place, and every other
					// period goes through mergeQuote.
					if ("day".equals(fragment.period) || "week".equals(fragment.period)	|| "month".equals(fragment.period)) {
						fragment.updateLatestQuote(fragment.quote);
					} else {
						fragment.mergeQuote(fragment.quote);
					}
				}
			}
			break;
		case 902:
			fragment.refreshChart();
			break;
		case 915:
			Toast.makeText(fragment.getActivity(), "已添加到我的自选中。", Toast.LENGTH_SHORT)
			.show();
			break;
		case 916:
			Toast.makeText(fragment.getActivity(), "我的自选中已有此项。", Toast.LENGTH_SHORT)
			.show();
			// Code 916 falls through into this empty default, as do unlisted codes such as 900.
			default:
		}
	}

}
