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
				fragment.previousY = 0;
				fragment.loadFinished = false;
				break;
			case MotionEvent.ACTION_UP:
				if (fragment.leftProgressBar.getProgress() <= 100) fragment.resetProgress();
				break;
			case MotionEvent.ACTION_MOVE:
				fragment.currentY = motionEvent.getY();
				float diffY = 0;
				if (fragment.currentY > fragment.previousY && ! fragment.loadFinished) {
					diffY = fragment.currentY - fragment.touchY;
					NewsFragment.showPullProgress(fragment, diffY);
				} else {
					fragment.resetProgress();
				}
				fragment.previousY = fragment.currentY;
				break;
		}
		// Returning false lets the list also handle the touch.
		return false;
	}
}
