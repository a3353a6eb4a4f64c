// Plain stand-in for an analytics SDK (activity start/stop tracker) that no registry serves.
// It records nothing.
package com.google.a.a.a;

import android.app.Activity;

public class n {
	private static final n tracker = new n();

	public static n a() {
		return tracker;
	}

	/** onStart */
	public void a(Activity activity) {
	}

	/** onStop */
	public void b(Activity activity) {
	}
}
