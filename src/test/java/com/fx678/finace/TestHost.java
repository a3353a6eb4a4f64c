/*
 * Shared test helpers: startServers starts the stub servers, and waitFor polls a condition while
 * running what background threads post to the main looper.
 */
package com.fx678.finace;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * What the tests share of the host: the stand-in servers of stubs/, and waiting for the app's
 * background work (AsyncTask, HTTP, UDP) while the main looper runs what it posts.
 */
public final class TestHost {

	private TestHost() {
	}

	public static void startServers() throws Exception {
		stubs.StubServers.start();
	}

	/** Runs the main looper until the condition holds; fails after 20 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			// The condition is checked before the deadline, so one met on the last round still
			// passes; the 50 ms sleep lets background threads run between rounds.
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 20 s");
			}
			Thread.sleep(50);
		}
	}
}
