/*
 * Recomputes the converted amount on every edit of the dialog's input field and writes it to the
 * dialog's output view. It reads the dialog's rate string and inverted flag at each call, so after
 * a swap flips inverted the next edit uses the other formula.
 */
package com.fx678.finace.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.fx678.finace.model.PriceFormats;

class AmountTextWatcher implements TextWatcher
{
	final ExchangeDialog dialog;

	AmountTextWatcher(ExchangeDialog dialog)
	{
		this.dialog = dialog;
	}

	  @Override
	  public void afterTextChanged(Editable s)
	  {
	    // Empty input shows 0 instead of leaving the previous result visible.
	    if ((s == null) || ("".equals(s.toString()))) {
	      dialog.toAmount.setText("0");
	      return;
	    }
	    // Text that is not yet a number, such as "." alone, shows 0 like empty input.
	    double amount;
	    try {
	      amount = Double.parseDouble(s.toString());
	    } catch (NumberFormatException e) {
	      dialog.toAmount.setText("0");
	      return;
	    }
	    // rate is quoted per 100 units
	    double unitRate = Double.parseDouble(dialog.rate) / 100.0D;
	    double result;
	    // Example: rate "650" gives unitRate 6.5, so input 100 yields 650, or about 15.38 once
	    // inverted.
	    if (!dialog.inverted) {
	      result = unitRate * amount;
	    } else {
	      result = amount / unitRate;
	    }
	    dialog.toAmount.setText(PriceFormats.TWO_DECIMALS.format(result));
	  }

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after)
	{
		 // If the field was empty before this edit, the output is reset to 0 before the new text
		 // arrives.
		 if ("".equals(s.toString())) {
		      dialog.toAmount.setText("0");
		    }
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count)
	{
	}
}
