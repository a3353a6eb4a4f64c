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
		// result.
		new AlertDialog.Builder(activity.context)
				.setTitle("\u63d0\u793a\uff1a").setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, result))
				.create().show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// The page stays blocked until result is confirmed or cancelled. OK confirms and Cancel
		// cancels.
		new AlertDialog.Builder(activity.context)
				.setTitle("\u63d0\u793a\uff1a")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result))
				.create().show();
		return true;
	}
}
