/*
 * Handles a tap on the price columns the same way as the name column: after a bounds check it
 * hands the tapped quote's fields and a single market key to the activity's ItemSelectListener.
 */
package com.fx678.finace.chart;

import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.model.Quote;

class PriceItemClickListener implements AdapterView.OnItemClickListener {
    final PriceListFragment fragment;
	PriceItemClickListener(PriceListFragment pageFragment) {
	    fragment = pageFragment;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (fragment.quotes.size() <= position) {
			return ;
		}
		Quote q = (Quote) fragment.quotes.get(position);

		// Narrows selectedCodes to one market key for this click only; the fragment keeps the full
		// list. In list mode, nothing changes when '|' is first or absent.
		String selected = fragment.selectedCodes;
		if ("list".equals(fragment.marketType)) {
			int indexOf = fragment.selectedCodes.indexOf("|");
			if (indexOf > 0) {
				selected = fragment.selectedCodes.substring(0, indexOf);
			}
		} else if ("custom".equals(fragment.marketType)) {
			// Custom mode picks the entry by tap position, so selectedCodes needs an entry for
			// every row; with "a|X,b|Y", a tap on row 0 passes "a".
			String[] entries = fragment.selectedCodes.split(",",-1);
			String subCodes = entries[position];
			String[] splitSub = subCodes.split("\\|",-1);
			selected = splitSub[0];
		}
		fragment.itemSelectListener.onItemSelected(q.getCode(),q.getName(),selected, selected,q.getDecimal(),q.getLast(),q.getOpen(),q.getHigh(),
									  q.getLow(),q.getLastClose(), q.getChange(), q.getChangePercent(), q.getQuoteTime(), q.getStart(), q.getMiddle(), q.getEnd(), q.getDraw());
	}
}
