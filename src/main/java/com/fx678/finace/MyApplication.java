/*
 * Keeps one shared Logger and records the running Application in onCreate, so code without a
 * Context of its own can still reach one.
 */
package com.fx678.finace;

import android.app.Application;

import com.fx678.finace.util.Logger;

public class MyApplication extends Application {
	public static Logger logger = Logger.getDefault();
	/**
	 * Set in onCreate, for code that has no Context of its own (AppMetaInfo).
	 */
	public static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
