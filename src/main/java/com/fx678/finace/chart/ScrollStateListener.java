/*
 * Tracks whether the NewsContentFragment list is scrolled to its top and detects a pull-down
 * gesture. Together these feed MessageHandler's 903 case through the fragment's pendingLoad and
 * loaded flags and its handler.
 */
package com.fx678.finace.chart;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener, View.OnTouchListener {
	final NewsContentFragment fragment;
	private float downY;

	ScrollStateListener(NewsContentFragment contentFragment) {
		fragment = contentFragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			fragment.pendingLoad = true;
		} else {
			fragment.pendingLoad = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	/**
	 * 下拉刷新：按下时允许再次加载，下拉超过 80dp 时发送 903
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			fragment.loaded = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE
				&& event.getY() - downY > 80 * view.getResources().getDisplayMetrics().density) {
			fragment.handler.sendEmptyMessage(903);
		}
		// Returning false leaves the touch to the list, so it still scrolls normally.
		return false;
	}

}
