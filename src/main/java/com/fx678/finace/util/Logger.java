/*
 * Logs messages at info level under the Android tag "quotesv2", each prefixed with an instance
 * tag, the calling thread's name, and the caller's file, line and method. Two lazily created
 * instances exist, with the tags "@devlog@ " and "-wm-".
 */
package com.fx678.finace.util;

import android.util.Log;

import java.util.Hashtable;

public class Logger {
	private static Hashtable cache = new Hashtable();
	private static Logger defaultInstance;
	private static Logger watermarkInstance;
	private String tag;

	private Logger(String tag) {
		this.tag = tag;
	}

	public static Logger getDefault() {
		if (defaultInstance == null) {
			defaultInstance = new Logger("@devlog@ ");
		}
		return defaultInstance;
	}
	
	public static Logger getWatermark() {
		if (watermarkInstance == null) {
			watermarkInstance = new Logger("-wm-");
		}
		return watermarkInstance;
	}

	// 取第一个非本类、非 Thread 的调用者位置作为前缀
	private String buildCallerTag() {
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		if (stacks != null) {
			for (StackTraceElement stack : stacks) {
				if (stack.isNativeMethod()) {
					continue;
				}
				if (stack.getClassName().equals(Thread.class.getName())) {
					continue;
				}
				if (stack.getClassName().equals(this.getClass().getName())) {
					continue;
				}
				return tag + "[ " + Thread.currentThread().getName() + ": "
						+ stack.getFileName() + ":" + stack.getLineNumber()
						+ " " + stack.getMethodName() + " ]";
			}
		}
		return null;
	}

	public void log(Object msg) {
		String callerTag = buildCallerTag();
		if (callerTag != null) {
			Log.i("quotesv2", callerTag + " - " + msg);
		} else {
			// Without a caller frame the message is logged bare; msg.toString() is called directly
			// here, whereas the branch above concatenates msg, which prints null as "null".
			Log.i("quotesv2", msg.toString());
		}
	}
}
