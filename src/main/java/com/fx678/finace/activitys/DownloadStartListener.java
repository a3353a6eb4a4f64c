/*
 * Hands any download the WebView starts to the system: only the URL is used, wrapped in a VIEW
 * intent started from the owning WebView_baseA.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {
	final WebView_baseA activity;

	DownloadStartListener(WebView_baseA base) {
		activity = base;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// 下载交给系统处理
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
