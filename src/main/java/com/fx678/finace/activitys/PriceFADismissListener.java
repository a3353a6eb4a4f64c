/*
 * Dialog button handler for PriceFA whose only action is to dismiss the dialog the pressed button
 * belongs to.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class PriceFADismissListener implements  DialogInterface.OnClickListener{
	final PriceFA priceFa;

	 PriceFADismissListener(PriceFA activity)
	{
		super();
		priceFa = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
	      dialog.dismiss();

	}
}
