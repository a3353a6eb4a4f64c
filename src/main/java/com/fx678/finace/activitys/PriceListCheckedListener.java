/*
 * Turns a market tab choice in the radio group into a zero-based position. Only when that differs
 * from the current one does it record it and send message 926 to the activity's handler, carrying
 * the position and the radio id.
 */
package com.fx678.finace.activitys;

import android.os.Message;
import android.widget.RadioGroup;

import com.byhqhdw.finance.R;

class PriceListCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final Tab_PriceListA activity;
	
	PriceListCheckedListener(Tab_PriceListA tab) {
		activity = tab;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int id) {
		// text1 to text20 map to 0 to 19, so text3 gives 2; any other id leaves -1.
		int position = -1;
		switch (id) {
		case R.id.text1:
			position = 0;
			break;
		case R.id.text2:
			position = 1;
			break;
		case R.id.text3:
			position = 2;
			break;
		case R.id.text4:
			position = 3;
			break;
		case R.id.text5:
			position = 4;
			break;
		case R.id.text6:
			position = 5;
			break;
		case R.id.text7:
			position = 6;
			break;
		case R.id.text8:
			position = 7;
			break;
		case R.id.text9:
			position = 8;
			break;
		case R.id.text10:
			position = 9;
			break;
		case R.id.text11:
			position = 10;
			break;
		case R.id.text12:
			position = 11;
			break;
		case R.id.text13:
			position = 12;
			break;
		case R.id.text14:
			position = 13;
			break;
		case R.id.text15:
			position = 14;
			break;
		case R.id.text16:
			position = 15;
			break;
		case R.id.text17:
			position = 16;
			break;
		case R.id.text18:
			position = 17;
			break;
		case R.id.text19:
			position = 18;
			break;
		case R.id.text20:
			position = 19;
			break;
		}
		// Reselecting the current tab sends nothing, so the handler does not scroll twice for one
		// tab.
		if (activity.currentPosition != position) {
			activity.currentPosition = position;
			Message msg = activity.handler.obtainMessage();
			msg.what = 926;
			msg.arg1 = activity.currentPosition;
			msg.arg2 = id;
			activity.handler.sendMessage(msg);
		}
	}
}
