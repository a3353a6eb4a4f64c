/*
 * Two static helpers: one asks ConnectivityManager for the active network and reports whether it
 * is connected, and the other shows a one-button alert.
 */
package com.fx678.finace.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查
 */
public class NetworkUtil {

	/**
	 * 是否有已连接的网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as unavailable; a network that
		// exists but is still connecting also gives false.
		return info != null && info.isConnected();
	}

	/**
	 * 提示网络不可用
	 */
	public static void showNoNetworkNotice(Context context) {
		new AlertDialog.Builder(context).setTitle("网络提示")
				.setMessage("网络连接不可用，请检查网络设置")
				.setPositiveButton("确定", new DialogClickListener()).show();
	}
}
