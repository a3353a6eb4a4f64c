/*
 * Supplies the name column for PriceListFragment, one row per entry in the fragment's quotes list,
 * each showing the quote's name over a background taken from rowColors. It reads the fragment's
 * current list on every call, so a replaced list appears after notifyDataSetChanged.
 */
package com.fx678.finace.chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.model.Quote;
import com.fx678.finace.view.ViewFinder;

class NameAdapter extends BaseAdapter {
    final PriceListFragment fragment;
	NameAdapter(PriceListFragment pageFragment) {
	    fragment = pageFragment;
    }
	@Override
	public int getCount() {
		return fragment.quotes.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        if (view == null) {
            view = fragment.inflater.inflate(R.layout.pricenameitem,null);
        }
        TextView pricename =  (TextView) ViewFinder.findCachedView(view, R.id.pricename);
        pricename.setText(((Quote) fragment.quotes.get(position)).getName());
        // The row index modulo the palette length picks the color; with two colors, rows 0 and 2
        // get the first and row 1 the second, matching the price column.
        int rowcolor = position%(fragment.rowColors.length);
		view.setBackgroundColor(fragment.rowColors[rowcolor]);
        return view;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
