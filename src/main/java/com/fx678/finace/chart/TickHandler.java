/*
 * Delivers messages to TickFragment on this handler's thread: 903 passes its Quote to updateQuote,
 * 915 and 916 show short toasts, and any other code is ignored.
 */
package com.fx678.finace.chart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.model.Quote;

class TickHandler extends Handler {

	final TickFragment owner;
	
	TickHandler(TickFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 903:
			this.owner.updateQuote((Quote) msg.obj);
			
			break;
		case 915:
			Toast.makeText(this.owner.getActivity(), "已添加到我的自选中。", Toast.LENGTH_SHORT).show();
			break;
		case 916:
			Toast.makeText(this.owner.getActivity(), "我的自选中已有此项。", Toast.LENGTH_SHORT).show();
			break;
		
		}
	}
}
