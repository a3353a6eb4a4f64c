/*
 * Handles a tap on the name column by passing the tapped quote's fields and one market key,
 * narrowed from selectedCodes, to the activity's ItemSelectListener; a tap at or past the list's
 * end does nothing.
 */
package com.fx678.finace.chart;

import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.model.Quote;

class NameItemClickListener implements AdapterView.OnItemClickListener {
    final PriceListFragment fragment;
	NameItemClickListener(PriceListFragment pageFragment) {
	    fragment = pageFragment;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (fragment.quotes.size() <= position) {
			return ;
		}
		// The narrowing applies to this click only; the fragment's selectedCodes stays whole.
		String selected = fragment.selectedCodes;
		if ("list".equals(fragment.marketType)) {
			int indexOf = fragment.selectedCodes.indexOf("|");
			if (indexOf > 0) {
				selected = fragment.selectedCodes.substring(0, indexOf);
			}
		} else if ("custom".equals(fragment.marketType)) {
			// In custom mode the entry is picked by tap position, so selectedCodes needs one
			// comma-separated entry per row; with "a|X,b|Y", a tap on row 1 passes "b".
			String[] entries = fragment.selectedCodes.split(",",-1);
			String subCodes = entries[position];
			String[] splitSub = subCodes.split("\\|",-1);
			selected = splitSub[0];
		}
		Quote q = (Quote) fragment.quotes.get(position);
		fragment.itemSelectListener.onItemSelected(q.getCode(),q.getName(),selected, selected,q.getDecimal(),q.getLast(),q.getOpen(),q.getHigh(),
									  q.getLow(),q.getLastClose(), q.getChange(), q.getChangePercent(), q.getQuoteTime(), q.getStart(), q.getMiddle(), q.getEnd(), q.getDraw());
	}
}
