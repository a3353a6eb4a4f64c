/*
 * Shared DecimalFormat constants for zero to four decimals plus an amount format, all built with
 * US symbols so the decimal separator is always a point.
 */
package com.fx678.finace.model;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 价格的小数位格式 (报价的 Decimal "0".."4")
 */
public class PriceFormats {
	/** A point, whatever the device's locale: formatted prices are parsed back as numbers. */
	private static final DecimalFormatSymbols POINT = DecimalFormatSymbols.getInstance(Locale.US);
	/**
	 * The pattern "0" rounds to a whole number: 12.5 gives 12 under DecimalFormat's default
	 * half-even rounding.
	 */
	public static final DecimalFormat NO_DECIMALS = new DecimalFormat("0", POINT);
	public static final DecimalFormat ONE_DECIMAL = new DecimalFormat("0.0", POINT);
	public static final DecimalFormat TWO_DECIMALS = new DecimalFormat("0.00", POINT);
	public static final DecimalFormat THREE_DECIMALS = new DecimalFormat("0.000", POINT);
	public static final DecimalFormat FOUR_DECIMALS = new DecimalFormat("0.0000", POINT);
	/** 金额 */
	public static final DecimalFormat amountFormat = new DecimalFormat("0.00", POINT);
}
