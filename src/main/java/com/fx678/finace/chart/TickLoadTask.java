/*
 * Runs TickFragment.initEntries off the main thread, on the executor chosen by fetchTicks. A
 * failure is printed and message 900 is posted to the fragment's handler; completion triggers no
 * further step.
 */
package com.fx678.finace.chart;

import android.os.AsyncTask;

class TickLoadTask extends AsyncTask<String, Void, Void> {

	final TickFragment owner;
	
	TickLoadTask(TickFragment owner) {
		this.owner = owner;
	}
	
	protected Void loadInBackground(String... params) {
		
		try {
			owner.initEntries(params[0]);
		} catch (Exception e) {
			
			e.printStackTrace();
			owner.postMessage(900);
		}
		return null;
		
	}
	
	protected void onTicksLoaded(Void result) {
		super.onPostExecute(result);
		
	}
	
	@Override
	protected Void doInBackground(String... params) {
	     return loadInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
	     onTicksLoaded(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}	

}
