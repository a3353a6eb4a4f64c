/*
 * Runs the first loadTimeData off the main thread, calling loadListener.onLoadStart before and
 * onLoadFinish after. A failure is printed and posts 900, yet onLoadFinish and message 902 still
 * follow, so updateQuote then works with whatever latestQuote holds.
 */
package com.fx678.finace.chart;

import android.os.AsyncTask;

class TimeLoadTask extends AsyncTask<String, Void, Void> {

	final TimeFragment owner;
	
	TimeLoadTask(TimeFragment owner) {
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
	
	protected void onTimeLoaded(Void result) {
		super.onPostExecute(result);
		this.owner.loadListener.onLoadFinish();
		this.owner.postMessage(902);
	}
	
	@Override
	protected Void doInBackground(String... params) {
	     return loadInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
	     onTimeLoaded(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.owner.loadListener.onLoadStart();
	}	

}
