/*
 * Converts between dip and pixels using the screen density, and adding 0.5 before the int cast
 * rounds the result: 3 dip at density 1.5 is 4.5, plus 0.5 makes 5.0, which becomes 5.
 */
package com.fx678.finace.util;

import android.content.Context;

/**
 * dip 与 px 换算
 */
public class DisplayUtil {

	public static int dipToPx(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}

	public static int pxToDip(Context context, float px) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5f);
	}
}
