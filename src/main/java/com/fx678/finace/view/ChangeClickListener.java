/*
 * On click, swaps the dialog's labels and amounts, then flips inverted so later edits divide
 * instead of multiplying.
 */
package com.fx678.finace.view;

import android.view.View;

class ChangeClickListener implements View.OnClickListener
{
	final ExchangeDialog dialog;

	ChangeClickListener(ExchangeDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.swapCurrencies();

		this.dialog.inverted = (!this.dialog.inverted);
	}
}
