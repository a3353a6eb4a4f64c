package com.fx678.finace.view;

import android.os.Handler;
import android.os.Message;

/**
 * 分时图的重绘Handler：收到消息即重画一次
 */
class ChartRefreshHandler extends Handler {
	final TrendChartView chartView;

	ChartRefreshHandler(TrendChartView view) {
		this.chartView = view;
	}

	@Override
	public void handleMessage(Message msg) {
		chartView.drawChart();
	}
}
