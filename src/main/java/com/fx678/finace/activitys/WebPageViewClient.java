/*
 * A WebViewClient attached to a WebView_baseA that keeps a reference to that activity.
 */
package com.fx678.finace.activitys;

import android.webkit.WebViewClient;

// 设置了 WebViewClient，链接在本WebView中打开，后退键可返回
final class WebPageViewClient extends WebViewClient {
	final WebView_baseA activity;

	WebPageViewClient(WebView_baseA base) {
		activity = base;
	}
}
