package com.fx678.finace.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.byhqhdw.finance.R;
import com.fx678.finace.view.ExchangeDialog;

class CurrencyItemClickListener implements AdapterView.OnItemClickListener {
	final CurrencyLoadTask task;
	
	CurrencyItemClickListener(CurrencyLoadTask curtask) {
		task = curtask;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// position indexes rates directly, so list rows must follow the order of rates. The dialog
		// gets that row's name and rate.
		task.view.exchangeDialog = new ExchangeDialog(task.view, R.style.customDialog,
				R.layout.customdialog, task.view.rates.get(position).getName(),
				task.view.rates.get(position).getRate(), String.valueOf(task.view.rates.get(position).getRate()));
		task.view.exchangeDialog.show();
	}
}
