/*
 * Runs the favourites screen's numbered messages on the handler's thread: 917 shows a long toast
 * saying nothing has been saved yet, and 919 reloads the saved code list through populateCustoms.
 */
package com.fx678.finace.activitys;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CustomsHandler extends Handler {
	final Tab_Customs customs;
	
	CustomsHandler(Tab_Customs tab_customs) {
		customs = tab_customs;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 917:
			Toast.makeText(customs.getApplicationContext(), "您还没有添加过自选行情", Toast.LENGTH_LONG).show();
			break;
		case 919:
			SharedPreferences sp = customs.getSharedPreferences(
					"optionaldata", 0);
			String codes = sp.getString("PA_CUSTOMS", "");
			customs.populateCustoms(codes);
			break;
		}
	}
}
