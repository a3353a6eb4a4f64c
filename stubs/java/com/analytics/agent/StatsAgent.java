// Plain stand-in for an analytics SDK (pause/resume and event agent). The one the manifest's
// UMENG_APPKEY belongs to is served (com.umeng.umsdk:common 9.8.9), but its classes fail
// Robolectric's bytecode verification. It records nothing that matters: events only go to the log.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public class StatsAgent {
	private static final String TAG = "stats-stub";

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String event) {
		Log.d(TAG, "event " + event);
	}
}
