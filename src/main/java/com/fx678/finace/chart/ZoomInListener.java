/*
 * Shows fewer bars on each tap, 9 at a time, and redraws with the new count.
 */
package com.fx678.finace.chart;

import android.view.View;
import android.widget.Toast;

class ZoomInListener implements View.OnClickListener {

	final KlineFragment fragment;
	ZoomInListener(KlineFragment fragment){
	this.fragment=fragment;	
	}
	public void onClick(View v) {
		fragment.visibleCount -= 9;
		// Clamps at 27 bars with a toast. From the default 45, two taps reach 36 and then 27.
		if (fragment.visibleCount <= 27) {
			fragment.visibleCount = 27;
			Toast.makeText(fragment.getActivity(), "已放大至最大", Toast.LENGTH_SHORT).show();
		}
		fragment.klineView.setInitFlag(true);
		fragment.klineView.setData(fragment.bars, fragment.visibleCount);
	}
	}
