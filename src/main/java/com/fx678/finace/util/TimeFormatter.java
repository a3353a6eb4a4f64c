/*
 * Formats epoch seconds given as text with the pattern "dd-HH/mm:ss" in the default time zone;
 * null or non-numeric input throws NumberFormatException.
 */
package com.fx678.finace.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {
    /**
     * 由字符格式的秒，得到格式化的日期时间字符串
     *
     * @param timestamp   单位：秒的字符串
     */
    public static String formatEpochSeconds(String timestamp) {
        Long millis = Long.parseLong(timestamp)*1000;
        Date d = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-HH/mm:ss");
        return sdf.format(d);
    }
}
