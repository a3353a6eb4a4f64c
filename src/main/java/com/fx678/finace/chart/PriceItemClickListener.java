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
	public void onItemClick(AdapterView arg0, View arg1, int selectindex, long arg3) {
		// Clicks beyond the loaded quotes are ignored.
		if (fragment.quotes.size() <= selectindex) {
			return ;
		}
		Quote q = (Quote) fragment.quotes.get(selectindex);

		// Narrows selectedCodes to one code and stores it on the fragment, so later clicks and
		// code rebuilds see the narrowed value. In list mode, nothing changes when '|' is first or
		// absent.
		if ("list".equals(fragment.marketType)) {
			int indexOf = fragment.selectedCodes.indexOf("|");
			if (indexOf > 0) {
				fragment.selectedCodes = fragment.selectedCodes.substring(0, indexOf);
			}
		} else if ("custom".equals(fragment.marketType)) {
			// The -1 limit keeps empty entries so positions match quote rows. A row past the entry
			// count throws.
			String[] codeses = fragment.selectedCodes.split(",",-1);
			String subCodes = codeses[selectindex];
			String[] splitSub = subCodes.split("\\|",-1);
			fragment.selectedCodes = splitSub[0];
		}
		fragment.itemSelectListener.onItemSelected(q.getCode(),q.getName(),fragment.selectedCodes, fragment.selectedCodes,q.getDecimals(),q.getLast(),q.getOpen(),q.getHigh(),
									  q.getLow(),q.getPreClose(), q.getChange(), q.getChangeRate(), q.getTime(), q.getLastDetailTrend(), q.getOpenDetailTrend(), q.getHighDetailTrend(), q.getLowDetailTrend());
	}
}
