/*
 * Fetches one feed on a background thread and hands the list to the fragment on the main thread.
 */
package com.fx678.finace.chart;

import android.os.AsyncTask;

import com.fx678.finace.util.ApiClient;

import java.util.List;

/**
 * 后台读取一个新闻源，失败时发送消息 1
 */
class NewsContentLoadTask extends AsyncTask<String, Void, List> {
	final NewsContentFragment fragment;

	NewsContentLoadTask(NewsContentFragment contentFragment) {
		fragment = contentFragment;
	}

	@Override
	protected List doInBackground(String... params) {
		try {
			return new ApiClient().fetchNews(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the handler gets message 1 and null is returned, so onPostExecute
			// changes nothing.
			fragment.handler.sendEmptyMessage(1);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List result) {
		if (result != null)
			fragment.showEntries(result);
	}
}
