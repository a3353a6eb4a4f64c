/*
 * Fetches notice content off the UI thread through the activity's fetchNewsContent. Then, on the
 * UI thread, it shows that content as HTML in a dialog with a close button.
 */
package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.Html;

class PriceListLoadTask extends AsyncTask {
	final Tab_PriceListA activity;
	PriceListLoadTask(Tab_PriceListA tab) {
		activity = tab;
	}

	protected Void loadData(String... params) {
		try {
			activity.fetchNewsContent();
		} catch (Exception exception) {
			// A failed fetch is only logged; the post step still runs and shows whatever
			// newsContent holds.
			exception.printStackTrace();
		}
		return null;
	}

	protected void showNotice(Void result) {
		super.onPostExecute(result);
		if (!"".equals(activity.newsContent))
			new AlertDialog.Builder(activity)
					.setMessage(Html.fromHtml(activity.newsContent))
					.setPositiveButton("关闭", new LoadTaskDialogClickListener(this))
					.create().show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadData((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showNotice((Void) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
