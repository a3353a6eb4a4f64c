/*
 * A Handler subclass that only keeps a final reference to its TrendChartView.
 */
package com.fx678.finace.view;

import android.os.Handler;

/**
 * 分时图（TrendChartView）持有的Handler
 */
class ChartRefreshHandler extends Handler {
	final TrendChartView chartView;

	ChartRefreshHandler(TrendChartView view) {
		this.chartView = view;
	}
}
