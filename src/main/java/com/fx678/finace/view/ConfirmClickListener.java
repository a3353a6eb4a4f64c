package com.fx678.finace.view;

import android.content.Intent;
import android.view.View;

/**
 * Broadcasts both amounts and the direction flag, then closes the dialog.
 */
class ConfirmClickListener implements View.OnClickListener {
	final ExchangeDialog dialog;

	ConfirmClickListener(ExchangeDialog paramExchangeDialog) {
		this.dialog = paramExchangeDialog;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.putExtra("exchange1_num", this.dialog.fromAmount.getText()
				.toString().trim());

		localIntent.putExtra("exchange2_num",
				this.dialog.toAmount.getText().toString().trim());
		// Receivers need this flag to know which amount is in which currency after a swap.
		localIntent.putExtra("exchange_bol", this.dialog.inverted);
		localIntent.setAction("android.intent.action.rmbpricechange");
		this.dialog.context.sendBroadcast(localIntent);
		this.dialog.dismiss();
	}
}
