/*
 * Handler holding a CurrencyConverterView; on its looper it acts only on messages whose what is
 * 920, reading their data bundle.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CurrencyConverterHandler extends Handler {
	final CurrencyConverterView converterView;
	CurrencyConverterHandler(CurrencyConverterView instance){this.converterView = instance;}
	
	@Override
	 public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 920:
			Bundle map = msg.getData();
		break;}}}
