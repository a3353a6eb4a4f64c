package com.fx678.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener{

	private final JsResult result;
	final WebViewChromeClient client;
	JsConfirmCancelListener(WebViewChromeClient client, JsResult result){
		this.client = client;
		this.result = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Makes the page's confirm() return false.
		result.cancel();
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		// Dismissed with the back key or an outside tap: settled as the button would.
		result.cancel();
	}

}
