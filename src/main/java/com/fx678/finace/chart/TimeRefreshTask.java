/*
 * Reloads the minute bars through loadTimeData when updateQuote finds them stale, then posts 902
 * so the chart redraws from the rebuilt latestQuote. Unlike TimeLoadTask, it leaves loadListener
 * alone; failures are printed and post 900.
 */
package com.fx678.finace.chart;

import android.os.AsyncTask;

class TimeRefreshTask extends AsyncTask<String, Void, Void> {

	final TimeFragment owner;
	
	TimeRefreshTask(TimeFragment owner) {
		this.owner = owner;
	}
	
	protected Void loadInBackground(String... params) {
		
		try {
			owner.loadTimeData(params[0], params[1]);
		} catch (Exception e) {
			
			e.printStackTrace();
			owner.postMessage(900);
		}
		return null;
		
	}
	
	protected void onRefreshed(Void result) {
		super.onPostExecute(result);
		this.owner.postMessage(902);
	}
	
	@Override
	protected Void doInBackground(String... params) {
	     return loadInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
	     onRefreshed(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}	

}
