package com.fx678.finace.view;

import android.view.View;

/**
 * Closes the dialog without broadcasting anything.
 */
class CancelClickListener implements View.OnClickListener
{
	final ExchangeDialog dialog;

	CancelClickListener(ExchangeDialog paramExchangeDialog)
	{
		this.dialog = paramExchangeDialog;
	}

	@Override
	public void onClick(View paramView)
	{
		this.dialog.dismiss();
	}
}
