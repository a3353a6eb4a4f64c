/*
 * Handles the dialog's cancel button without doing any work, so the dialog only closes through the
 * platform's default button handling.
 */
package com.fx678.finace.chart;

import android.content.DialogInterface;

/**
 * 对话框“取消”按钮监听器
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
	final NewsFragment2 fragment;

	DialogCancelListener(NewsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 什么都不干，关闭对话框就可以了
	}

}
