// Plain stand-in for an analytics SDK (initialised at start, LogoView) that no registry serves.
// It records nothing.
package com.google.b.a.b;

import android.content.Context;

public class a {
	private static final a instance = new a();

	public static a a(Context context) {
		return instance;
	}

	public void a() {
	}
}
