/*
 * Shows more bars on each tap, 9 at a time, up to 153. It refuses to go past half the loaded
 * history.
 */
package com.fx678.finace.chart;

import android.view.View;
import android.widget.Toast;

class ZoomOutListener implements View.OnClickListener {
	final KlineFragment fragment;
	ZoomOutListener(KlineFragment fragment){
	this.fragment=fragment;	
	}

	public void onClick(View v) {
		fragment.visibleCount += 9;
		if (fragment.visibleCount >= 153) {
			fragment.visibleCount = 153;
		}
		// Rolls back when more than half the bars would be visible. With 100 bars and 45 visible,
		// the step to 54 leaves 46, which is less than 54, so the count returns to 45 and a toast
		// is shown.
		if (fragment.bars.size()-fragment.visibleCount<fragment.visibleCount) {
			fragment.visibleCount -= 9;
			Toast.makeText(fragment.getActivity(), "已缩小至最小", Toast.LENGTH_SHORT).show();
		}
		fragment.klineView.setInitFlag(true);
		fragment.klineView.setData(fragment.bars, fragment.visibleCount);
	}

}
