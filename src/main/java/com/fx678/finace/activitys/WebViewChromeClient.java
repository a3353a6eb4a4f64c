package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
	final WebView_baseA activity;
	
	WebViewChromeClient(WebView_baseA base) {
		activity =base;
	}
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Shows the page's alert in a native dialog. Returning true means this client settles
		// result, by OK or by dismissing the dialog.
		new AlertDialog.Builder(activity.context)
				.setTitle("\u63d0\u793a\uff1a").setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, result))
				.setOnCancelListener(new JsAlertClickListener(this, result))
				.create().show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// The page stays blocked until result is confirmed or cancelled. OK confirms; Cancel, the
		// back key and an outside tap cancel.
		new AlertDialog.Builder(activity.context)
				.setTitle("\u63d0\u793a\uff1a")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result))
				.setOnCancelListener(new JsConfirmCancelListener(this, result))
				.create().show();
		return true;
	}
}
