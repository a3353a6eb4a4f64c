/*
 * Confirms the held JsResult when its dialog button is pressed, unblocking the page's confirm()
 * call with OK as the answer.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener{

	private final JsResult result;
	final WebViewChromeClient client;
	JsConfirmOkListener(WebViewChromeClient client, JsResult result){
		this.client = client;
		this.result = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}

}
