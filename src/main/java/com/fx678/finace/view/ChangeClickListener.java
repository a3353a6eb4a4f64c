package com.fx678.finace.view;

import android.view.View;

class ChangeClickListener implements View.OnClickListener
{
	final ExchangeDialog dialog;

	ChangeClickListener(ExchangeDialog paramExchangeDialog)
	{
		this.dialog = paramExchangeDialog;
	}

	@Override
	public void onClick(View paramView)
	{
		this.dialog.swapCurrencies();

		// Flipped after the swap so the direction flag matches the labels now shown.
		this.dialog.inverted = (!this.dialog.inverted);
	}
}
