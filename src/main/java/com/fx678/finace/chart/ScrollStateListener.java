package com.fx678.finace.chart;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
	final NewsContentFragment fragment;

	ScrollStateListener(NewsContentFragment contentFragment) {
		fragment = contentFragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// pendingLoad is true only while the first row is visible. MessageHandler reads it when
		// message 903 arrives.
		if (firstVisibleItem == 0) {
			fragment.pendingLoad = true;
		} else {
			fragment.pendingLoad = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

}
