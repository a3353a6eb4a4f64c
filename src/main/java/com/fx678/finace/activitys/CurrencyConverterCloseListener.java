/*
 * Click handler that finishes the CurrencyConverterView activity it was created with and does
 * nothing else.
 */
package com.fx678.finace.activitys;

import android.view.View;

class CurrencyConverterCloseListener implements View.OnClickListener{

 final CurrencyConverterView converterView;


 CurrencyConverterCloseListener(CurrencyConverterView activity)
 {
   super();
    converterView = activity;
 }

 @Override
 public void onClick(View v)
 {
   converterView.finish();
 }
}
