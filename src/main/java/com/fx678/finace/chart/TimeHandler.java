/*
 * Delivers messages to TimeFragment: 902 redraws from the fragment's latestQuote, 903 passes its
 * Quote on only when its code is set and equals the fragment's, and 915 and 916 show long toasts.
 */
package com.fx678.finace.chart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.model.Quote;

class TimeHandler extends Handler {
	
	final TimeFragment owner;
	TimeHandler(TimeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 902:
			this.owner.updateQuote(this.owner.latestQuote);
			break;
		case 903:
			if (((Quote) msg.obj).getCode() == null)
				return;
			if (!this.owner.code.equals(((Quote) msg.obj).getCode()))
				return;
			this.owner.updateQuote((Quote) msg.obj);
			break;
		case 915:
			Toast.makeText(this.owner.getActivity(), "已添加到我的自选中。", Toast.LENGTH_LONG).show();
			break;
		case 916:
			Toast.makeText(this.owner.getActivity(), "我的自选中已有此项。", Toast.LENGTH_LONG).show();
			break;
		
		}
	}
	
}
