/*
 * Downloads the currency rate list into the view's rates off the UI thread, then on the UI thread
 * builds a fresh CurrencyRateAdapter, binds it and attaches the row-click listener. Loading shows
 * before and clears after.
 */
package com.fx678.finace.activitys;

import android.os.AsyncTask;

class CurrencyLoadTask extends AsyncTask {
	final CurrencyConverterView view;
	CurrencyLoadTask(CurrencyConverterView view) {
		this.view = view;
	}

	protected Void fetchRates(String... params) {
		try {
			view.rates = view.fetcher
					.fetchCurrencyRates("http://rates.example/union/RMBprice/RMBprice.html");
		} catch (Exception e) {
			// On failure rates keeps its earlier value and the adapter is still rebuilt from it.
			e.printStackTrace();
		}
		return null;
	}

	protected void onRatesLoaded(Void result) {
		super.onPostExecute(result);
		CurrencyConverterView.setLoading(view, false);
		view.rateAdapter = new CurrencyRateAdapter(view);
		view.rateListView.setAdapter(view.rateAdapter);
		view.rateListView.setOnItemClickListener(new CurrencyItemClickListener(this));
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchRates((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onRatesLoaded((Void) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CurrencyConverterView.setLoading(view, true);
	}
}
