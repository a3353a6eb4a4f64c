/*
 * Sets progressActive only while the list's first row is the first visible one, so a pull gesture
 * can start a reload only at the top of the list.
 */
package com.fx678.finace.chart;

import android.widget.AbsListView;

class ScrollTracker implements AbsListView.OnScrollListener {
    final NewsFragment fragment;
    ScrollTracker(NewsFragment newsFragment) {
        fragment = newsFragment;
    }
    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			fragment.progressActive = true;
		} else {
			fragment.progressActive = false;
		}
	}
    @Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
