/*
 * Backs a list of ETF rows by inflating etf_item and filling four text fields from a list of maps.
 * The row count is read from the owning fragment's newsList, while row contents come from the list
 * passed to the constructor. Both are expected to describe the same rows.
 */
package com.fx678.finace.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.activitys.ETFView;

import java.util.List;
import java.util.Map;

class EtfAdapter extends BaseAdapter {
	final NewsFragment fragment;
	private ETFView activity;
	/**
	 * Each element is a Map whose "time", "val", "preval" and "amplitude" values are cast to
	 * String for display.
	 */
	private List items;

	public EtfAdapter(NewsFragment fragment, Context context, List list) {
		this.fragment = fragment;
		// The context must be an ETFView, or this cast throws ClassCastException at construction.
		this.activity = (ETFView) context;
		this.items = list;
	}

	public int getCount() {
		// A null newsList gives an empty list rather than failing.
		if (fragment.newsList != null) {
			return fragment.newsList.size();
		}
		return 0;
	}

	public Object getItem(int i) {
		return fragment.newsList.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {

		// Returns null for a negative index or an empty newsList. An existing row view is reused,
		// and a new one is inflated only when none is passed in.
		if (i >= 0 && fragment.newsList.size() > 0) {
			LayoutInflater layoutinflater;
			if (view == null) {
				layoutinflater = LayoutInflater.from(activity);
				view = layoutinflater.inflate(R.layout.etf_item, null);
			}
			TextView time = (TextView) view
					.findViewById(R.id.time);
			TextView val = (TextView) view
					.findViewById(R.id.val);
			TextView preval = (TextView) view
					.findViewById(R.id.preval);
			TextView amplitude = (TextView) view
					.findViewById(R.id.amplitude);

			Map etfInfo = (Map) this.items.get(i);
			time.setText((String) etfInfo.get("time"));
			val.setText((String) etfInfo.get("val"));
			preval.setText((String) etfInfo.get("preval"));
			amplitude.setText((String) etfInfo.get("amplitude"));

			return view;
		} else {
			return null;
		}
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
