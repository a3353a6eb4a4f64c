/*
 * Loads kline history in the background, signals start and finish to the host's LoadDataListener,
 * and then asks the fragment to redraw.
 */
package com.fx678.finace.chart;

import android.os.AsyncTask;

 class KlineLoadTask extends AsyncTask<String, Integer, Void>{
	final KlineFragment fragment;
	KlineLoadTask(KlineFragment fragment){
		this.fragment=fragment;
	}
	@Override
	protected Void doInBackground(
			String... params) {
		try {
			// Params are exchange, code and period, in the order startLoad passes them.
			fragment.fetchKline(params[0], params[1], params[2]);
		} catch (Exception e) {
			e.printStackTrace();
			// Posts 900 after a failure, which KlineHandler has no case for.
			fragment.postMessage(900);   
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Runs after both success and failure. The 902 redraw is harmless after a failure because
		// refreshChart skips null or empty bars.
		this.fragment.loadListener.onLoadFinish();fragment.postMessage(902);
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.fragment.loadListener.onLoadStart();
	}
}
