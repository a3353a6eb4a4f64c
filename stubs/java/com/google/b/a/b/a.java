// Plain stand-in for an analytics SDK (initialised at start, LogoView) that no registry serves.
// It records nothing that matters: it only remembers that it was started.
package com.google.b.a.b;

import android.content.Context;

public class a {
	private static a instance;
	private boolean started;

	public static synchronized a a(Context context) {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	public void a() {
		started = true;
	}
}
