package com.fx678.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener{

	private final JsResult result;
	final WebViewChromeClient client;
	JsAlertClickListener(WebViewChromeClient client, JsResult result){
		this.client = client;
		this.result = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Confirming releases the page's pending alert().
		result.confirm();
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		// Dismissed with the back key or an outside tap: settled as the button would.
		result.confirm();
	}

}
