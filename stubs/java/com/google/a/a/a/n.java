// Plain stand-in for an analytics SDK (activity start/stop tracker) that no registry serves.
// It records nothing that matters: it only counts the activities started and not yet stopped.
package com.google.a.a.a;

import android.app.Activity;

public class n {
	private static final n tracker = new n();
	private int started;

	public static n a() {
		return tracker;
	}

	/** onStart */
	public synchronized void a(Activity activity) {
		started++;
	}

	/** onStop */
	public synchronized void b(Activity activity) {
		started--;
	}
}
