package com.fx678.finace.chart;

import android.view.MotionEvent;
import android.view.View;

class TouchTracker implements View.OnTouchListener {
    final NewsFragment fragment;
    TouchTracker(NewsFragment newsFragment) {
        fragment = newsFragment;
    }
    @Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// A press records its start and re-arms loading. A downward move feeds updateProgress with the
		// distance from the press. Any other move resets progress.
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				fragment.touchY = motionEvent.getY();
				fragment.scrollOffset = 0;
				fragment.loadFinished = false;
				break;
			case MotionEvent.ACTION_UP:
				if (fragment.leftProgressBar.getProgress() <= 100) fragment.resetProgress();
				break;
			case MotionEvent.ACTION_MOVE:
				fragment.startY = motionEvent.getY();
				float diffY = 0;
				if (fragment.startY > fragment.scrollOffset && ! fragment.loadFinished) {
					diffY = fragment.startY - fragment.touchY;
					NewsFragment.access$1100(fragment, diffY);
				} else {
					fragment.resetProgress();
				}
				fragment.scrollOffset = fragment.startY;
				break;
		}
		// Returning false lets the list also handle the touch.
		return false;
	}
}
