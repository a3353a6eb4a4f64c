/*
 * Two callbacks with no arguments; the implementing host keeps any progress state.
 */
package com.fx678.finace.listener;

/**
 * 数据加载开始/结束时通知宿主（显示/隐藏进度条）
 */
public interface LoadDataListener {
	void onLoadStart();

	void onLoadFinish();
}
