/*
 * Loads the fragment's quote list off the main thread. onPreExecute reports the start and hides
 * highPanel, and doInBackground runs fetchQuotes with the first parameter. onPostExecute reports
 * the finish and posts message 902, which installs and shows the result.
 */
package com.fx678.finace.chart;

import android.os.AsyncTask;
import android.view.View;

class LoadDataTask extends AsyncTask<String,Void,Void> {

    final PriceListFragment fragment;

    LoadDataTask(PriceListFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loadDataListener.onLoadStart();
		fragment.highPanel.setVisibility(View.GONE);
	}
	@Override
	protected Void doInBackground(String... params) {
		try {
			fragment.fetchQuotes(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			fragment.postEmptyMessage(900);
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		fragment.loadDataListener.onLoadFinish();
		fragment.postEmptyMessage(902);
	}
}
