/*
 * Fills the price columns for PriceListFragment, one row per quote in the fragment's list. Each
 * figure's text color comes from the fragment's colors array, indexed by the quote's trend value
 * (0 up, 1 down, 2 even, as updateQuote sets them). A highlighted quote also gets a colored
 * background behind its last price. updateQuote turns highlighting on and the handler's 891/892
 * pair clears it, so each live update shows as a brief flash.
 */
package com.fx678.finace.chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.model.Quote;
import com.fx678.finace.view.ViewFinder;

class PriceAdapter extends BaseAdapter {

    final PriceListFragment fragment;
	PriceAdapter(PriceListFragment pageFragment) {
	    fragment = pageFragment;
    }

	/**
	 * The cast is needed because quotes is a raw List, and positions count against that list as it
	 * is at the moment of the call.
	 */
	public Quote getQuote(int position) {
		return (Quote) fragment.quotes.get(position);
	}

	@Override
	public int getCount() {
		return fragment.quotes.size();
	}

	@Override
	public Object getItem(int position) {
		return getQuote(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        if (view == null) {
            view = fragment.inflater.inflate(R.layout.priceitemgg,null);
        }
        TextView last =  (TextView) ViewFinder.findCachedView(view, R.id.last);
        TextView low = (TextView) ViewFinder.findCachedView(view, R.id.low);
        TextView close = (TextView) ViewFinder.findCachedView(view, R.id.close);
        TextView updown = (TextView) ViewFinder.findCachedView(view, R.id.updown);
        TextView updownrate = (TextView) ViewFinder.findCachedView(view, R.id.updownrate);
        TextView high = (TextView) ViewFinder.findCachedView(view, R.id.high);
        TextView open = (TextView) ViewFinder.findCachedView(view, R.id.open);
        last.setText(getQuote(position).getLast());
        low.setText(getQuote(position).getLow());
        close.setText(getQuote(position).getLastClose());
        updown.setText(getQuote(position).getChange());
        updownrate.setText(getQuote(position).getChangePercent());
        high.setText(getQuote(position).getHigh());
        open.setText(getQuote(position).getOpen());

        // The previous close has no trend of its own and is always drawn in the even color.
        close.setTextColor(fragment.getResources().getColor(R.color.even_color));
        if (getQuote(position).isHighlighted()) {
			last.setBackgroundColor(fragment.colors[getQuote(position).getLastTrend()]);
			// updateQuote gives last and change the same trend, so at trend 2 the background is
			// the even color and the text turns black to stay readable; otherwise even-colored
			// text sits on an up or down background.
			if (getQuote(position).getChangeTrend()==2) {
				last.setTextColor(fragment.getResources().getColor(R.color.black));
			} else {
				last.setTextColor(fragment.getResources().getColor(R.color.even_color));
			}
			updown.setTextColor(fragment.colors[getQuote(position).getChangeTrend()]);
			updownrate.setTextColor(fragment.colors[getQuote(position).getChangePercentTrend()]);
		} else {
			// Recycled rows may still carry an earlier highlight, so the background is reset
			// explicitly.
			last.setBackgroundColor(fragment.getResources().getColor(R.color.transparent));
			last.setTextColor(fragment.colors[getQuote(position).getLastTrend()]);
			updown.setTextColor(fragment.colors[getQuote(position).getChangeTrend()]);
			updownrate.setTextColor(fragment.colors[getQuote(position).getChangePercentTrend()]);
		}
		open.setTextColor(fragment.colors[getQuote(position).getOpenTrend()]);
		high.setTextColor(fragment.colors[getQuote(position).getHighTrend()]);
		low.setTextColor(fragment.colors[getQuote(position).getLowTrend()]);
		int rowcolor = position%(fragment.rowColors.length);
		view.setBackgroundColor(fragment.rowColors[rowcolor]);

        return view;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
