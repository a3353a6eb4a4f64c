package com.fx678.finace.model;

import java.text.DecimalFormat;

/**
 * 价格的小数位格式 (报价的 Decimal "0".."4")
 */
public class PriceFormats {
	public static final DecimalFormat NO_DECIMALS = new DecimalFormat("0");
	public static final DecimalFormat ONE_DECIMAL = new DecimalFormat("0.0");
	public static final DecimalFormat TWO_DECIMALS = new DecimalFormat("0.00");
	public static final DecimalFormat THREE_DECIMALS = new DecimalFormat("0.000");
	public static final DecimalFormat FOUR_DECIMALS = new DecimalFormat("0.0000");
	/** 金额 */
	public static final DecimalFormat amountFormat = new DecimalFormat("0.00");
}
