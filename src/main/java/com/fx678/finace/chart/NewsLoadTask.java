/*
 * Loads an article for NewsFragment2 off the main thread and reports the outcome as messages.
 * doInBackground delegates to loadInBackground, which calls the fragment's loadArticle and posts
 * 900 if it throws. onPostExecute delegates to onLoadFinished, which posts 902; UpdateHandler
 * handles both codes.
 */
package com.fx678.finace.chart;

import android.os.AsyncTask;

/**
 * 新闻数据填充异步任务
 */
class NewsLoadTask extends AsyncTask<String, Void, Void> {
	final NewsFragment2 fragment;

	NewsLoadTask(NewsFragment2 contentFragment) {
		super();
		this.fragment = contentFragment;
	}

	protected Void loadInBackground(String... params) {
		try {
			fragment.loadArticle();
		} catch (Exception e) {
			e.printStackTrace();
			NewsFragment2.postMessage(fragment, 900);
		}
		return null;
	}

	protected void onLoadFinished(Void result) {
		super.onPostExecute(result);
		NewsFragment2.postMessage(fragment, 902);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(String... params) {
		return loadInBackground(params);
	}

	/**
	 * 加载数据成功的时候，发送显示信息
	 * @param result
	 */
	@Override
	protected void onPostExecute(Void result) {
		onLoadFinished(result);
	}
}
