/*
 * Recomputes both amounts on every rate row when a broadcast carries a newly entered amount, then
 * refreshes the list.
 */
package com.fx678.finace.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fx678.finace.model.PriceFormats;

public class CurrencyRateReceiver extends BroadcastReceiver{
	final CurrencyConverterView view;
	
	public CurrencyRateReceiver(CurrencyConverterView currencyActivity) {
		view = currencyActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String resultprice = intent.getExtras().getString("exchange1_num");
		// A missing or empty amount is ignored; a non-numeric one makes parseDouble throw.
		if(resultprice == null || "".equals(resultprice)){ 
			return;
		}
		if(intent.getExtras().getBoolean("exchange_bol")){
			// Foreign amount = amount × 100 ÷ rate: 650 at rate 650 gives 100.
			Double resultetime = Double.parseDouble(resultprice);

			for (int i = 0; i < view.rates.size(); i++) {
				view.rates.get(i).setForeignAmount(
						PriceFormats.amountFormat.format((resultetime * 100) / view.rates.get(i).getRate()));
				view.rates.get(i).setRmbAmount(resultprice);
			}
		}else{
			// RMB amount = rate × amount ÷ 100: 100 at rate 650 gives 650.
			Double resultpricesse = Double.valueOf(Double.parseDouble(resultprice) / 100);
			for (int i = 0; i < view.rates.size(); i++) {
				view.rates.get(i).setForeignAmount(resultprice);
				view.rates.get(i).setRmbAmount(PriceFormats.amountFormat.format(view.rates.get(i).getRate() * resultpricesse));
			}
		}
		view.rateAdapter.notifyDataSetChanged();
	}

}
