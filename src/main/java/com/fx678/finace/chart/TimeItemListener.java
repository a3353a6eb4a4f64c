/*
 * Handles the choice in the period dialog. It stores the matching period key, labels the time
 * button, resets the chart's init flag and starts a fresh history load.
 */
package com.fx678.finace.chart;

import android.content.DialogInterface;

class TimeItemListener implements DialogInterface.OnClickListener {
	final TimeSelectListener parent;
	private final String[] items;

	TimeItemListener(TimeSelectListener parent,String[] items) {
		this.parent=parent;
		this.items=items;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Indexes 0 to 5 map directly onto periodKeys, so the dialog array must list periods in
		// that same order. Any other index is ignored.
		switch (which) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			parent.fragment.period = parent.fragment.periodKeys[which];
			parent.fragment.timeButton.setText(items[which]);
			parent.fragment.klineView.setInitFlag(false);
			parent.fragment.startLoad(parent.fragment.selected, parent.fragment.code, parent.fragment.period);
			break;
		}
	}
}
