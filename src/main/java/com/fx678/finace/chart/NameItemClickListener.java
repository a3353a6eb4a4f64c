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
	public void onItemClick(AdapterView arg0, View arg1, int selectindex, long arg3) {
		// Behaves like a price-row click. The quote is read after narrowing, which has no effect
		// on it.
		if (fragment.quotes.size() <= selectindex) {
			return ;
		}
		// The narrowed selectedCodes persists on the fragment and shapes every later click and
		// code rebuild.
		if ("list".equals(fragment.marketType)) {
			int indexOf = fragment.selectedCodes.indexOf("|");
			if (indexOf > 0) {
				fragment.selectedCodes = fragment.selectedCodes.substring(0, indexOf);
			}
		} else if ("custom".equals(fragment.marketType)) {
			// Entry order must match quote order. The -1 limit keeps empty entries so indexes stay
			// aligned.
			String[] codeses = fragment.selectedCodes.split(",",-1);
			String subCodes = codeses[selectindex];
			String[] splitSub = subCodes.split("\\|",-1);
			fragment.selectedCodes = splitSub[0];
		}
		Quote q = (Quote) fragment.quotes.get(selectindex);
		fragment.itemSelectListener.onItemSelected(q.getCode(),q.getName(),fragment.selectedCodes, fragment.selectedCodes,q.getDecimals(),q.getLast(),q.getOpen(),q.getHigh(),
									  q.getLow(),q.getPreClose(), q.getChange(), q.getChangeRate(), q.getTime(), q.getLastDetailTrend(), q.getOpenDetailTrend(), q.getHighDetailTrend(), q.getLowDetailTrend());
	}
}
