/*
 * Adapts the activity's rates list to currency rows. It reads the list on every call, so changes
 * to rates appear after notifyDataSetChanged without a new adapter.
 */
package com.fx678.finace.activitys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.model.CurrencyRate;

/**
 * 汇率列表：名称、每100外币折合人民币，以及“全部换算”后的两个金额
 */
class CurrencyRateAdapter extends BaseAdapter {
	final CurrencyConverterView view;

	CurrencyRateAdapter(CurrencyConverterView activity) {
		view = activity;
	}

	@Override
	public int getCount() {
		return view.rates.size();
	}

	@Override
	public Object getItem(int position) {
		return view.rates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when no recycled row is offered. Every field of a recycled row is
			// overwritten below, so no stale text remains.
			convertView = LayoutInflater.from(view).inflate(R.layout.currency_item, null);
		}
		// The name line joins name and code with one space, and the rate is shown in its plain
		// string form.
		CurrencyRate rate = view.rates.get(position);
		((TextView) convertView.findViewById(R.id.currency_name)).setText(rate.getName() + " " + rate.getCode());
		((TextView) convertView.findViewById(R.id.currency_rate)).setText(String.valueOf(rate.getRate()));
		((TextView) convertView.findViewById(R.id.currency_foreign)).setText(rate.getForeignAmount());
		((TextView) convertView.findViewById(R.id.currency_rmb)).setText(rate.getRmbAmount());
		return convertView;
	}
}
