/*
 * Adds a new bar after a live quote passes the last bar's time. It first refetches the whole
 * history, then appends one bar stamped with the time computed by mergeQuote. Its price comes from
 * the fragment's latest quote, and loading is held true for the duration.
 */
package com.fx678.finace.chart;

import android.os.AsyncTask;

import com.fx678.finace.model.KlineBar;

class KlineUpdateTask extends  AsyncTask<String, Integer, Void>  {
	final KlineFragment fragment;
	private KlineBar bar;
	/**
	 * The start time of the new bar in seconds, equal to the old last bar's time plus one period
	 * length.
	 */
	private Long time;
	
	public KlineUpdateTask(KlineFragment fragment, KlineBar bar, Long time) {
		this.fragment=fragment;
		this.bar=bar;
		this.time=time;
	}
	@Override
	protected Void doInBackground(
			String... params) {
		try {
			// This replaces fragment.bars, but the new bar's open still comes from the bar
			// captured before the refetch.
			fragment.fetchKline(params[0], params[1], params[2]);
		} catch (Exception e) {
			// Clears loading early on failure. onPostExecute still runs and appends the bar to
			// whatever bars holds.
			fragment.loading=false;
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		KlineBar updateBar=new KlineBar();
		// The new bar opens at the previous bar's close. High and low start at the quote price, so
		// the two following checks cannot change them.
		updateBar.setOpen(bar.getClose());
		updateBar.setUpdateTime(""+time);
		updateBar.setDateTime(fragment.calc.formatDateTime(""+time));
		updateBar.setClose(fragment.quote.getLast());
		updateBar.setHigh(fragment.quote.getLast());
		updateBar.setLow(fragment.quote.getLast());
		if (fragment.calc.parseFloatSafe(fragment.quote.getLast()) > fragment.calc
				.parseFloatSafe(bar.getHigh())) {
			updateBar.setHigh(fragment.quote.getLast());
		} 
		if (fragment.calc.parseFloatSafe(fragment.quote.getLast()) < fragment.calc
				.parseFloatSafe(bar.getLow())) {
			updateBar.setLow(fragment.quote.getLast());
		}
		//保持bars长度为160；
		if(fragment.bars.size()==160){
			fragment.bars.remove(0);
		}
		
		fragment.bars.add(updateBar);
		
		this.fragment.klineView.setInitFlag(true);
		fragment.postMessage(902);
		// Clears loading after the bar is added, so handler quotes resume only once the list has
		// its new last bar.
		fragment.loading=false;
		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loading=true;
	}
	
}
