/*
 * On confirm, broadcasts the input amount, the converted amount and the inverted flag under a
 * fixed custom action, then closes the dialog.
 */
package com.fx678.finace.view;

import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final ExchangeDialog dialog;

	ConfirmClickListener(ExchangeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("exchange1_num", this.dialog.fromAmount.getText()
				.toString().trim());

		intent.putExtra("exchange2_num",
				this.dialog.toAmount.getText().toString().trim());
		intent.putExtra("exchange_bol", this.dialog.inverted);
		intent.setAction("android.intent.action.rmbpricechange");
		// Amounts are sent as trimmed strings, not numbers, and receivers are reached through the
		// context the dialog was built with.
		this.dialog.context.sendBroadcast(intent);
		this.dialog.dismiss();
	}
}
