/*
 * Dialog button handler on PriceFA that starts an AddToWatchlistThread to save the current
 * product, then closes the dialog without waiting for the thread.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class AddToWatchlistListener implements DialogInterface.OnClickListener{
	final PriceFA priceFa;

	AddToWatchlistListener(PriceFA activity)
	{
		super();
		priceFa = activity;
	}

	 public void onClick(DialogInterface dialog, int which)
	 {
	      new AddToWatchlistThread(this).start();
	      dialog.dismiss();
	 }
}
