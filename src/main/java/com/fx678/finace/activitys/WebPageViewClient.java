package com.fx678.finace.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageViewClient extends WebViewClient {
	final WebView_baseA activity;

	WebPageViewClient(WebView_baseA base) {
		activity = base;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 链接在本WebView中打开，后退键可返回
		view.loadUrl(url);
		return true;
	}
}
