/*
 * Closes the exchange dialog on click; nothing is broadcast.
 */
package com.fx678.finace.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final ExchangeDialog dialog;

	CancelClickListener(ExchangeDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.dismiss();
	}
}
