// Plain stand-in for an analytics SDK (pause/resume and event agent) that no registry serves.
// It records nothing that matters: events only go to the log.
package com.a.a;

import android.content.Context;
import android.util.Log;

public class a {
	private static final String TAG = "stats-stub";

	/** onPause */
	public static void a(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	/** onResume */
	public static void b(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	/** an event by name */
	public static void a(Context context, String event) {
		Log.d(TAG, "event " + event);
	}
}
