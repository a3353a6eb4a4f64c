/*
 * Loads the news fragment's list off the main thread. While fetchIndexTrends runs with the first
 * parameter, the list is hidden and, on versions newer than Honeycomb, a progress bar is shown.
 * onPostExecute then hides the bar, shows the list and calls populateList.
 */
package com.fx678.finace.chart;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class QuoteLoadTask extends AsyncTask<String,Void,Void> {

    final NewsFragment fragment;

    QuoteLoadTask(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
	protected void onPreExecute() {
        super.onPreExecute();
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
			fragment.progressBar.setVisibility(View.GONE);
		} else {
			fragment.progressBar.setVisibility(View.VISIBLE);
		}
        fragment.listView.setVisibility(View.GONE);
    }
    @Override
	protected Void doInBackground(String... params) {
        try {
			fragment.logger.log(params[0]);
			fragment.newsList = fragment.apiClient.fetchIndexTrends(params[0]);
        } catch (Exception e) {
			e.printStackTrace();
			// On failure newsList keeps its earlier value, and onPostExecute still runs
			// populateList.
			fragment.handler.sendEmptyMessage(900);
        }
        return null;
    }
    @Override
	protected void onPostExecute(Void result) {
        super.onPostExecute(result);
		fragment.progressBar.setVisibility(View.GONE);
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.populateList();
    }
}
