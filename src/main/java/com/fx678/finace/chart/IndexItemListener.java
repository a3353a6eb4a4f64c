/*
 * Handles a choice in the index dialog by setting the chart's index type and redrawing the chart.
 */
package com.fx678.finace.chart;

import android.content.DialogInterface;

class IndexItemListener implements DialogInterface.OnClickListener {
	final IndexSelectListener parent;

	IndexItemListener(IndexSelectListener parent) {
		this.parent=parent;
	}

	/**
	 * The item order of R.array.typeitem matches indexKeys.
	 */
	public void onClick(DialogInterface dialog, int which) {
		parent.fragment.klineView.setIndexType(parent.fragment.indexKeys[which]);
		// The redraw comes after the type change so the chart uses the new index.
		parent.fragment.refreshChart();
	}
}
